/*
 * Collects a company's business-license details and hands them to Create2Activity. The details are
 * either typed into input dialogs or recognised from a picked photo. Every place that sets a field
 * writes both its TextView and the shared CompanyData bean, so the two stay in step. Picking an
 * image stores its path in the bean, previews it and sends its Base64 form to AuthService, whose
 * callback fills in whichever fields it found. The push button validates the form and asks
 * LeanCloud whether a Company with the same code exists. Only on a count of zero does it move on,
 * with the bean as the "DATA" extra.
 */
package com.evnevia.liangcaico.view.main;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.alibaba.fastjson.JSONObject;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.base.GlideApp;
import com.evnevia.liangcaico.bean.data.CompanyData;
import com.evnevia.liangcaico.simple.SimpleObserver;
import com.evnevia.liangcaico.utils.AuthService;
import com.evnevia.liangcaico.utils.Utils;
import com.evnevia.liangcaico.widget.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public class CreateActivity extends BaseActivity {
    ImageView mLicense;
    private LinearLayout mLicenseView;
    TextView mName;
    private RelativeLayout mNameView;
    TextView mCode;
    private RelativeLayout mCodeView;
    TextView mLoc;
    private RelativeLayout mLocView;
    LinearLayout mLicenseInfoView;
    private TextView mPush;

    /**
     * Accumulates the values that done passes on. The license path set in pickImage is the only
     * value pushCheck reads from here rather than from a view.
     */
    CompanyData companyBean;
    /**
     * Wait dialog shown while recognition runs. Each new pick replaces it, and both callback
     * outcomes dismiss whichever dialog is stored here at that moment.
     */
    TipDialog dialog;
    TextView mTipsText;
    TextView mNoLicense;

    @Override
    protected void initViews() {
        mMaster = findViewById(R.id.hr_gm_name);
        mGmNameView = findViewById(R.id.hr_gm_name_view);
        mLicense = findViewById(R.id.hr_license);
        mLicenseView = findViewById(R.id.hr_license_view);
        mName = findViewById(R.id.hr_name);
        mNameView = findViewById(R.id.hr_name_view);
        mCode = findViewById(R.id.hr_code);
        mCodeView = findViewById(R.id.hr_code_view);
        mLoc = findViewById(R.id.hr_loc);
        mLocView = findViewById(R.id.hr_loc_view);
        mLicenseInfoView = findViewById(R.id.license_info_view);
        mPush = findViewById(R.id.hr_push);
        mTipsText = findViewById(R.id.tips_text);
        mNoLicense = findViewById(R.id.no_license);
    }

    @Override
    protected void initData() {
        // A fresh bean for this screen; every listener writes into it, so it must exist before any
        // click is handled.
        companyBean = new CompanyData();
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_create;
    }


    @Override
    public void initListener() {
        // One RxPermissions instance serves the click listener. Its request emits a single true
        // only when all three permissions are granted, so denying any one shows the toast instead
        // of opening the picker.
        RxPermissions rxPermissions = new RxPermissions(this);
        mLicenseView.setOnClickListener(v -> rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                pickImage();
            } else {
                Toast.makeText(this, "无法读取本地相册，请先打开存储权限", Toast.LENGTH_SHORT).show();
            }
        }));

        // Each of the four input dialogs opens prefilled with the field's current text. On OK it
        // writes the entered string to both the view and companyBean, which is why pushCheck can
        // test the view while done sends the bean.
        mGmNameView.setOnClickListener(v -> InputDialog.show(this, "公司法人人姓名", "", "确定", "取消")
                .setInputText(mMaster.getText().toString())
                .setOnOkButtonClickListener((dialog1, v1, inputStr) -> {
                    mMaster.setText(inputStr);
                    companyBean.setMaster(inputStr);
                    return false;
                }));
        mNameView.setOnClickListener(v -> InputDialog.show(this, "营业执照名字", "", "确定", "取消")
                .setInputText(mName.getText().toString())
                .setOnOkButtonClickListener((dialog1, v1, inputStr) -> {
                    mName.setText(inputStr);
                    companyBean.setName(inputStr);
                    return false;
                }));

        mCodeView.setOnClickListener(v -> InputDialog.show(this, "营业执照代码", "", "确定", "取消")
                .setInputText(mCode.getText().toString())
                .setOnOkButtonClickListener((dialog1, v1, inputStr) -> {
                    mCode.setText(inputStr);
                    companyBean.setCode(inputStr);
                    return false;
                }));

        mLocView.setOnClickListener(v -> InputDialog.show(this, "公司地址", "", "确定", "取消")
                .setInputText(mLoc.getText().toString())
                .setOnOkButtonClickListener((dialog1, v1, inputStr) -> {
                    mLoc.setText(inputStr);
                    companyBean.setLocation(inputStr);
                    return false;
                }));


        // pushCheck returns null when nothing is missing, and TextUtils.isEmpty treats null as
        // empty, so only a complete form reaches the duplicate check. Otherwise the returned field
        // label is shown in a toast with a suffix appended.
        mPush.setOnClickListener(view -> {
            String toastError = pushCheck();
            if (TextUtils.isEmpty(toastError)) {
                // Counts existing Company records whose code equals the bean's code. The count
                // arrives asynchronously through SimpleObserver, so done may run some time after
                // the click.
                AVQuery<AVObject> query = new AVQuery<>("Company");
                query.whereEqualTo("code", companyBean.getCode());
                query.countInBackground().subscribe(new SimpleObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        // Any existing match, one or more, stops registration and shows a message
                        // dialog instead; its OK listener only returns false.
                        if (integer > 0) {
                            MessageDialog.show(CreateActivity.this, "公司已注册", "如非本人操作或有其他疑问，请联系客服处理", "联系客服", "取消")
                                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v) {
                                            return false;
                                        }
                                    });
                        } else {
                            done();
                        }
                    }
                });
            } else {
                Toast.makeText(CreateActivity.this, toastError + "填写错误", Toast.LENGTH_SHORT).show();
            }
        });

        // Skipping the license opens Create2Activity with no extra and closes this screen, so
        // nothing entered here is passed on.
        mNoLicense.setOnClickListener(v -> {
            startActivity(new Intent(CreateActivity.this,Create2Activity.class));
            finish();
        });
    }

    TextView mMaster;
    private RelativeLayout mGmNameView;

    /**
     * Passes the collected bean to the next screen and finishes this one, so going back from
     * Create2Activity does not return here.
     */
    final void done() {
        Intent i = new Intent(CreateActivity.this, Create2Activity.class);
        // The whole bean travels under the key "DATA"; the no-license button starts the same
        // activity without this extra.
        i.putExtra("DATA", companyBean);
        startActivity(i);
        finish();
    }

    /**
     * Tests the fields in a fixed order (master, license, name, code, location) and returns the
     * label of the first one still empty, or null when all are set. For example, with a name typed
     * but no license picked and no master, it returns the master label, because the master is
     * tested first.
     */
    private String pushCheck() {
        String s = null;
        if (TextUtils.isEmpty(mMaster.getText())) {
            s = "法人姓名";
        } else if (companyBean.getLicense() == null) {
            s = "营业执照";
        } else if (TextUtils.isEmpty(mName.getText())) {
            s = "营业执照名字";
        } else if (TextUtils.isEmpty(mCode.getText())) {
            s = "营业执照代码";
        } else if (TextUtils.isEmpty(mLoc.getText())) {
            s = "公司地址";
        }

        return s;
    }

    /**
     * Opens a single-choice gallery that also offers the camera, with free-style cropping and
     * compression using a minimum size of 100. Only the first returned item is handled.
     */
    private void pickImage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(true)
                .isCamera(true)
                .scaleEnabled(true)
                .freeStyleCropEnabled(true)
                .isCompress(true)
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // An empty result list leaves the bean and the views unchanged.
                        if (result.size() > 0) {
                            LocalMedia localMedia = result.get(0);
                            String path;
                            // Prefers the compressed file, then the cropped one, then the
                            // original, taking the most processed output the picker reports.
                            if (localMedia.isCompressed()) {
                                path = localMedia.getCompressPath();
                            } else if (localMedia.isCut()) {
                                path = localMedia.getCutPath();
                            } else {
                                path = localMedia.getPath();
                            }

                            // An empty path returns before the bean or views are touched, so a
                            // failed pick keeps any earlier license.
                            if (TextUtils.isEmpty(path)) {
                                return;
                            }

                            // Storing the path first lets pushCheck pass the license test even if
                            // recognition later fails. The views then switch from the no-license
                            // option to the info area and tips.
                            companyBean.setLicense(path);
                            dialog = WaitDialog.show(CreateActivity.this, "请稍等..");
                            GlideApp.with(CreateActivity.this).load(path).into(mLicense);
                            mLicenseInfoView.setVisibility(View.VISIBLE);
                            mNoLicense.setVisibility(View.GONE);
                            mTipsText.setVisibility(View.VISIBLE);
                            // Recognise the license image and fill in the fields found
                            new Handler().post(() -> {
                                // The surrounding Handler post defers the Base64 encoding and
                                // recognition request until after this callback returns. The image
                                // is encoded from the same path that was stored in the bean.
                                AuthService.getAuth(Utils.toBase64(path), AuthService.AUTH_TYPE.执照, new AuthService.Callback() {
                                    @Override
                                    public void done(JSONObject t) {
                                        // A null result counts as recognition failure. The toast
                                        // is posted to the UI thread and the wait dialog
                                        // dismissed, leaving all fields for manual entry.
                                        if (t == null) {
                                            CreateActivity.this.runOnUiThread(() -> Toast.makeText(CreateActivity.this, "自动识别失败，请更换清晰的图片或手动填写", Toast.LENGTH_SHORT).show());
                                            dialog.doDismiss();
                                            return;
                                        }
                                        // Each value is read as the "words" string under a
                                        // labelled key of the result. These reads run on the
                                        // callback's thread; only the view updates are moved to
                                        // the UI thread.
                                        String sName = t.getJSONObject("单位名称").getString("words");
                                        String sLoc = t.getJSONObject("地址").getString("words");
                                        String sCode = t.getJSONObject("社会信用代码").getString("words");
                                        String sMa = t.getJSONObject("法人").getString("words");
                                        CreateActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Only non-empty recognised values overwrite a
                                                // field, so an item the service missed keeps
                                                // whatever the user had already typed.
                                                if (!TextUtils.isEmpty(sCode)) {
                                                    mCode.setText(sCode);
                                                    companyBean.setCode(sCode);
                                                }
                                                if (!TextUtils.isEmpty(sName)) {
                                                    mName.setText(sName);
                                                    companyBean.setName(sName);
                                                }
                                                if (!TextUtils.isEmpty(sLoc)) {
                                                    mLoc.setText(sLoc);
                                                    companyBean.setLocation(sLoc);
                                                }
                                                if (!TextUtils.isEmpty(sMa)) {
                                                    mMaster.setText(sMa);
                                                    companyBean.setMaster(sMa);
                                                }
                                            }
                                        });
                                        // Dismissal is requested right after the runnable is
                                        // posted, so the wait dialog may close just before the
                                        // fields visibly change.
                                        dialog.doDismiss();
                                    }

                                    @Override
                                    public void err(Exception e) {
                                        // On an error the stack trace is printed, the failure
                                        // toast is shown and the wait dialog is dismissed, as for
                                        // a null result, so the form stays editable.
                                        e.printStackTrace();
                                        Toast.makeText(CreateActivity.this, "自动识别失败，请更换清晰的图片或手动填写", Toast.LENGTH_SHORT).show();
                                        dialog.doDismiss();
                                    }
                                });
                            });
                        }
                    }

                    // Cancelling the picker changes nothing; the license state from any earlier
                    // pick stays in place.
                    @Override
                    public void onCancel() {

                    }
                });
    }
}
