/*
 * First step of creating a job. The user picks a job type in a two-level dialog, which prefills
 * the name, content and welfare fields; the user can then edit all four fields and move on. A
 * JobData created in initData collects the values. The Next button checks that no field is empty,
 * copies the current texts into JobData and passes it as the Parcelable DATA extra to
 * JobCreateActivity2. Because Next reads the views, text typed after choosing a type takes
 * priority over the prefilled defaults.
 */
package com.evnevia.liangcaico.view.job;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kongzue.dialog.v3.CustomDialog;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.adapter.JobTypeAdapter;
import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.bean.JobTypeBean;
import com.evnevia.liangcaico.bean.data.JobData;
import com.evnevia.liangcaico.handler.JobTypeHandler;
import com.evnevia.liangcaico.utils.JobTypeUtils;

public class JobCreateActivity1 extends BaseActivity {

    private RelativeLayout mRoot;

    private TextView mJobTitle;
    private TextView mJobTypeTitle;
    private TextView mJobTypeText;
    private LinearLayout mJobTypeView;
    private TextView mJobNameText;
    private LinearLayout mJobNameView;
    private EditText mJobContentText;
    private LinearLayout mJobContentView;
    private EditText mJobWelfareText;
    private LinearLayout mJobWelfareView;

    private LinearLayout mBaseMore;

    private NestedScrollView mUserinfoInfo;

    private LinearLayout mBottomButton;
    private TextView mJobDelete;
    private TextView mJobNext;

    /**
     * Created fresh in initData for each launch. setDefaultInfo fills it first, and the Next click
     * fills it again from the views.
     */
    JobData jobData;

    @Override
    protected void initViews() {
        mJobTitle = findViewById(R.id.job_title);
        mJobTypeTitle = findViewById(R.id.job_type_title);
        mJobTypeText = findViewById(R.id.job_type_text);
        mJobTypeView = findViewById(R.id.job_type_view);
        mJobNameText = findViewById(R.id.job_name_text);
        mJobNameView = findViewById(R.id.job_name_view);
        mJobContentText = findViewById(R.id.job_content_text);
        mJobContentView = findViewById(R.id.job_content_view);
        mJobWelfareText = findViewById(R.id.job_welfare_text);
        mJobWelfareView = findViewById(R.id.job_welfare_view);

        mBaseMore = findViewById(R.id.base_more);

        mUserinfoInfo = findViewById(R.id.userinfo_info);
        mJobDelete = findViewById(R.id.job_delete);
        mJobNext = findViewById(R.id.job_next);
        mBottomButton = findViewById(R.id.bottom_button);
        mRoot = findViewById(R.id.root);
    }

    @Override
    protected void initData() {
        jobData = new JobData();
        initUI();
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_job_create1;
    }

    private void initUI() {
        mJobTypeView.setOnClickListener(view -> {
            changeJobType();
        });
        mJobNext.setOnClickListener(view -> {
            // checkInput stops at the first empty field and shows only that field's message.
            if (!checkInput()) {
                return;
            }
            // Reads the views rather than keeping the values setDefaultInfo stored, so any edits
            // the user made to the prefilled text are what go forward.
            jobData.setType(mJobTypeText.getText().toString());
            jobData.setName(mJobNameText.getText().toString());
            jobData.setContent(mJobContentText.getText().toString());
            jobData.setWelfare(mJobWelfareText.getText().toString());
            Intent intent = new Intent(this, JobCreateActivity2.class);
            intent.putExtra("DATA", jobData);
            startActivity(intent);
        });
    }

    private boolean checkInput() {
        // Checked in screen order (type, name, content, welfare); only the first empty one is
        // reported.
        if (TextUtils.isEmpty(mJobTypeText.getText().toString())) {
            showMessage("请选择职位类型");
            return false;
        }
        if (TextUtils.isEmpty(mJobNameText.getText().toString())) {
            showMessage("请填写职位名称");
            return false;
        }
        if (TextUtils.isEmpty(mJobContentText.getText().toString())) {
            showMessage("请填写职位内容");
            return false;
        }
        if (TextUtils.isEmpty(mJobWelfareText.getText().toString())) {
            showMessage("请填写职位待遇");
            return false;
        }
        return true;
    }

    private void changeJobType() {
        // The left list holds top-level types and the right list holds their subtypes. Picking a
        // subtype fills the form and closes the dialog.
        View v = View.inflate(this, R.layout.layout_job_type, null);

        RecyclerView jobType = v.findViewById(R.id.job_type);
        RecyclerView jobSubType = v.findViewById(R.id.job_type_sub);
        jobType.setLayoutManager(new LinearLayoutManager(this));
        JobTypeAdapter adapter = new JobTypeAdapter(JobTypeHandler.getInstance().getJobTypeList());
        jobType.setAdapter(adapter);

        jobSubType.setLayoutManager(new LinearLayoutManager(this));
        // Before any click, the right list shows the subtypes of the first top-level type, so this
        // requires the top-level list to be non-empty.
        JobTypeAdapter subAdapter = new JobTypeAdapter(JobTypeHandler.getInstance().getJobTypeSubList(JobTypeHandler.getInstance().getJobTypeList().get(0)), false);
        jobSubType.setAdapter(subAdapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Replaces the right list's data with the clicked type's subtypes and highlights
                // the clicked row.
                subAdapter.setNewInstance(JobTypeHandler.getInstance().getJobTypeSubList(adapter.getData().get(i)));
                adapter.setClickTextColor(i);
            }
        });
        // Created before the subtype listener so that listener's lambda can capture it and dismiss
        // it.
        CustomDialog dialog = CustomDialog.show(this, v).setFullScreen(true);
        subAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            JobTypeBean bean = subAdapter.getData().get(i);
            setDefaultInfo(bean.getName());
            dialog.doDismiss();
        });
    }

    /**
     * The subtype name becomes both the type and the default job name, and JobTypeUtils supplies
     * default content and welfare text for that name. mBaseMore, which holds the rest of the form,
     * is made visible once a type is picked.
     */
    private void setDefaultInfo(String name) {
        mBaseMore.setVisibility(View.VISIBLE);
        mJobTypeText.setText(name);
        mJobNameText.setText(name);
        mJobContentText.setText(JobTypeUtils.getContent(name));
        mJobWelfareText.setText(JobTypeUtils.getWelfare(name));

        // Mirrors the view texts into jobData. The Next click overwrites these values with
        // whatever the fields hold at that point.
        jobData.setType(name);
        jobData.setName(name);
        jobData.setContent(JobTypeUtils.getContent(name));
        jobData.setWelfare(JobTypeUtils.getWelfare(name));
    }
}
