/*
 * Shows one job posting and lets the user open its editor or switch the job between open and
 * closed. initData reads the job id from the JOB_ID extra. Every onResume reloads the Jobs record
 * with its company and user included, wraps it in JobBean and CompanyBean, and then initUI fills
 * the views. The close button's listener reads bean.getState() to choose between closeJob and
 * openJob. Each of those asks for confirmation in a dialog, updates bean and its AVObject, queues
 * the save and restyles the button. bean and mCompanyBean stay null until the first query result
 * arrives.
 */
package com.evnevia.liangcaico.view.job;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.AVException;
import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.adapter.TipsAdapter;
import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.base.GlideApp;
import com.evnevia.liangcaico.bean.CompanyBean;
import com.evnevia.liangcaico.bean.JobBean;
import com.evnevia.liangcaico.simple.SimpleObserver;
import com.evnevia.liangcaico.widget.AutoLineFeedLayoutManager;

public class JobContentActivity extends BaseActivity {
    /**
     * Job objectId from the JOB_ID extra. If it is null, onResume finishes the activity instead of
     * loading.
     */
    String id;
    /**
     * Set in getJobData's onNext. The close button listener and both toggle dialogs read and
     * change it.
     */
    JobBean bean;
    CompanyBean mCompanyBean;

    private ImageView mBack;
    private TextView mJobEdit;
    private TextView mJobName;
    private TextView mJobDec;
    private TextView mJobPay;
    private ImageView mJobCompanyIcon;
    private TextView mJobCompanyName;
    private TextView mJobCompanyDec;
    private TextView mJobContent;
    private TextView mJobWelfare;
    private RecyclerView mJobTips;
    private LinearLayout mJobInfo;
    private TextView mJobClose;
    private LinearLayout mBottomButton;

    private TextView mJobSeeNum;
    private LinearLayout mJobSeeView;
    private TextView mJobGouTongNum;
    private LinearLayout mJobGouTongView;
    private TextView mJobCollectNum;
    private LinearLayout mJobCollectView;
    private TextView mJobShareNum;
    private LinearLayout mJobShareView;

    private LinearLayout mJobMain;
    private LinearLayout mMeTipView;

    @Override
    protected void initViews() {
        mBack = findViewById(R.id.back);
        mJobName = findViewById(R.id.job_name);
        mJobDec = findViewById(R.id.job_dec);
        mJobPay = findViewById(R.id.job_pay);
        mJobCompanyIcon = findViewById(R.id.job_company_icon);
        mJobCompanyName = findViewById(R.id.job_company_name);
        mJobCompanyDec = findViewById(R.id.job_company_dec);
        mJobContent = findViewById(R.id.job_content);
        mJobWelfare = findViewById(R.id.job_welfare);
        mJobTips = findViewById(R.id.job_tips);

        mJobMain = findViewById(R.id.job_main);

        mJobSeeNum = findViewById(R.id.job_see_num);
        mJobSeeView = findViewById(R.id.job_see_view);
        mJobGouTongNum = findViewById(R.id.job_gou_tong_num);
        mJobGouTongView = findViewById(R.id.job_gou_tong_view);
        mJobCollectNum = findViewById(R.id.job_collect_num);
        mJobCollectView = findViewById(R.id.job_collect_view);
        mJobShareNum = findViewById(R.id.job_share_num);
        mJobShareView = findViewById(R.id.job_share_view);
        
        mMeTipView = findViewById(R.id.me_tip_view);
        mJobInfo = findViewById(R.id.job_info);
        mJobEdit = findViewById(R.id.job_edit);
        mJobClose = findViewById(R.id.job_close);
        mBottomButton = findViewById(R.id.bottom_button);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("JOB_ID");
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_job_content;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData fetches the record again each time the screen
        // returns to the foreground, so the view reflects the stored job after coming back from
        // JobEditActivity or any other screen.
        if (null != id) {
            getJobData(id);
        } else {
            finish();
        }
    }

    @Override
    public void initListener() {
        mJobEdit.setOnClickListener(view -> {
            Intent intent = new Intent(this, JobEditActivity.class);
            // A null or empty id leaves the extra off instead of sending an empty value.
            if (!TextUtils.isEmpty(id)) {
                intent.putExtra("JOB_ID", id);
            }
            startActivity(intent);
        });

        mJobClose.setOnClickListener(view -> {
            // Only the states 正常 and 关闭 toggle. A click in any other state does nothing, and
            // initUI already disables the button for those states.
            if ("正常".equals(bean.getState())) {
                closeJob();
            } else if ("关闭".equals(bean.getState())) {
                openJob();
            }
        });
    }

