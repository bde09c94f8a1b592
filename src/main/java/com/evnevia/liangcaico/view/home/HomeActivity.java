/*
 * Main screen with a four-tab bottom bar (JOB, RC, MESSAGE, ME), where each tab is a fragment in
 * one shared container and switching hides every fragment and then shows one. initData first takes
 * back fragments the fragment manager already holds. It then opens the ME tab, initialises the
 * live query, installation and IM handlers, and subscribes to the unread-notice count that drives
 * the message badge. selectFragment and HideFragment share the index and the four fragment fields:
 * a fragment is created and added only on its first visit and is merely hidden after that. The
 * back key needs two presses within 800 ms to exit, and a scan result returned under
 * REQUEST_CODE_SCAN is passed on to JumpHandler.
 */
package com.evnevia.liangcaico.view.home;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.leancloud.AVInstallation;

import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.handler.IMHandler;
import com.evnevia.liangcaico.handler.JumpHandler;
import com.evnevia.liangcaico.handler.LiveQueryHandler;
import com.evnevia.liangcaico.handler.NoticeMessageHandler;
import com.evnevia.liangcaico.handler.UserHandler;
import com.evnevia.liangcaico.simple.SimpleObserver;
import com.evnevia.liangcaico.view.job.JobFragment;
import com.evnevia.liangcaico.view.me.MeFragment;
import com.evnevia.liangcaico.view.message.MessageFragment;
import com.evnevia.liangcaico.view.rencai.RencaiFragment;
import com.evnevia.liangcaico.widget.OnDoubleClickListener;
import com.orhanobut.logger.Logger;

public class HomeActivity extends BaseActivity {
    /**
     * Request code matched in onActivityResult; a successful result with this code carries the
     * scanned content in the codedContent extra.
     */
    public static final int REQUEST_CODE_SCAN = 122;
    /**
     * 底部导航栏
     */
    private static final int JOB = 0;
    /**
     * 底部导航栏
     */
    private static final int RC = 1;
    /**
     * 底部导航栏
     */
    private static final int MESSAGE = 2;
    /**
     * 底部导航栏
     */
    private static final int ME = 3;
    /**
     * 底部导航栏
     */
    private int index = 5;
    /**
     * Set on the first back press and cleared 800 ms later; a second press while it is still true
     * exits the app.
     */
    private boolean mIsExit;
    private RelativeLayout mHomeFragment;
    private ImageView mHomeJobIcon;
    private TextView mJobText;
    private LinearLayout mHomeJob;
    private ImageView mHomeRencaiIcon;
    private TextView mRencaiText;
    private LinearLayout mHomeRencai;
    private ImageView mHomeMessageIcon;
    /**
     * Unread badge on the message tab; the same view is also handed to MessageFragment when that
     * fragment is created.
     */
    private TextView mMessageNoticeNum;
    private TextView mMessageText;
    private LinearLayout mHomeMessage;
    private ImageView mHomeMeIcon;
    private TextView mMeText;
    private LinearLayout mHomeMe;
    private LinearLayout mHomeMenu;
    /**
     * Obtained in initData; selectFragment begins its transactions on it, so no tab can be
     * switched before initData has run.
     */
    private FragmentManager fragmentManager;
    /**
     * Tab fragments, created lazily by selectFragment or taken back from the fragment manager;
     * null means that tab has not been added yet.
     */
    JobFragment mJobFragment;
    RencaiFragment mRencaiFragment;
    MessageFragment mMessageFragment;
    MeFragment mMeFragment;
    /**
     * Shared base addresses: a plain-HTTP site root, an HTTPS site root and an API root.
     */
    public static String url = "http://www.jobsite.example/";
    public static String urls = "https://www.jobsite.example/";
    public static String url_api = "https://api2.jobsite.example/";

