/*
 * Second step of creating a company. The user gives a person's name, an ID number and an ID card
 * photo, then submits. companyData arrives from the previous screen under DATA, or starts empty,
 * and collects each value as it is typed or recognized. Picking a photo stores its path, shows it,
 * and sends it base64-encoded to AuthService for recognition of type 身份证; the recognized fields
 * fill the name and number views and companyData. Submitting checks the form with pushCheck, saves
 * the company built by companyData.buildAV, and then links it to the current user with the role
 * master in UserToCompany before asking UserHandler to check the company.
 */
package com.evnevia.liangcaico.view.main;

import android.Manifest;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.leancloud.AVObject;
import cn.leancloud.AVUser;

import com.alibaba.fastjson.JSONObject;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.base.GlideApp;
import com.evnevia.liangcaico.bean.data.CompanyData;
import com.evnevia.liangcaico.handler.UserHandler;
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

import java.io.FileNotFoundException;
import java.util.List;

public class Create2Activity extends BaseActivity {

    /**
     * The collected form values. After initData this is never null, because a missing extra is
     * replaced by an empty CompanyData.
     */
    CompanyData companyData;
    private ImageView mBack;
    ImageView         mHrQualification;
    private LinearLayout    mHrQualificationView;
    TextView          mHrName;
    private RelativeLayout  mHrNameView;
    TextView          mHrCode;
    private RelativeLayout  mHrCodeView;
    LinearLayout      mLicenseInfoView;
    private TextView        mPush;
    /**
     * The wait dialog currently showing. pickImage and done each overwrite it, and their callbacks
     * dismiss whichever dialog is stored when they finish.
     */
    TipDialog dialog;

    @Override
    protected void initViews() {
        mBack = findViewById(R.id.back);
        mHrQualification = findViewById(R.id.hr_qualification);
        mHrQualificationView = findViewById(R.id.hr_qualification_view);
        mHrName = findViewById(R.id.hr_name);
        mHrNameView = findViewById(R.id.hr_name_view);
        mHrCode = findViewById(R.id.hr_code);
        mHrCodeView = findViewById(R.id.hr_code_view);
        mLicenseInfoView = findViewById(R.id.license_info_view);
        mPush = findViewById(R.id.hr_push);
    }

    @Override
    protected void initData() {
        companyData = getIntent().getParcelableExtra("DATA");
        if (companyData == null)
            companyData = new CompanyData();
    }

