/*
 * Edits the current company's profile: it fills the form from the UserHandler company, keeps edits
 * on a shared AVObject, and saves them to LeanCloud once the required fields pass. Logo picking
 * and the scale picker write straight into that AVObject, so their changes reach the server only
 * when checkInput saves. The "Flag" extra chooses the flow: when true the skip button shows and
 * both a save and a skip end at HomeActivity; when false the screen just closes after saving.
 * Every listener relies on companyAV, which initData sets.
 */
package com.evnevia.liangcaico.view.me;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jeesoft.widget.pickerview.CharacterPickerWindow;
import cn.leancloud.AVFile;
import cn.leancloud.AVObject;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.base.GlideApp;
import com.evnevia.liangcaico.bean.CompanyBean;
import com.evnevia.liangcaico.handler.JumpHandler;
import com.evnevia.liangcaico.handler.UserHandler;
import com.evnevia.liangcaico.simple.SimpleObserver;
import com.evnevia.liangcaico.view.home.HomeActivity;
import com.evnevia.liangcaico.widget.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.List;

public class CompanyActivity extends BaseActivity {
    private TextView mJobTitle;
    private TextView mLogoText;
    private LinearLayout mLogoView;
    private CircleImageView mLogoIcon;
    private EditText mNicknameText;
    private LinearLayout mNicknameView;
    private EditText mPhoneText;
    private LinearLayout mPhoneView;
    private TextView mScaleText;
    private LinearLayout mScaleView;
    private LinearLayout mBaseMore;
    private TextView mJobNext;
    private LinearLayout mBottomButton;
    private RelativeLayout mRoot;
    private TextView mSkip;
    private EditText mContentText;
    private EditText mWebText;

    @Override
    protected void initViews() {
        mJobTitle = findViewById(R.id.job_title);
        mLogoText = findViewById(R.id.logo_text);
        mLogoView = findViewById(R.id.logo_view);
        mLogoIcon = findViewById(R.id.logo_icon);
        mNicknameText = findViewById(R.id.nickname_text);
        mNicknameView = findViewById(R.id.nickname_view);
        mPhoneText = findViewById(R.id.phone_text);
        mPhoneView = findViewById(R.id.phone_view);
        mScaleText = findViewById(R.id.scale_text);
        mScaleView = findViewById(R.id.scale_view);
        mBaseMore = findViewById(R.id.base_more);
        mJobNext = findViewById(R.id.job_next);
        mBottomButton = findViewById(R.id.bottom_button);
        mRoot = findViewById(R.id.root);
        mSkip = findViewById(R.id.skip);
        mContentText = findViewById(R.id.content_text);
        mWebText = findViewById(R.id.web_text);
    }

    @Override
    protected void initData() {
        // Defaults to true, so a launch without the extra gets the skippable flow.
        flag = getIntent().getBooleanExtra("Flag", true);
        // pickIcon, changeScale and checkInput later change this same object, and only checkInput
        // saves it.
        companyAV = UserHandler.getInstance().getAVCompany();
        CompanyBean company = UserHandler.getInstance().getCompany();
        // Every occurrence of the suffix literal is removed, and the result is what is later saved
        // under "nickname". TextUtils.isEmpty also covers a null name, which leaves the field
        // blank.
        if (!TextUtils.isEmpty(company.getName())) {
            mNicknameText.setText(company.getName().replaceAll("有限公司", ""));
        }
        mPhoneText.setText(UserHandler.getInstance().getCompany().getPhone());
        // With no stored icon, the layout's default image stays.
        if (company.getIcon() != null) {
            GlideApp.with(this).load(company.getIcon().getUrl()).into(mLogoIcon);
        }
        mScaleText.setText(company.getScale());
        mContentText.setText(company.getDec());
        mWebText.setText(company.getWeb());
        if (flag) {
            mSkip.setVisibility(View.VISIBLE);
        } else {
            mSkip.setVisibility(View.GONE);
        }
    }

    /**
     * The shared record that each listener writes into.
     */
    AVObject companyAV;
    /**
     * True means the skippable flow: skip is visible, and a save also opens HomeActivity.
     */
    boolean flag;

