/*
 * Launch screen. It shows a service-agreement dialog until the user has accepted it once, then
 * applies QbSdk settings, asks for storage permission, loads a startup ad and runs a six-second
 * skip countdown. Acceptance is remembered in Hawk under IS_SHOW_AGREEMENT, so later launches go
 * straight to init, while declining exits the app. When the countdown ends or skip is tapped,
 * goMain sends a logged-in user through UserHandler.checkCompany and everyone else to
 * LoginActivity. The timer field is shared by startTime, goMain and onDestroy, and each of them
 * may cancel it.
 */
package com.evnevia.liangcaico.view.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.base.GlideApp;
import com.evnevia.liangcaico.handler.JumpHandler;
import com.evnevia.liangcaico.handler.UserHandler;
import com.evnevia.liangcaico.simple.SimpleObserver;
import com.evnevia.liangcaico.view.LoginActivity;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.ruffian.library.widget.RTextView;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class MainActivity extends BaseActivity {
    private RTextView mSkipTip;
    /**
     * Request code for the storage permission request made in init, matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 23;
    private ImageView mImage;

    @Override
    public int setContentViewId() {
        // An instance that is not the root of its task finishes at once and skips the fullscreen
        // setup and the layout.
        if (!isTaskRoot()) {
            finish();
            return 0;
        }
        // requestWindowFeature must come before the content view is set, which is why it sits here
        // next to the returned layout id.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        mImage = findViewById(R.id.image);
        mSkipTip = findViewById(R.id.skip_tip);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial only logs and shows a toast. init has already moved on to the ad and the
        // countdown, so the launch continues either way.
        if (requestCode == REQUEST_CODE) {
            if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED) {
                Logger.d("有权限");
            } else {
                Logger.d("存储权限获取失败");
                Toast.makeText(MainActivity.this, "存储权限获取失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void initData() {
        // Defaults to false, so a first launch, or one after stored data was cleared, shows the
        // agreement.
        boolean isShow = Hawk.get("IS_SHOW_AGREEMENT", false);
        if (isShow) {
            init();
        } else {
            showAgreement();
        }
    }

    /**
     * 广告
     */
    private void loadAd() {
        // Fetches the first AD object whose point field matches the startup-page value. Its img
        // file URL is loaded into the splash image, and a tap on the image jumps to its url field.
        AVQuery<AVObject> query = new AVQuery<>("AD");
        query.whereEqualTo("point", "企业启动页");
        query.getFirstInBackground().subscribe(new SimpleObserver<AVObject>() {
            @Override
            public void onNext(AVObject object) {
                GlideApp.with(MainActivity.this).load(object.getAVFile("img").getUrl()).into(mImage);
                mImage.setOnClickListener(v -> {
                    JumpHandler.jump(MainActivity.this, object.getString("url"));
                });
            }
        });
    }

    //CountDownTimer
    CountDownTimer timer;

    /**
     * 启动页倒计时，结束或点击跳过后进入主页
     */
    private void startTime() {
        // Runs 6000 ms in total with a tick every 1000 ms. The label shows whole seconds left
        // after a literal 0, e.g. 3400 ms left gives 3400/1000 = 3 and reads 跳过  03.
        timer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSkipTip.setText("跳过  0" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                goMain();
            }
        }.start();
        mSkipTip.setOnClickListener(v -> {
            // Skip runs the finish path, goMain, directly, and cancel then stops any further ticks
            // or a second onFinish.
            timer.onFinish();
            timer.cancel();
        });
    }

    private void goMain() {
        // Logged-in users go through checkCompany, which picks the next screen; everyone else is
        // sent to LoginActivity.
        if (UserHandler.getInstance().isLogin()) {
            UserHandler.getInstance().checkCompany(this);
        } else {
            JumpHandler.jump(this, LoginActivity.class);
        }
        // timer is always set here, because goMain is reached only from the timer or from the skip
        // button, and both exist only after startTime.
        timer.cancel();
    }

    @Override
    protected void onDestroy() {
        // A launch screen closed during the countdown opens nothing afterwards.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void showAgreement() {
        MessageDialog.show(this, "服务协议和隐私政策", " ", "同意", "暂不使用")
                .setCustomView(R.layout.layout_custom_agreement, new MessageDialog.OnBindView() {
                    @Override
                    public void onBind(MessageDialog dialog, View v) {
                        TextView text = dialog.getCustomView().findViewById(R.id.text);
                        SpannableStringBuilder spanContent = new SpannableStringBuilder();
                        // The span offsets below index into this text: 34 to 40 covers 《服务协议》 and
                        // 41 to 47 covers 《隐私政策》, end exclusive, so any change to the wording
                        // means recounting them.
                        spanContent.append("请您务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，您可阅读《服务协议》和《隐私政策》了解详细信息。如您同意，请点击“同意”开始接受我们的服务\n\n\n");
                        // The first link opens the service agreement page and the second opens the
                        // privacy policy page, both through JumpHandler.
                        spanContent.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                JumpHandler.jump(MainActivity.this, "https://www.jobsite.example/app/xieyi.html");
                            }
                        }, 34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanContent.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                JumpHandler.jump(MainActivity.this, "https://www.jobsite.example/app/agreement.html");
                            }
                        }, 41, 47, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        text.setText(spanContent);
                        spanContent.setSpan(new ForegroundColorSpan(Color.parseColor("#00BCD4")),
                                34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // A span object marks one range, so the second link gets its own.
                        spanContent.setSpan(new ForegroundColorSpan(Color.parseColor("#00BCD4")),
                                41, 47, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // LinkMovementMethod lets the ClickableSpans receive taps. The text is
                        // then set again so it appears with both the link spans and the color
                        // spans.
                        text.setMovementMethod(LinkMovementMethod.getInstance());
                        text.setText(spanContent);
                    }
                }).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // Dismisses the dialog, starts the launch flow, then stores the flag so later
                // launches skip the dialog.
                baseDialog.doDismiss();
                init();
                Hawk.put("IS_SHOW_AGREEMENT", true);
                return false;
            }
        }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // Declining exits the whole app rather than only closing this screen.
                finishAllAndExit();
                return false;
            }
        }).setCancelable(false);
    }

    private void init() {
        initTXX5();
        // Runtime permission checks apply only from API 23 (M); below that the code just logs. If
        // either storage permission is missing, both are requested together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED) {
                Logger.d("有权限");
            } else {
                ActivityCompat.requestPermissions(MainActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_CODE);
            }
        } else {
            Logger.d("有权限");
        }
        // The ad query and the countdown start without waiting for the permission answer.
        loadAd();
        startTime();
    }

    private void initTXX5() {
        // Two boolean options handed to QbSdk.initTbsSettings, applied as the first step of init
        // before the permission check, the ad and the countdown.
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }
}
