/*
 * Lists the applications sent to the current company and lets the company act on them. loadTD
 * queries "Post" rows for this company whose state equals the success literal, 20 per page, and
 * fetches the linked resume, job and user in the same query. The first page replaces the adapter's
 * data, and later pages, asked for by the load-more footer, are appended. Tapping a row marks it
 * checked, greys its text, records a click on its resume, and offers an in-app chat or a phone
 * call to the applicant.
 */
package com.evnevia.liangcaico.view.me;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.AVException;
import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.kongzue.dialog.v3.BottomMenu;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.adapter.JobPostAdapter;
import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.bean.data.ResumeData;
import com.evnevia.liangcaico.handler.IMHandler;
import com.evnevia.liangcaico.handler.RencaiHandler;
import com.evnevia.liangcaico.handler.UserHandler;
import com.evnevia.liangcaico.simple.SimpleObserver;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Arrays;
import java.util.List;

public class JobTdActivity extends BaseActivity {
    private JobPostAdapter mAdapter;
    private static final int limit = 20;
    /**
     * Zero-based page number: loadTD advances it before querying, and onError steps it back.
     */
    private int index = 0;

    @Override
    protected void initViews() {
        RecyclerView mList = findViewById(R.id.list);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new JobPostAdapter();
        // Shown only while the adapter has no rows, for example when the first page comes back
        // empty.
        View emptyView = View.inflate(this, R.layout.view_empty_small, null);
        ((TextView) emptyView.findViewById(R.id.title)).setText("空空如也");
        ((TextView) emptyView.findViewById(R.id.sub)).setText("暂无新投递");
        ((ImageView) emptyView.findViewById(R.id.icon)).setImageDrawable(getResources().getDrawable(R.drawable.ic_no_data));
        mAdapter.setEmptyView(emptyView);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // Each footer request loads the next page and never refreshes.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadTD(false);
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                AVObject jobItem = mAdapter.getItem(position);
                // The flag is set locally at once, and saveEventually queues the write until the
                // network allows it.
                jobItem.put("checked", true);
                try {
                    jobItem.saveEventually();
                } catch (AVException e) {
                    e.printStackTrace();
                }
                // The row's name and wanted-job text are greyed right away, without waiting for
                // the save.
                TextView viewContent = (TextView) (mAdapter.getViewByPosition(position, R.id.rencai_name));
                viewContent.setTextColor(getResources().getColor(R.color.text_sub_title));
                TextView wantContent = (TextView) (mAdapter.getViewByPosition(position, R.id.rencai_want_jobs));
                wantContent.setTextColor(getResources().getColor(R.color.text_sub_title));
                // Depends on the resume included by the query; the click is recorded against that
                // resume's object id.
                RencaiHandler.getInstance().saveClick(mAdapter.getItem(position).getAVObject("resume").getObjectId());
                BottomMenu.show(JobTdActivity.this, Arrays.asList("在线沟通", "拨打电话"), (dialog, which) -> {
                    // Index 0 opens a chat built from the resume's user id, name, icon and wanted
                    // job.
                    if (which == 0) {
                        ResumeData resumeData = ResumeData.create(mAdapter.getItem(position).getAVObject("resume"));
                        IMHandler.getInstance().talk(JobTdActivity.this, resumeData.getUserId(),
                                resumeData.getName(), resumeData.getIcon(), resumeData.getWantJob());
                    }
                    // ACTION_CALL places the call directly, so CALL_PHONE is requested first and a
                    // refusal only shows a toast.
                    if (which == 1) {
                        RxPermissions rxPermissions = new RxPermissions(JobTdActivity.this);
                        rxPermissions.requestEach(Manifest.permission.CALL_PHONE)
                                .subscribe(permission -> {
                                    if (permission.granted) {
                                        // The number dialed is the linked user's username field.
                                        Intent intent = new Intent(
                                                Intent.ACTION_CALL, Uri.parse("tel:" + mAdapter.getItem(position).getAVObject("user").getString("username")));
                                        startActivity(intent);// 权限被授予
                                    } else {
                                        Toast.makeText(JobTdActivity.this, "没有拨打电话权限，请到设置手动打开APP相关权限", Toast.LENGTH_SHORT).show();// 权限被拒绝
                                    }
                                });
                    }
                });
            }
        });
        mList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        loadTD(true);
    }

    private void loadTD(boolean isUpdate) {
        // A refresh restarts at page 0, and any other call moves one page on. Example: a refresh
        // queries with skip 0, then two footer loads use skip 20 and 40.
        index = isUpdate ? 0 : (index + 1);
        AVQuery<AVObject> query = new AVQuery<>("Post");
        query.whereEqualTo("company", AVObject.createWithoutData("Company", UserHandler.getInstance().getCompanyId()));
        query.limit(limit);
        query.skip(index * limit);
        // These pointers bring the linked objects with each post, and the click handler reads them
        // without further queries.
        query.include("resume");
        query.include("job");
        query.include("user");
        query.whereEqualTo("state", "投递成功");
        // updatedAt is the main order, newest first; checked only breaks ties, putting checked
        // rows first.
        query.addDescendingOrder("updatedAt");
        query.addDescendingOrder("checked");
        query.findInBackground().subscribe(new SimpleObserver<List<AVObject>>() {
            @Override
            public void onNext(List<AVObject> list) {
                // A non-empty page, even one shorter than 20, only completes the footer, so the
                // next scroll asks again and the empty page that follows ends loading. An empty
                // first page leaves the adapter unchanged, so the empty view stays.
                if (list.size() > 0) {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                    if (isUpdate) {
                        mAdapter.setNewInstance(list);
                    } else {
                        mAdapter.addData(list);
                    }
                } else {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed refresh changes nothing here, since index is already 0.
                super.onError(e);
                // A failed next page is asked for again, from the same index, when the
                // footer is tapped.
                if (!isUpdate) {
                    index--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }


    @Override
    public int setContentViewId() {
        return R.layout.activity_job_td;
    }
}