    private void closeJob() {
        MessageDialog dialog = MessageDialog.show(this,
                "确定关闭职位吗？", "关闭后求职者将无法看到您的职位",
                "确定", "取消");
        dialog.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // Both the local bean and its AVObject get the new state, so the next click on the
                // button picks openJob without a reload.
                bean.setState("关闭");
                AVObject jobObj = bean.getAvObject();
                jobObj.put("state", "关闭");

                try {
                    // saveEventually queues the write to be sent when the network allows, so the
                    // button is restyled below without waiting for the server.
                    jobObj.saveEventually();
                } catch (AVException e) {
                    e.printStackTrace();
                }
                // Uses the same label and drawable that initUI uses for a job loaded in the 关闭
                // state.
                mJobClose.setText("已关闭");
                mJobClose.setBackground(getResources().getDrawable(R.drawable.background_button_send_off));
                return false;
            }
        });
    }

    private void openJob() {
        MessageDialog dialog = MessageDialog.show(this,
                "确定打开职位吗？", "打开后职位将重新开启招聘功能",
                "确定", "取消");
        dialog.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // Mirror of closeJob: bean and AVObject both move to 正常, so the next click goes to
                // closeJob.
                bean.setState("正常");
                AVObject jobObj = bean.getAvObject();
                jobObj.put("state", "正常");

                try {
                    jobObj.saveEventually();
                } catch (AVException e) {
                    e.printStackTrace();
                }
                // Uses the same label and drawable that initUI uses for a job loaded in the 正常
                // state.
                mJobClose.setText("关闭职位");
                mJobClose.setBackground(getResources().getDrawable(R.drawable.background_button_send));
                return false;
            }
        });
    }

    private void getJobData(String jobId) {
        // Queries the Jobs class. The two include calls bring the linked company and user objects
        // into the same result, so CompanyBean can read the company without another fetch.
        AVQuery<AVObject> query = new AVQuery<>("Jobs");
        query.include("company");
        query.include("user");
        // storage-core 6.0.5 drops the includes of getInBackground, so the job is found by its id.
        query.whereEqualTo("objectId", jobId);
        query.getFirstInBackground().subscribe(new SimpleObserver<AVObject>() {
            @Override
            public void onNext(AVObject avObject) {
                // Both beans are built before initUI runs, because initUI reads fields from each
                // of them.
                bean = new JobBean(avObject);
                mCompanyBean = new CompanyBean(bean.getCompany());
                initUI();
            }
        });
    }

    private void initUI() {
        // The info block and the bottom buttons are shown only once a record has loaded.
        mJobInfo.setVisibility(View.VISIBLE);
        mBottomButton.setVisibility(View.VISIBLE);
        mJobName.setText(bean.getName());
        mJobDec.setText(bean.getJobDec());

        // For example, payFrom 4000, payTo 8000 and pay type 月 display as 4000-8000/月.
        String pay = bean.getPayFrom() + "-" +bean.getPayTo() + "/" + bean.getPayType();
        mJobPay.setText(pay);

        // Without a company icon, the image view keeps whatever the layout gives it.
        if (mCompanyBean.getIcon() != null) {
            GlideApp.with(this).load(mCompanyBean.getIcon().getUrl()).into(mJobCompanyIcon);
        }
        mJobCompanyName.setText(mCompanyBean.getName());
        mJobCompanyDec.setText(mCompanyBean.getDec());
        mJobWelfare.setText(bean.getWelfare());
        mJobContent.setText(bean.getContent());

        mJobTips.setLayoutManager(new AutoLineFeedLayoutManager());
        mJobTips.setAdapter(new TipsAdapter(bean.getTips()));

        // States other than 正常 and 关闭 disable the button and show the raw state text with the off
        // drawable.
        if ("正常".equals(bean.getState())) {
            mJobClose.setText("关闭职位");
            mJobClose.setBackground(getResources().getDrawable(R.drawable.background_button_send));
        } else if ("关闭".equals(bean.getState())) {
            mJobClose.setText("已关闭");
            mJobClose.setBackground(getResources().getDrawable(R.drawable.background_button_send_off));
        } else {
            mJobClose.setEnabled(false);
            mJobClose.setText(bean.getState());
            mJobClose.setBackground(getResources().getDrawable(R.drawable.background_button_send_off));
        }

        // Views come from bv and chats from pv. Collect and share counts are integer fractions of
        // bv: for example, bv 250 shows 25 collects and 12 shares.
        mJobSeeNum.setText(String.valueOf(bean.getBv()));
        mJobGouTongNum.setText(String.valueOf(bean.getPv()));
        mJobCollectNum.setText(String.valueOf(bean.getBv() / 10));
        mJobShareNum.setText(String.valueOf(bean.getBv() / 20));
    }
}
