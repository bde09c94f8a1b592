/*
 * The login screen starts either a phone SMS login or a WeChat authorization. When opened with an
 * "accessToken" extra it becomes a bind-phone step: the WeChat button is hidden, the send button
 * reads 绑定手机, and any "wxUserInfo" extra supplies a greeting and avatar. The send button checks
 * agreement consent and the number's basic shape, then passes the phone and any WeChat data on to
 * PostSmsCodeActivity. initData and initListener both use views found in initViews, so initViews
 * has to run first.
 */
package com.evnevia.liangcaico.view;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.base.BaseApplication;
import com.evnevia.liangcaico.base.GlideApp;
import com.evnevia.liangcaico.handler.JumpHandler;
import com.evnevia.liangcaico.wxapi.AccessToken;
import com.evnevia.liangcaico.wxapi.WXUserInfo;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {


    private EditText mLoginPhone;
    private TextView mLoginSend;
    private TextView mLoginHelp;
    private ImageView mLoginWx;
    private TextView mLoginTips;
    private CircleImageView mUserIcon;
    private TextView mLoginTitle;
    private AppCompatCheckBox mCheckbox;
    private TextView mLoginXieyi;
    /**
     * These are set only in initData from the intent and forwarded unchanged. They are null on a
     * plain phone login.
     */
    WXUserInfo wxUserInfo;
    AccessToken accessToken;
    private ImageView mBack;


    @Override
    protected void initViews() {
        mLoginPhone = findViewById(R.id.login_phone);
        mLoginSend = findViewById(R.id.login_send);
        mLoginHelp = findViewById(R.id.login_help);
        mLoginWx = findViewById(R.id.login_wx);
        mLoginTips = findViewById(R.id.login_tips);
        mUserIcon = findViewById(R.id.user_icon);
        mLoginTitle = findViewById(R.id.login_title);
        mCheckbox = findViewById(R.id.checkbox);
        mLoginXieyi = findViewById(R.id.login_xieyi);

    }

    @Override
    protected void initData() {
        // getParcelableExtra gives null when the extra is absent, and that keeps the normal login
        // layout.
        accessToken = getIntent().getParcelableExtra("accessToken");
        if (accessToken != null) {
            mLoginWx.setVisibility(View.GONE);
            mLoginSend.setText("绑定手机");
            // The profile is read only when a token came with it, so a profile sent without a
            // token is ignored.
            wxUserInfo = getIntent().getParcelableExtra("wxUserInfo");
            if (wxUserInfo != null) {
                mUserIcon.setVisibility(View.VISIBLE);
                mLoginTitle.setText("您好，" + wxUserInfo.getNickname());
                GlideApp.with(this).load(wxUserInfo.getHeadimgurl()).into(mUserIcon);
            }
        }

    }

    @Override
    public void initListener() {
        mLoginSend.setOnClickListener(v -> {
            // The checks run in order and stop at the first failure: consent, then empty input,
            // then length, then the leading digit.
            if (!mCheckbox.isChecked()) {
                showMessage("请先阅读并同意良才《用户协议》以及《隐私政策》");
                return;
            }
            String phone = mLoginPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                showMessage("手机号不能为空");
                return;
            }
            if (phone.length() != 11) {
                showMessage("手机号长度不是11位");
                return;
            }
            // Any 11-character text starting with '1' passes, because the other characters are not
            // checked here.
            if (phone.charAt(0) != '1') {
                showMessage("请输入正确的手机号码");
                return;
            }
            Intent intent = new Intent(this, PostSmsCodeActivity.class);
            intent.putExtra("PHONE", phone);
            // Each extra is added only when present, so the next screen sees null on a plain phone
            // login and links WeChat only when a token exists.
            if (wxUserInfo != null) {
                intent.putExtra("wxUserInfo", wxUserInfo);
            }
            if (accessToken != null) {
                intent.putExtra("accessToken", accessToken);
            }
            startActivity(intent);
        });
        mLoginWx.setOnClickListener(v -> {
            loginToWX();
        });
        mLoginHelp.setOnClickListener(v -> {
            // ACTION_CALL dials without further confirmation, so it is started only once
            // CALL_PHONE is granted. Otherwise a toast points the user to settings.
            new RxPermissions(this).requestEach(Manifest.permission.CALL_PHONE).subscribe(permission -> {
                if (permission.granted) {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "02300000000")));
                } else {
                    Toast.makeText(LoginActivity.this, "您已关闭拨打电话权限，请到设置手动打开APP相关权限", Toast.LENGTH_SHORT).show();
                }
            });

        });
        mLoginTips.setOnClickListener(v -> {
            JumpHandler.jump(this, "https://www.jobsite.example/app/agreement.html");
        });
        mLoginXieyi.setOnClickListener(v -> {
            JumpHandler.jump(this, "https://www.jobsite.example/app/xieyi.html");
        });
    }

    private void loginToWX() {
        Logger.d("微信登陆");
        // iwxapi is the shared WeChat API object from BaseApplication. Without the WeChat app
        // installed, no request is sent.
        if (!BaseApplication.iwxapi.isWXAppInstalled()) {
            showMessage("您还未安装微信！");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks for access to the user's profile, not only the openid.
        // The state value is returned with the authorization response so the reply can be matched
        // to this request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_lc";
        BaseApplication.iwxapi.sendReq(req);

    }

    @Override
    public boolean isNewApp() {
        return true;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_login;
    }
}
