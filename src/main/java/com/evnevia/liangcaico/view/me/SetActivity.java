/*
 * Settings screen: initData shows the app's version name and the account phone number. Each row
 * opens an in-app screen, opens a web page through JumpHandler, starts an upgrade check, or logs
 * out.
 */
package com.evnevia.liangcaico.view.me;

import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.handler.JumpHandler;
import com.evnevia.liangcaico.handler.UserHandler;
import com.tencent.bugly.beta.Beta;

public class SetActivity extends BaseActivity {

    private ImageView mBack;
    private TextView mPhone;
    private RelativeLayout mAbout;
    private RelativeLayout mAgreement;
    private RelativeLayout mPrivacy;
    private RelativeLayout mShowLicense;
    private TextView mVersionCode;
    private RelativeLayout mVersion;
    private TextView mLogout;
    private RelativeLayout mSetPrivacy;
    private RelativeLayout mSetKill;

    @Override
    protected void initViews() {
        mBack = findViewById(R.id.back);
        mPhone = findViewById(R.id.phone);
        mAbout = findViewById(R.id.about);
        mAgreement = findViewById(R.id.agreement);
        mPrivacy = findViewById(R.id.privacy);
        mShowLicense = findViewById(R.id.show_license);
        mVersionCode = findViewById(R.id.version_code);
        mVersion = findViewById(R.id.version);
        mLogout = findViewById(R.id.logout);
        mSetPrivacy = findViewById(R.id.set_privacy);
        mSetKill = findViewById(R.id.set_kill);
    }

    @Override
    protected void initData() {
        // getVerName falls back to an empty string when the package lookup fails, so the label is
        // then blank.
        mVersionCode.setText(getVerName());
        // Requires UserHandler to already hold the logged-in user's bean.
        mPhone.setText(UserHandler.getInstance().getUserBean().getPhone());
    }

    @Override
    public void initListener() {

        // Logout is handed to UserHandler with this activity as the context.
        mLogout.setOnClickListener(v -> UserHandler.getInstance().logOut(this));
        mSetPrivacy.setOnClickListener(v -> JumpHandler.jump(this, PrivacyActivity.class));
        mPrivacy.setOnClickListener(v -> JumpHandler.jump(this, "https://www.jobsite.example/app/agreement.html"));
        mAgreement.setOnClickListener(v -> JumpHandler.jump(this, "https://www.jobsite.example/app/xieyi.html"));
        // Asks the update library to check for a new version; both true flags are passed straight
        // to Beta.checkUpgrade.
        mVersion.setOnClickListener(v -> Beta.checkUpgrade(true, true));
        mShowLicense.setOnClickListener(v -> JumpHandler.jump(this, "https://www.jobsite.example/license.html"));
        mAbout.setOnClickListener(v -> JumpHandler.jump(this, "https://www.jobsite.example/about.html"));
        mSetKill.setOnClickListener(v -> JumpHandler.jump(this, KillActivity.class));
    }

    /**
     * Reads versionName from this app's own PackageInfo; a NameNotFoundException is printed and
     * the initial empty string is returned.
     */
    public String getVerName() {
        String verName = "";
        try {
            verName = this.getPackageManager().
                    getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_set;
    }
}