    @Override
    public void initListener() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Gallery and camera both need these permissions. The request emits true only when all of
        // them are granted, and only then does picking start.
        mHrQualificationView.setOnClickListener(view -> rxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        pickImage();
                    } else {
                        Toast.makeText(this, "无法读取本地相册，请先打开存储权限", Toast.LENGTH_SHORT).show();
                    }
                }));

        // The dialog opens with the current text, so tapping again edits the existing value
        // instead of starting empty.
        mHrNameView.setOnClickListener(view -> InputDialog.show(this, "姓名", "", "确定", "取消")
                .setInputText(mHrName.getText().toString())
                .setOnOkButtonClickListener((baseDialog, v, s) -> {
                    // The typed value goes into both places: the view, which pushCheck reads, and
                    // companyData, which is saved.
                    mHrName.setText(s);
                    companyData.setGmName(s);
                    return false;
                }));

        mHrCodeView.setOnClickListener(view -> InputDialog.show(this, "营业执照代码", "", "确定", "取消")
                .setInputText(mHrCode.getText().toString())
                .setOnOkButtonClickListener((baseDialog, v, s) -> {
                    // The same two-place update as the name, here for the number that pushCheck
                    // checks under 证件号码.
                    mHrCode.setText(s);
                    companyData.setGmCode(s);
                    return false;
                }));

        mPush.setOnClickListener(view -> {
            // pushCheck returns the label of the first missing field, or null when everything is
            // filled. For example, an empty name gives a toast that starts with 姓名.
            String check = pushCheck();
            if (TextUtils.isEmpty(check)) {
                done();
            } else {
                Toast.makeText(this, check + "填写错误", Toast.LENGTH_SHORT).show();
            }

        });
    }

    private void done() {
        // The dialog is shown before building, because buildAV can fail and the catch below must
        // be able to close it.
        dialog = WaitDialog.show(this, "审核中..");
        AVObject avObject = null;
        try {
            avObject = companyData.buildAV();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A chosen image is gone: nothing is saved, and the user picks it again.
            dialog.doDismiss();
            Toast.makeText(this, "图片读取失败，请重新选择", Toast.LENGTH_SHORT).show();
            return;
        }
        // Two saves run in sequence. The company is saved first, because the link record below
        // needs the saved company object.
        avObject.saveInBackground().subscribe(new SimpleObserver<AVObject>() {
            @Override
            public void onNext(AVObject avObject) {
                AVObject userCompany = new AVObject("UserToCompany");
                userCompany.put("user", AVUser.currentUser());
                userCompany.put("company", avObject);
                // The submitting user is stored as master of the new company.
                userCompany.put("role", "master");
                userCompany.saveInBackground().subscribe(new SimpleObserver<AVObject>() {
                    @Override
                    public void onNext(AVObject avObject1) {
                        dialog.doDismiss();
                        // The company check runs only after both the company and the link record
                        // have been saved.
                        UserHandler.getInstance().checkCompany(Create2Activity.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        saveFailed(e);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // A failed company save takes the same path as a failed link save, and no link
                // record is attempted.
                saveFailed(e);
            }
        });
    }

    /**
     * A failed save closes the dialog and tells the user, who can tap again. A failed image upload
     * answers on another thread, so this goes through runOnUiThread.
     */
    private void saveFailed(Throwable e) {
        e.printStackTrace();
        runOnUiThread(() -> {
            dialog.doDismiss();
            Toast.makeText(this, "提交失败，稍后再试试吧", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * This checks the text views, which the input dialogs and recognition update together with
     * companyData, and that an ID card photo was picked (the save attaches it).
     */
    private String pushCheck() {
        // The order of checks decides which message appears when several fields are empty: name
        // first, then number, then photo.
        if (TextUtils.isEmpty(mHrName.getText()))
            return "姓名";
        if (TextUtils.isEmpty(mHrCode.getText())) {
            return "证件号码";
        }
        if (TextUtils.isEmpty(companyData.getCard())) {
            return "证件照片";
        }
        return null;
    }

    private void pickImage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                //是否支持裁剪
                .isEnableCrop(true)
                .isCamera(true)
                .scaleEnabled(true)
                .freeStyleCropEnabled(true)
                .isCompress(true)
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // An empty result, like a cancel, leaves the current photo and fields as
                        // they are.
                        if (result.size() > 0) {
                            LocalMedia localMedia = result.get(0);
                            String path;
                            // The most processed file available is used: the compressed file,
                            // otherwise the cropped one, otherwise the original path.
                            if (localMedia.isCompressed()) {
                                path = localMedia.getCompressPath();
                            } else if (localMedia.isCut()) {
                                path = localMedia.getCutPath();
                            } else {
                                path = localMedia.getPath();
                            }
                            // The path is stored before recognition starts, so the photo check in
                            // pushCheck passes even if recognition later fails.
                            companyData.setCard(path);
                            // This replaces the dialog field, so the recognition callbacks below
                            // dismiss this dialog.
                            dialog = WaitDialog.show(Create2Activity.this, "请稍等..");
                            GlideApp.with(Create2Activity.this).load(path).into(mHrQualification);
                            mLicenseInfoView.setVisibility(View.VISIBLE);
                            // The recognition call is posted to the handler of the creating
                            // thread, after the preview load and the license section have been set
                            // up.
                            new Handler().post(() ->
                                    AuthService.getAuth(Utils.toBase64(path), AuthService.AUTH_TYPE.身份证
                                            , new AuthService.Callback() {
                                                @Override
                                                public void done(JSONObject data) {
                                                    // A null result means nothing was recognized. The
                                                    // toast runs on the UI thread, and the fields keep
                                                    // their current values.
                                                    if (data == null) {
                                                        Create2Activity.this.runOnUiThread(
                                                                () -> Toast.makeText(Create2Activity.this, "自动识别失败，请更换清晰的图片或手动填写", Toast.LENGTH_SHORT).show()
                                                        );
                                                        dialog.doDismiss();
                                                        return;
                                                    }
                                                    // Each recognized field is an object that holds its
                                                    // text under the key words.
                                                    JSONObject nameObj = data.getJSONObject("姓名");
                                                    String name = nameObj.getString("words");
                                                    JSONObject addressObj = data.getJSONObject("住址");
                                                    String address = addressObj.getString("words");
                                                    JSONObject idNumberObj = data.getJSONObject("公民身份号码");
                                                    String idNumber = idNumberObj.getString("words");

                                                    JSONObject sexObj = data.getJSONObject("性别");
                                                    final String sex = sexObj.getString("words");
                                                    Create2Activity.this.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Only non-empty recognized values overwrite the
                                                            // current ones. The number and name update both the
                                                            // view and companyData, while address and sex go
                                                            // only into companyData.
                                                            if (!TextUtils.isEmpty(idNumber)) {
                                                                mHrCode.setText(idNumber);
                                                                companyData.setGmCode(idNumber);
                                                            }
                                                            if (!TextUtils.isEmpty(name)) {
                                                                mHrName.setText(name);
                                                                companyData.setGmName(name);
                                                            }
                                                            if (!TextUtils.isEmpty(address)) {
                                                                companyData.setGmLoc(address);
                                                            }
                                                            if (!TextUtils.isEmpty(sex)) {
                                                                companyData.setGmSex(sex);
                                                            }
                                                        }
                                                    });
                                                    dialog.doDismiss();
                                                }

                                                @Override
                                                public void err(Exception e) {
                                                    // On error the user is told, and the current field
                                                    // values stay as they are.
                                                    e.printStackTrace();
                                                    // Recognition failure shows the same message as a
                                                    // null result, so the user is asked for a clearer
                                                    // image or manual input either way.
                                                    Toast.makeText(Create2Activity.this, "自动识别失败，请更换清晰的图片或手动填写", Toast.LENGTH_SHORT).show();
                                                    dialog.doDismiss();
                                                }
                                            }));
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_create2;
    }
}
