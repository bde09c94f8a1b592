/*
 * Second step of creating a job. It sets the salary range, salary period and experience
 * requirement on the JobData received from step one, then forwards that JobData to
 * JobCreateActivity3. initData reads the Parcelable DATA extra before calling initUI. initUI
 * writes defaults into both JobData and the labels, so this step can be passed without picking
 * anything. Each row opens a CharacterPickerWindow at the bottom of the screen, and its callback
 * writes the choice to the label and to JobData together.
 */
package com.evnevia.liangcaico.view.job;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import cn.jeesoft.widget.pickerview.CharacterPickerView;
import cn.jeesoft.widget.pickerview.CharacterPickerWindow;

import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.bean.data.JobData;
import com.evnevia.liangcaico.utils.JobTypeUtils;

import java.util.List;

public class JobCreateActivity2 extends BaseActivity {
    private RelativeLayout mRoot;

    private TextView mJobTitle;
    private TextView mJobPayText;
    private LinearLayout mJobPayView;
    private TextView mJobPayTypeText;
    private LinearLayout mJobPayTypeView;
    private TextView mJobExpText;
    private LinearLayout mJobExpView;

    private NestedScrollView mUserinfoInfo;

    private LinearLayout mBottomButton;
    private TextView mJobNext;

    /**
     * Comes from the DATA extra. initUI calls setters on it right away, so this screen must be
     * started with that extra.
     */
    JobData jobData;

    @Override
    protected void initViews() {
        mJobTitle = findViewById(R.id.job_title);
        mJobPayText = findViewById(R.id.job_pay_text);
        mJobPayView = findViewById(R.id.job_pay_view);
        mJobPayTypeText = findViewById(R.id.job_pay_type_text);
        mJobPayTypeView = findViewById(R.id.job_pay_type_view);
        mJobExpText = findViewById(R.id.job_exp_text);
        mJobExpView = findViewById(R.id.job_exp_view);
        mUserinfoInfo = findViewById(R.id.userinfo_info);
        mJobNext = findViewById(R.id.job_next);
        mBottomButton = findViewById(R.id.bottom_button);
        mRoot = findViewById(R.id.root);
    }

    @Override
    protected void initData() {
        jobData = getIntent().getParcelableExtra("DATA");
        initUI();
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_job_create2;
    }

    private void initUI() {
        // Defaults are 4000 to 8000 per month with no experience requirement. Each label is set
        // alongside its stored value.
        jobData.setPayFrom(4000);
        jobData.setPayTo(8000);
        mJobPayText.setText("4000 - 8000");
        jobData.setPayType("月");
        mJobPayTypeText.setText("按月");
        jobData.setExp("不限经验");
        mJobExpText.setText("不限经验");

        mJobPayView.setOnClickListener(view -> changePay());
        mJobPayTypeView.setOnClickListener(view -> changePayType());
        mJobExpView.setOnClickListener(view -> changeExp());
        mJobNext.setOnClickListener(view -> {
            // The defaults fill all three labels, so this check fails only if a label has been
            // emptied.
            if (!checkInput()) {
                return;
            }
            Intent intent = new Intent(this, JobCreateActivity3.class);
            intent.putExtra("DATA", jobData);
            startActivity(intent);
        });
    }

    private boolean checkInput() {
        if (TextUtils.isEmpty(mJobPayText.getText().toString())) {
            showMessage("请选择职位薪资范围");
            return false;
        }
        if (TextUtils.isEmpty(mJobPayTypeText.getText().toString())) {
            showMessage("请填写职位薪资类型");
            return false;
        }
        if (TextUtils.isEmpty(mJobExpText.getText().toString())) {
            showMessage("请填写职位经验要求");
            return false;
        }
        return true;
    }

    private void changePayType() {
        CharacterPickerWindow window = new CharacterPickerWindow(this);
        List<String> payType = JobTypeUtils.getPayType();
        window.getPickerView().setPicker(payType);
        window.setOnoptionsSelectListener((option1, option2, option3) -> {
            // The label shows the entry with a 按 prefix, while JobData stores the bare list entry,
            // matching the 月 default.
            mJobPayTypeText.setText("按" + payType.get(option1));
            jobData.setPayType(payType.get(option1));
        });
        window.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);

    }

    private void changePay() {
        CharacterPickerWindow window = new CharacterPickerWindow(this);
        setPickerData(window.getPickerView());

        window.setOnoptionsSelectListener((option1, option2, option3) -> {
            // The lower bound is the first column's index plus one, in thousands, and the second
            // column adds a width on top of it. For example, indices 2 and 3 give 3000 and 4000 +
            // 3000 = 7000, displayed as 3000-7000.
            int from = (option1 + 1) * 1000;
            int to = (option2 + 1) * 1000 + from;
            mJobPayText.setText(from + "-" + to);
            jobData.setPayFrom(from);
            jobData.setPayTo(to);
        });
        window.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
    }

    private void changeExp() {
        CharacterPickerWindow window = new CharacterPickerWindow(this);
        List<String> jobExp = JobTypeUtils.getJobExp();
        window.getPickerView().setPicker(jobExp);
        window.setOnoptionsSelectListener((option1, option2, option3) -> {
            // The same list entry is stored and displayed, with no prefix.
            jobData.setExp(jobExp.get(option1));
            mJobExpText.setText(jobExp.get(option1));
        });
        window.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Two columns: the second lists the upper bounds offered for the lower bound picked in the
     * first.
     */
    private void setPickerData(CharacterPickerView v) {
        // changePay derives the amounts from the picked indices rather than from these strings, so
        // the list entries need to line up with that thousands arithmetic for the label to match
        // what was shown.
        List<String> options1 = JobTypeUtils.getPayFrom();
        List<List<String>> options2 = JobTypeUtils.getPayToList();
        v.setPicker(options1, options2);
    }
}
