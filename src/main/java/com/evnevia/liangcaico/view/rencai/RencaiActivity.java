/*
 * Lists the Rencai records saved for the current user's company, newest update first, twenty per
 * page, and opens the detail screen for the resume each record points to. onResume reloads from
 * page zero every time the screen comes back, and the adapter's load-more footer asks for each
 * following page. Both paths go through getRencai, which shares the index field between them, so a
 * refresh always resets paging.
 */
package com.evnevia.liangcaico.view.rencai;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.adapter.MyRenCaiAdapter;
import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.bean.data.ResumeData;
import com.evnevia.liangcaico.handler.UserHandler;
import com.evnevia.liangcaico.simple.SimpleObserver;

import java.util.List;

public class RencaiActivity extends BaseActivity {

    private RecyclerView mList;
    private MyRenCaiAdapter mAdapter;

    /**
     * Zero-based number of the last page asked for; the query skips index * limit records, so page
     * 2 starts at record 40.
     */
    private int index = 0;
    private static final int limit = 20;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        mList = findViewById(R.id.list);
        mList.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new MyRenCaiAdapter();
        View emptyView = View.inflate(this, R.layout.view_empty_small, null);
        ((TextView) emptyView.findViewById(R.id.title)).setText("空空如也");
        ((TextView) emptyView.findViewById(R.id.sub)).setText("暂无收录人才");
        ((ImageView) emptyView.findViewById(R.id.icon)).setImageDrawable(getResources().getDrawable(R.drawable.ic_no_data));
        mAdapter.setEmptyView(emptyView);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // The footer calls getRencai(false) when the list is scrolled to its end, which appends
        // the next page rather than replacing the rows.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getRencai(false));

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(RencaiActivity.this, RencaiContentActivity.class);
                // Rows are Rencai records, so the resume comes from their "resume" field;
                // getRencai asks the query to include it so its fields arrive with the page.
                intent.putExtra("data", ResumeData.create(mAdapter.getItem(position).getAVObject("resume")));
                startActivity(intent);
            }
        });

        mList.setAdapter(mAdapter);
    }

    @Override
    public int setContentViewId() {
        return R.layout.layout_my_rencai;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, so the list is rebuilt from page zero instead of
        // keeping pages loaded earlier.
        getRencai(true);
    }

    private void getRencai(boolean isUpdate) {
        // A refresh restarts at page zero; a load-more steps on by one, e.g. from 1 to 2, so skip
        // becomes 2 * 20 = 40.
        index = isUpdate ? 0 : index + 1;
        AVQuery<AVObject> query = new AVQuery<>("Rencai");
        query.whereEqualTo("company", UserHandler.getInstance().getAVCompany());
        query.include("resume");
        query.limit(limit);
        query.skip(index * limit);
        query.orderByDescending("updatedAt");
        query
                .findInBackground()
                .subscribe(new SimpleObserver<List<AVObject>>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull List<AVObject> list) {
                        // A non-empty page replaces the rows on refresh or is appended on
                        // load-more; an empty page marks the end so the footer stops asking, and
                        // on refresh the old rows stay as they are.
                        if (list.size() > 0) {
                            if (isUpdate) {
                                mAdapter.setNewInstance(list);
                            } else {
                                mAdapter.addData(list);
                            }
                            mAdapter.getLoadMoreModule().loadMoreComplete();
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
                            // names the last page that loaded; a failed refresh leaves list and
                            // footer unchanged.
                            index--;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

}
