/*
 * Shows a paged list of resumes that are not hidden and have a name, newest update first, twenty
 * per page, and opens the detail screen for a tapped resume. initData loads page zero and the
 * adapter's load-more footer asks for each next page; both go through loadRencai, which shares the
 * index field. A job-type picker opens in a full-screen dialog where the user picks a type and
 * then a subtype, whose name goes into the header label. The search bar only answers with a toast.
 */
package com.evnevia.liangcaico.view.rencai;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.kongzue.dialog.v3.CustomDialog;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.adapter.JobTypeAdapter;
import com.evnevia.liangcaico.adapter.RenCaiAdapter;
import com.evnevia.liangcaico.base.BaseFragment;
import com.evnevia.liangcaico.bean.JobTypeBean;
import com.evnevia.liangcaico.bean.data.ResumeData;
import com.evnevia.liangcaico.handler.JobTypeHandler;
import com.evnevia.liangcaico.simple.SimpleObserver;

import java.util.List;

public class RencaiFragment extends BaseFragment {

    private RenCaiAdapter mAdapter;

    private RelativeLayout mSearchView;

    private LinearLayout mJobType;
    private TextView mJobTypeText;

    /**
     * Zero-based number of the last page asked for; the query skips index * limit records, so page
     * 3 starts at record 60.
     */
    private int index = 0;
    private static final int limit = 20;

    public static RencaiFragment newInstance() {
        return new RencaiFragment();
    }

    @Override
    public int setContentViewId() {
        return R.layout.fragment_rencai;
    }

    @Override
    protected void initViews(View view) {

        RecyclerView list = view.findViewById(R.id.list);

        list.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter = new RenCaiAdapter();
        View emptyView = View.inflate(getContext(), R.layout.view_empty_small, null);
        ((TextView) emptyView.findViewById(R.id.title)).setText("空空如也");
        ((TextView) emptyView.findViewById(R.id.sub)).setText("暂无相关人才数据");
        ((ImageView) emptyView.findViewById(R.id.icon)).setImageDrawable(getResources().getDrawable(R.drawable.ic_no_data));
        mAdapter.setEmptyView(emptyView);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // The footer calls loadRencai(false) at the end of the list, appending the next page
        // instead of replacing the rows.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadRencai(false));

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(getContext(), RencaiContentActivity.class);
                // Rows here are Resume records themselves, so they go straight to
                // ResumeData.create, unlike the nested "resume" field read on the company list.
                intent.putExtra("data", ResumeData.create(mAdapter.getItem(position)));
                startActivity(intent);
            }
        });

        list.setAdapter(mAdapter);

        mJobType = view.findViewById(R.id.job_type);
        mJobType.setOnClickListener(v -> changeJobType());
        mJobTypeText = view.findViewById(R.id.job_type_text);
        mSearchView = view.findViewById(R.id.job_search_view);
    }

    @Override
    public void initListener() {
        mSearchView.setOnClickListener(view -> {
            // Tapping the search bar only shows this toast; no search screen is opened.
            Toast.makeText(getContext(), "抢先体验版暂不提供增值服务", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    protected void initData() {
        loadRencai(true);
    }

    private void loadRencai(boolean isUpdate) {
        // A refresh restarts at page zero; a load-more steps on by one, e.g. from 2 to 3, so skip
        // becomes 3 * 20 = 60.
        index = isUpdate ? 0 : index + 1;
        AVQuery<AVObject> query = new AVQuery<>("Resume");
        // Only resumes whose isHide is false and whose name field exists are listed.
        query.whereEqualTo("isHide", false);
        query.whereExists("name");
        query.limit(limit);
        query.skip(index * limit);
        query.orderByDescending("updatedAt");
        query
                .findInBackground()
                .subscribe(new SimpleObserver<List<AVObject>>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull List<AVObject> list) {
                        // A non-empty page finishes the footer's loading state, then replaces the
                        // rows on refresh or appends them on load-more; an empty page ends paging,
                        // and on refresh the old rows stay in place.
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
                        super.onError(e);
                        // A failed next page is asked for again, from the same index, when the
                        // footer is tapped.
                        if (!isUpdate) {
                            // Undoes the increment made at the start of this call, so index again
                            // names the last page that loaded; a failed refresh changes nothing on
                            // screen.
                            index--;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Builds a two-column picker: the left list holds the top-level job types and the right list
     * their subtypes, starting with those of the first type, so getJobTypeList must not be empty
     * or get(0) throws. Picking a subtype is what closes the dialog.
     */
    private void changeJobType() {
        View v = View.inflate(getContext(), R.layout.layout_job_type, null);
        RecyclerView jobType = v.findViewById(R.id.job_type);
        RecyclerView jobSubType = v.findViewById(R.id.job_type_sub);
        jobType.setLayoutManager(new LinearLayoutManager(getContext()));
        JobTypeAdapter typeAdapter = new JobTypeAdapter(JobTypeHandler.getInstance().getJobTypeList());
        jobType.setAdapter(typeAdapter);

        jobSubType.setLayoutManager(new LinearLayoutManager(getContext()));
        JobTypeAdapter subAdapter = new JobTypeAdapter(
                JobTypeHandler.getInstance().getJobTypeSubList(JobTypeHandler.getInstance().getJobTypeList().get(0)),
                false
        );
        jobSubType.setAdapter(subAdapter);

        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View v, int position) {
                // Tapping a type swaps the right list to that type's subtypes and calls
                // setClickTextColor with the tapped position.
                subAdapter.setNewInstance(JobTypeHandler.getInstance().getJobTypeSubList(typeAdapter.getData().get(position)));
                typeAdapter.setClickTextColor(position);
            }
        });

        // The dialog is created before subAdapter's listener, because that listener captures it to
        // close it.
        CustomDialog dialogJobType = CustomDialog.show((AppCompatActivity) getActivity(), v).setFullScreen(true);

        subAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View v, int position) {
                // The picked subtype's name goes into the header label and the dialog is closed;
                // the list query is left as it was.
                JobTypeBean bean = subAdapter.getData().get(position);
                mJobTypeText.setText(bean.getName());
                dialogJobType.doDismiss();
            }
        });
    }

}
