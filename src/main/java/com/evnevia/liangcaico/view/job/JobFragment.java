/*
 * Shows the logged-in user's company's job postings as a paged list, with the most recently
 * updated first. Each onResume reloads page 0 and replaces the rows. The adapter's load-more
 * footer calls loadJobs(false) to fetch the next page and append it. The index field holds the
 * last page requested and is shared by both paths, so a reload also resets paging. Tapping a row
 * opens that job's detail screen with its object id, and the push button opens job creation.
 */
package com.evnevia.liangcaico.view.job;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.adapter.JobsAdapter;
import com.evnevia.liangcaico.base.BaseFragment;
import com.evnevia.liangcaico.handler.UserHandler;
import com.evnevia.liangcaico.simple.SimpleObserver;

import java.util.List;

public class JobFragment extends BaseFragment {

    /**
     * Page size, and also the multiplier for skip: page 2 skips 2*20=40 rows.
     */
    private static final int limit  = 20;
    /**
     * Zero-based number of the page last requested. loadJobs moves it before querying, and onError
     * steps it back after a failed next page.
     */
    private int               index = 0;
    private RecyclerView      mList;
    private JobsAdapter       mAdapter;
    private LinearLayout mPush;

    public static JobFragment newInstance() {
        return new JobFragment();
    }


    @Override
    protected void initViews(View v) {
        RecyclerView mList=v.findViewById(R.id.list);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new JobsAdapter();
        View emptyView = View.inflate(getContext(), R.layout.view_empty_small, null);
        ((TextView) emptyView.findViewById(R.id.title)).setText("空空如也");
        ((TextView) emptyView.findViewById(R.id.sub)).setText("暂无相关人才数据");
        ((ImageView) emptyView.findViewById(R.id.icon))
                .setImageDrawable(getResources().getDrawable(R.drawable.ic_no_data));
        // The adapter shows this view when it holds no rows, for example after a reload that
        // returns no jobs.
        mAdapter.setEmptyView(emptyView);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // Scrolling to the footer fetches the next page with isUpdate false, so the new rows are
        // appended rather than replacing the list.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadJobs(false));
        mList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent =new Intent(getActivity(),JobContentActivity.class);
                // The detail screen reads the id under the key JOB_ID. position is the tapped
                // row's index in the adapter's data.
                intent.putExtra("JOB_ID",mAdapter.getItem(position).getObjectId());
                startActivity(intent);
            }
        });
        mPush=v.findViewById(R.id.push);
        mPush.setOnClickListener(v1 -> startActivity(new Intent(getActivity(), JobCreateActivity1.class)));
    }

    private void loadJobs(boolean isUpdate) {
        // A reload starts over at page 0. Otherwise the page advances, for example from 1 to 2,
        // which gives a skip of 40 below.
        index = isUpdate ? 0 : index + 1;
        AVQuery<AVObject> query = new AVQuery<>("Jobs");
        // Only jobs whose company field matches the current user's company are returned.
        query.whereEqualTo("company", UserHandler.getInstance().getAVCompany());
        query.limit(limit);
        query.skip(index * limit);
        // Skip-based paging needs a fixed order, so pages are cut from a list sorted by newest
        // update first.
        query.orderByDescending("updatedAt");
        query.findInBackground().subscribe(new SimpleObserver<List<AVObject>>() {
            @Override
            public void onNext(List<AVObject> jobs) {
                // A non-empty page ends the footer's loading state. A reload then replaces every
                // row, while a next page is appended after the existing rows.
                if (jobs.size() > 0) {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                    if (isUpdate)
                        mAdapter.setNewInstance(jobs);
                    else
                        mAdapter.addData(jobs);
                } else {
                    // An empty result on reload clears the list so the empty view shows. In both
                    // cases the footer is marked as having no more data.
                    if (isUpdate)
                        mAdapter.setNewInstance(null);
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable e) {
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
    public void onResume() {
        super.onResume();
        // Runs on every return to this fragment, so the list is fetched again from page 0 each
        // time it comes back into view.
        loadJobs(true);
    }

    /**
     * Scrolls the list back to its first job (a double tap on the home screen's job tab).
     */
    public void toTop() {
        ((RecyclerView) getView().findViewById(R.id.list)).scrollToPosition(0);
    }

    @Override
    protected void initData() {

    }

    @Override
    public int setContentViewId() {
        return R.layout.fragment_job;
    }
}
