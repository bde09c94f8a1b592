/*
 * Shows a vertical RecyclerView bound to a RenCaiAdapter that starts empty. initData adds nothing,
 * so no rows are put into the list here, and the screen uses the shared list-view layout.
 */
package com.evnevia.liangcaico.view.me;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.adapter.RenCaiAdapter;
import com.evnevia.liangcaico.base.BaseActivity;

public class GouTongActivity extends BaseActivity {
    private RecyclerView mList;
    private RenCaiAdapter mAdapter;

    @Override
    protected void initViews() {
        mList = findViewById(R.id.list);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RenCaiAdapter();
        mList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_list_view;
    }
}
