/*
 * This is the second login step. It shows the phone passed in, sends a text SMS code on arrival,
 * and logs in once the code view reports a complete code. If a WeChat access token came with the
 * intent, login is followed by linking it to the current user as "weixin" auth data and writing
 * the WeChat profile to the user, and then goMain hands over to UserHandler.checkCompany. The
 * voice button requests a voice code and starts a 60-second countdown that disables resend. The
 * timer is kept in a field so onDestroy can cancel it.
 */
package com.evnevia.liangcaico.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.leancloud.AVFile;
import cn.leancloud.AVUser;
import cn.leancloud.types.AVNull;

import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.handler.UserHandler;
import com.evnevia.liangcaico.simple.SimpleObserver;
import com.evnevia.liangcaico.widget.AndroidBug5497Workaround;
import com.evnevia.liangcaico.widget.VerifyCodeView;
import com.evnevia.liangcaico.wxapi.AccessToken;
import com.evnevia.liangcaico.wxapi.WXUserInfo;

import java.util.HashMap;
import java.util.Map;

public class PostSmsCodeActivity extends BaseActivity {

    /**
     * initData replaces this with the PHONE extra, which may be null. A null or empty value makes
     * the screen close itself.
     */
    String phone = "";
    private TextView mPhone;
    private TextView mResendSmscode;
    private VerifyCodeView mCodeView;
    private TextView mVoiceCode;
    private TextView mLoginTips;
    WXUserInfo wxUserInfo;
    AccessToken accessToken;
    /**
     * The timer is created only by a voice code request and stays null until then.
     */
    CountDownTimer timer;

    @Override
    protected void initViews() {
        mPhone = findViewById(R.id.phone);
        mResendSmscode = findViewById(R.id.resend_smsCode);
        mCodeView = findViewById(R.id.code_view);
        mVoiceCode = findViewById(R.id.voice_code);
        mLoginTips = findViewById(R.id.login_tips);
        // Focuses the code view and asks for the keyboard as soon as the views exist.
        showKeyInput(mCodeView);
        AndroidBug5497Workaround.assistActivity(this);

    }

    @Override
    public void initListener() {
        mCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Only onNext is overridden, so a failed login falls through to SimpleObserver's
                // own onError.
                UserHandler.getInstance().login(phone, mCodeView.getEditContent()).subscribe(new SimpleObserver<AVUser>() {

                    @Override
                    public void onNext(AVUser o) {
                        if (accessToken != null) {
                            Map<String, Object> authData = new HashMap<>();
                            // expires_in is the constant 7200, and the other four values come from
                            // the token passed in from the login screen.
                            authData.put("expires_in", 7200);
                            authData.put("openid", accessToken.getOpenid());
                            authData.put("access_token", accessToken.getAccess_token());
                            authData.put("refresh_token", accessToken.getRefresh_token());
                            authData.put("scope", accessToken.getScope());
                            // This runs only after login succeeded. If linking fails, onNext never
                            // fires and goMain is not reached from here.
                            AVUser.currentUser().associateWithAuthData(authData, "weixin").subscribe(new SimpleObserver<AVUser>() {

                                @Override
                                public void onNext(AVUser o) {
                                    if (wxUserInfo != null) {
                                        Map<String, Object> avData = new HashMap<>();
                                        avData.put("nickname", wxUserInfo.getNickname());
                                        avData.put("sex", wxUserInfo.getSex());
                                        avData.put("location", wxUserInfo.getCity());
                                        // The avatar is stored as an AVFile built from the WeChat
                                        // image URL under a fixed file name.
                                        avData.put("head", new AVFile("head22.png", wxUserInfo.getHeadimgurl(), new HashMap<String, Object>()));
                                        UserHandler.getInstance().updateUserInfo(avData);
                                    }
                                    // goMain follows the profile update directly in the same
                                    // callback.
                                    goMain();
                                }
                            });
                        } else {
                            // A plain phone login goes straight on with no WeChat linking.
                            goMain();
                        }
                    }
                });
            }

            @Override
            public void invalidContent() {
            }
        });
        mResendSmscode.setOnClickListener(v -> {
            postSmsCode(false);
        });
        mVoiceCode.setOnClickListener(v -> {
            // The button is never re-enabled, so at most one voice code can be requested from this
            // screen.
            mVoiceCode.setEnabled(false);
            postSmsCode(true);
            mVoiceCode.setTextColor(getResources().getColor(R.color.text_sub_title));
            mVoiceCode.setText("已发送语音验证码，请注意接听电话");
        });
    }

    private void goMain() {
        UserHandler.getInstance().checkCompany(this);
    }

    private void postSmsCode(boolean voice_sms) {
        if (voice_sms) {
            // Only voice requests start the countdown, which lasts 60 s in 1 s ticks. Integer
            // division shows 45500 ms remaining as "45秒后重发".
            timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mResendSmscode.setText(millisUntilFinished / 1000 + "秒后重发");
                    mResendSmscode.setEnabled(false);
                    mResendSmscode.setTextColor(getResources().getColor(R.color.text_sub_title));
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, resend is enabled again and turns red.
                    mResendSmscode.setText("重新发送");
                    mResendSmscode.setEnabled(true);
                    mResendSmscode.setTextColor(getResources().getColor(R.color.text_red));
                }
            }.start();
        }
        // The request is sent whether or not a countdown started. onError shows the failure with
        // the exception message, and onNext needs no action.
        UserHandler.getInstance().postSmsCode(phone, voice_sms).subscribe(new SimpleObserver<AVNull>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showMessage("发送失败，请稍后重试 \n" + e.getMessage());
            }

            @Override
            public void onNext(AVNull o) {
            }
        });
    }

    @Override
    protected void initData() {
        wxUserInfo = getIntent().getParcelableExtra("wxUserInfo");
        accessToken = getIntent().getParcelableExtra("accessToken");
        phone = getIntent().getStringExtra("PHONE");
        if (TextUtils.isEmpty(phone)) {
            showMessage("错误，请重新输入手机号码");
            // With no phone nothing can be sent, so the screen closes after a 3-second delay that
            // leaves time for the message to show.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    finish();
                }
            }, 3000);
        } else {
            mPhone.setText(phone);
            // The first text code is sent automatically as the screen opens.
            postSmsCode(false);
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_post_sms_code;
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

    }

    @Override
    protected void onDestroy() {
        // The resend countdown stops with the screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 自动弹出键盘
     *
     * @param verifyCodeView
     */
    public void showKeyInput(RelativeLayout verifyCodeView) {
        // Focus comes first because the input method shows only for the focused view.
        verifyCodeView.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not made directly by the user, so the system may
        // decline to show the keyboard.
        inputManager.showSoftInput(verifyCodeView, InputMethodManager.SHOW_IMPLICIT);


    }
}