    @Override
    public int setContentViewId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initViews() {
        UserHandler.getInstance().checkLogin(this);
        mHomeFragment = findViewById(R.id.home_fragment);
        mHomeJobIcon = findViewById(R.id.home_job_icon);
        mJobText = findViewById(R.id.job_text);
        mHomeJob = findViewById(R.id.home_job);
        mHomeRencaiIcon = findViewById(R.id.home_rencai_icon);
        mRencaiText = findViewById(R.id.rencai_text);
        mHomeRencai = findViewById(R.id.home_rencai);
        mHomeMessageIcon = findViewById(R.id.home_message_icon);
        mMessageNoticeNum = findViewById(R.id.message_notice_num);
        mMessageText = findViewById(R.id.message_text);
        mHomeMessage = findViewById(R.id.home_message);
        mHomeMeIcon = findViewById(R.id.home_me_icon);
        mMeText = findViewById(R.id.me_text);
        mHomeMe = findViewById(R.id.home_me);
        mHomeMenu = findViewById(R.id.home_menu);
    }

    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();
        // A recreated screen gets its tabs back from the fragment manager; they are taken up
        // again, so none is added twice.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof JobFragment) {
                mJobFragment = (JobFragment) fragment;
            } else if (fragment instanceof RencaiFragment) {
                mRencaiFragment = (RencaiFragment) fragment;
            } else if (fragment instanceof MessageFragment) {
                mMessageFragment = (MessageFragment) fragment;
            } else if (fragment instanceof MeFragment) {
                mMeFragment = (MeFragment) fragment;
            }
        }
        // Opens the ME tab first. This works because index starts at 5, which matches no tab, so
        // selectFragment does not return early.
        selectFragment(ME);
        initSys();
        // Each count the notice observable emits updates the message badge.
        getMessageNum();
    }

    @Override
    public void initListener() {
        mHomeRencai.setOnClickListener(view -> selectFragment(RC));
        mHomeMessage.setOnClickListener(view -> selectFragment(MESSAGE));
        mHomeMe.setOnClickListener(view -> selectFragment(ME));
        // The job tab uses a touch listener rather than a click listener so OnDoubleClickListener
        // can tell a single tap, which switches to the tab, from a double tap, which calls toTop
        // on the job fragment.
        mHomeJob.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                mJobFragment.toTop();
            }

            @Override
            public void onClick() {
                selectFragment(JOB);
            }
        }));
    }

    /**
     * 底部导航栏的点击事件
     */
    private void selectFragment(int input) {
        // Tapping the tab that is already selected does nothing, so no empty transaction is
        // committed; e.g. with index 3, selectFragment(ME) returns here.
        if (index == input) {
            return;
        }
        index = input;
        // One transaction hides every existing fragment, adds the chosen one if needed and shows
        // it, so the whole switch is applied together at commit.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        HideFragment(transaction);
        switch (input) {
            case JOB:
                // Each fragment is added to home_fragment only once; later visits just show it
                // again, so its existing instance is reused.
                if (mJobFragment == null) {
                    mJobFragment = JobFragment.newInstance();
                    transaction.add(R.id.home_fragment, mJobFragment);
                }
                transaction.show(mJobFragment);
                mJobText.setTextColor(getResources().getColor(R.color.button));
                mHomeJobIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_index));
                break;
            case RC:
                if (mRencaiFragment == null) {
                    mRencaiFragment = RencaiFragment.newInstance();
                    transaction.add(R.id.home_fragment, mRencaiFragment);
                }
                transaction.show(mRencaiFragment);
                mRencaiText.setTextColor(getResources().getColor(R.color.button));
                mHomeRencaiIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_rencai));
                break;
            case MESSAGE:
                if (mMessageFragment == null) {
                    // The badge view is passed in so the message fragment works with the same
                    // badge this screen updates.
                    mMessageFragment = MessageFragment.newInstance(mMessageNoticeNum);
                    transaction.add(R.id.home_fragment, mMessageFragment);
                }
                transaction.show(mMessageFragment);
                mMessageText.setTextColor(getResources().getColor(R.color.button));
                mHomeMessageIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_message));
                break;
            case ME:
                if (mMeFragment == null) {
                    mMeFragment = MeFragment.newInstance();
                    transaction.add(R.id.home_fragment, mMeFragment);
                }
                transaction.show(mMeFragment);
                mMeText.setTextColor(getResources().getColor(R.color.button));
                mHomeMeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_me));
                break;
        }
        transaction.commit();
    }

    /**
     * 底部导航栏的Fragment处理
     */
    private void HideFragment(FragmentTransaction transaction) {
        // Only fragments that have already been created are hidden.
        if (mJobFragment != null) {
            transaction.hide(mJobFragment);
        }
        if (mRencaiFragment != null) {
            transaction.hide(mRencaiFragment);
        }
        if (mMessageFragment != null) {
            transaction.hide(mMessageFragment);
        }
        if (mMeFragment != null) {
            transaction.hide(mMeFragment);
        }
        // All four labels and icons go back to their off look here; selectFragment then lights up
        // only the chosen tab, so exactly one tab looks active.
        mJobText.setTextColor(getResources().getColor(R.color.text_title));
        mRencaiText.setTextColor(getResources().getColor(R.color.text_title));
        mMessageText.setTextColor(getResources().getColor(R.color.text_title));
        mMeText.setTextColor(getResources().getColor(R.color.text_title));
        mHomeJobIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_index_off));
        mHomeRencaiIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_rencai_off));
        mHomeMessageIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_message_off));
        mHomeMeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_me_off));
    }

    /**
     * 检查消息
     */
    private void getMessageNum() {
        NoticeMessageHandler.getInstance().isNewNotice()
                .subscribe(new SimpleObserver<Integer>() {
                    @Override
                    public void onNext(Integer value) {
                        // Example: a count of 3 shows the badge with "3"; 0 or a negative count
                        // hides it and resets its text to "0".
                        if (value > 0) {
                            mMessageNoticeNum.setVisibility(View.VISIBLE);
                            mMessageNoticeNum.setText(String.valueOf(value));
                        } else {
                            mMessageNoticeNum.setVisibility(View.GONE);
                            mMessageNoticeNum.setText("0");
                        }
                    }
                });
    }

    private void initSys() {
        //更新installationId
        LiveQueryHandler.getInstance().init();
        AVInstallation installation = AVInstallation.getCurrentInstallation();
        String id = installation.getInstallationId();
        UserHandler.getInstance().updateUserInfo("installationId", id);
        IMHandler.getInstance().init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here by returning true, so the default back handling never
        // runs; other keys fall through to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second press inside the 800 ms window exits. Presses 500 ms apart exit, while
            // presses 1 s apart just show the toast again.
            if (mIsExit) {
                // 使用finishAllAndExit退出所有已有页面
                finishAllAndExit();
            } else {
                Toast.makeText(this, "双击返回键结束程序", Toast.LENGTH_SHORT).show();
                mIsExit = true;
                // Handler() is bound to the current thread's looper, here the main thread, so the
                // reset runs on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mIsExit = false;
                    }
                }, 800);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful scan results that come with an intent are handled; a cancelled scan or a
        // null intent is ignored.
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String content = data.getStringExtra("codedContent");
                    Logger.d("扫描结果为：" + content);
                    // The scanned text is handed to JumpHandler unchanged, and JumpHandler decides
                    // what it opens.
                    JumpHandler.jump(this, content);
                }
            }
        }
    }
}