    @Override
    public void initListener() {
        // The dialog's OK button is the fill-in-later choice. It closes this screen and opens
        // HomeActivity without saving, so any edits or picked logo are dropped.
        mSkip.setOnClickListener(view -> {
            MessageDialog.show(this, "提示", "是否跳过企业信息填写", "以后再填", "继续填写")
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // finish only schedules the close, so the jump can still use this
                            // activity as its context.
                            finish();
                            JumpHandler.jump(CompanyActivity.this, HomeActivity.class);
                            return false;
                        }
                    });
        });
        mLogoView.setOnClickListener((v) -> {
            pickIcon();
        });
        mScaleView.setOnClickListener((v) -> {
            changeScale();
        });
        mJobNext.setOnClickListener((v) -> {
            checkInput();
        });
    }

    /**
     * Fields are checked in a fixed order, and only the first empty one is reported; the website
     * is optional. Example: with a name filled in but no phone, only the phone prompt shows and
     * nothing is saved.
     */
    private void checkInput() {
        if (TextUtils.isEmpty(mNicknameText.getText())) {
            showMessage("请填写公司简称");
        } else if (TextUtils.isEmpty(mPhoneText.getText())) {
            showMessage("请填写预留电话");
        } else if (TextUtils.isEmpty(mScaleText.getText())) {
            showMessage("请选择公司规模");
        } else if (TextUtils.isEmpty(mContentText.getText())) {
            showMessage("请填写公司简介");
        } else {

            showLoading("上传中..");
            // The text values overwrite what companyAV held, including a scale already put by
            // changeScale. An icon set by pickIcon goes out in the same save.
            companyAV.put("nickname", mNicknameText.getText().toString());
            companyAV.put("phone", mPhoneText.getText().toString());
            companyAV.put("scale", mScaleText.getText().toString());
            companyAV.put("dec", mContentText.getText().toString());
            companyAV.put("web", mWebText.getText().toString());
            // On success the loading dialog closes and the home screen opens only in the skippable
            // flow; the screen closes in both flows.
            companyAV.saveInBackground().subscribe(new SimpleObserver<AVObject>() {
                @Override
                public void onNext(AVObject avObject) {
                    hideLoading();
                    if (flag) {
                        JumpHandler.jump(CompanyActivity.this, HomeActivity.class);
                    }
                    CompanyActivity.this.finish();
                }
            });

        }
    }

    /**
     * Opens a single-image gallery with the camera, a circular free-style crop and compression.
     * The chosen image is previewed at once but only attached to companyAV.
     */
    private void pickIcon() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(true)
                .isCamera(true)
                .circleDimmedLayer(true)
                .scaleEnabled(true)
                .freeStyleCropEnabled(true)
                .isCompress(true)
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        String path;
                        // An empty result does nothing, so the old logo and path text stay.
                        if (result.size() > 0) {
                            LocalMedia localMedia = result.get(0);
                            // The compressed file wins over the crop, and the crop wins over the
                            // original. Images under the minimum compress size are not compressed,
                            // so they fall through to the cut path.
                            if (localMedia.isCompressed()) {
                                //是否压缩
                                path = localMedia.getCompressPath();
                            } else if (localMedia.isCut()) {
                                //是否裁剪
                                path = localMedia.getCutPath();
                            } else {
                                path = localMedia.getPath();
                            }
                            // The preview is set before the file is read, so a
                            // FileNotFoundException leaves the new image showing while companyAV
                            // keeps its old icon.
                            GlideApp.with(CompanyActivity.this).load(path).into(mLogoIcon);
                            AVFile avFile = null;
                            try {
                                // The upload name is always logo_icon.png, whatever format was
                                // picked.
                                avFile = AVFile.withAbsoluteLocalPath("logo_icon.png", path);
                                companyAV.put("icon", avFile);
                                mLogoText.setText(path);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void changeScale() {
        CharacterPickerWindow window = new CharacterPickerWindow(this);
        // options1 indexes this seven-entry list; for example, picking index 3 shows and stores
        // 50-200人.
        List<String> picker = Arrays.asList("10人以下", "10-20人", "20-50人", "50-200人", "200-500人", "500-2000人", "2000人以上");
        window.getPickerView().setPicker(picker);
        window.setOnoptionsSelectListener((options1, option2, options3) -> {
            mScaleText.setText(picker.get(options1));
            companyAV.put("scale", picker.get(options1));
        });
        // Anchored to the root view and shown at the bottom edge with no offset.
        window.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_company;
    }
}
