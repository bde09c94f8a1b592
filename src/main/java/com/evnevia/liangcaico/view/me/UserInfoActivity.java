package com.evnevia.liangcaico.view.me;

import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import cn.leancloud.AVFile;
import cn.leancloud.AVUser;

import com.kongzue.dialog.v3.InputDialog;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.base.GlideApp;
import com.evnevia.liangcaico.bean.UserBean;
import com.evnevia.liangcaico.handler.UserHandler;
import com.evnevia.liangcaico.widget.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * Profile screen for the signed-in user. Each editable row opens an input dialog, and tapping the
 * avatar opens the image picker. Every change is sent with UserHandler.updateUserInfo under a
 * field key.
 */
public class UserInfoActivity extends BaseActivity {

    private CircleImageView mIcon;
    private TextView mName;
    private TextView mBuMen;
    private RelativeLayout mBuMenView;
    private TextView mZhiWei;
    private TextView mPhone;
    private NestedScrollView mInfo;
    private RelativeLayout mPhoneView;
    private RelativeLayout mNameView;
    private RelativeLayout mZhiWeiView;

    @Override
    protected void initViews() {
        mIcon = findViewById(R.id.icon);
        mName = findViewById(R.id.name);
        mNameView = findViewById(R.id.name_view);
        mBuMen = findViewById(R.id.bu_men);
        mBuMenView = findViewById(R.id.bu_men_view);
        mZhiWei = findViewById(R.id.zhi_wei);
        mZhiWeiView = findViewById(R.id.zhi_wei_view);
        mPhone = findViewById(R.id.phone);
        mPhoneView = findViewById(R.id.phone_view);
        mInfo = findViewById(R.id.info);
    }

    @Override
    protected void initData() {
        // All values come from AVUser.currentUser(), wrapped in UserBean for typed getters.
        UserBean bean = new UserBean(AVUser.currentUser());
        mName.setText(bean.getNickname());
        // A user who never set an avatar has no head file, so the load is skipped and the layout's
        // default image stays.
        if (bean.getHead() != null) {
            GlideApp.with(this)
                    .load(bean.getHead().getUrl())
                    .into(mIcon);
        }
        mZhiWei.setText(bean.getZhiwei());
        mBuMen.setText(bean.getBumen());
        mPhone.setText(bean.getPhone());
    }

    @Override
    public void initListener() {
        mIcon.setOnClickListener(view -> pickImage());
        mZhiWeiView.setOnClickListener(view -> {
            // Returning true on empty input keeps the dialog open so the user can retry. Returning
            // false lets it close after the new value is applied.
            InputDialog.show(UserInfoActivity.this, "职位", "填写自己的职位", "确定", "取消")
                    .setInputText(mZhiWei.getText().toString())
                    .setOnOkButtonClickListener((dialog1, view1, s) -> {
                        if (TextUtils.isEmpty(s)) {
                            showMessage("不能为空");
                            return true;
                        } else {
                            // The label changes right away; the save call's outcome is not waited
                            // on here. "zhiwei" is the field key sent for this row.
                            mZhiWei.setText(s);
                            UserHandler.getInstance().updateUserInfo("zhiwei", s);
                            return false;
                        }
                    });
        });
        mBuMenView.setOnClickListener(view -> {
            InputDialog.show(UserInfoActivity.this, "部门", "填写自己的部门", "确定", "取消")
                    .setInputText(mBuMen.getText().toString())
                    .setOnOkButtonClickListener((dialog1, view1, s) -> {
                        if (TextUtils.isEmpty(s)) {
                            showMessage("不能为空");
                            return true;
                        } else {
                            mBuMen.setText(s);
                            // "bumen" is the field key for the department row.
                            UserHandler.getInstance().updateUserInfo("bumen", s);
                            return false;
                        }
                    });
        });
        mNameView.setOnClickListener(view -> {
            InputDialog.show(UserInfoActivity.this, "姓名", "填写自己的真实名字", "确定", "取消")
                    .setInputText(mName.getText().toString())
                    .setOnOkButtonClickListener((dialog1, view1, s) -> {
                        if (TextUtils.isEmpty(s)) {
                            showMessage("不能为空");
                            return true;
                        } else {
                            mName.setText(s);
                            // The name row writes the "nickname" key, the same value initData
                            // shows through getNickname.
                            UserHandler.getInstance().updateUserInfo("nickname", s);
                            return false;
                        }
                    });
        });
    }

    /**
     * Single image from the gallery or camera, cropped with a circular dimmed overlay. Files under
     * 100 KB are left uncompressed.
     */
    private void pickImage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE) // 多选 or 单选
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
                        // An empty result is ignored. In SINGLE mode only the first entry is used.
                        if (result.size() > 0) {
                            LocalMedia localMedia = result.get(0);
                            String path;
                            // Uses the most processed file available: compressed first, then
                            // cropped, then the original.
                            if (localMedia.isCompressed()) {
                                path = localMedia.getCompressPath();
                            } else if (localMedia.isCut()) {
                                path = localMedia.getCutPath();
                            } else {
                                path = localMedia.getPath();
                            }
                            // The preview is shown before the upload starts, so it stays even if
                            // the file cannot be opened below.
                            GlideApp.with(UserInfoActivity.this).load(path).into(mIcon);
                            try {
                                // Always uploaded under the name "head.png", whatever the picked
                                // format. A missing file throws FileNotFoundException, which is
                                // only logged.
                                UserHandler.getInstance().updateUserInfo("head", AVFile.withAbsoluteLocalPath("head.png",
                                        path));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Cancelling leaves the avatar unchanged.
                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_userinfo;
    }
}
