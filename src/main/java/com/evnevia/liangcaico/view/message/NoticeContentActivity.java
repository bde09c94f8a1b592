package com.evnevia.liangcaico.view.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.AVObject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.bean.NoticeBean;
import com.evnevia.liangcaico.handler.JumpHandler;
import com.evnevia.liangcaico.handler.NoticeMessageHandler;
import com.evnevia.liangcaico.simple.SimpleObserver;
import com.evnevia.liangcaico.utils.DateUtil;

import java.util.List;

/**
 * Lists all notices of the type given in the "TYPE" extra. Tapping a row jumps to that notice's
 * url.
 */
public class NoticeContentActivity extends BaseActivity {

    NoticeAdapter mAdapter;
    private RecyclerView mList;
    private ImageView mBack;
    private TextView mTitle;
    private RelativeLayout mTitleBar;

    @Override
    protected void initViews() {
        mList = findViewById(R.id.list);
        mBack = findViewById(R.id.back);
        mTitle = findViewById(R.id.title);
        mTitleBar = findViewById(R.id.title_bar);
    }

    @Override
    protected void initData() {
        String type = getIntent().getStringExtra("TYPE");
        // Without a type nothing is loaded and the title keeps its layout default.
        if (!TextUtils.isEmpty(type)) {
            getNotice(type);
            mTitle.setText(type + "消息");
        }
    }

    /**
     * The adapter is attached empty first. setNewInstance later replaces its whole list with the
     * query result.
     */
    private void getNotice(String type) {
        mList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NoticeAdapter();
        mList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                JumpHandler.jump(NoticeContentActivity.this, mAdapter.getItem(i).getString("url"));
            }
        });
        NoticeMessageHandler.getInstance().getNotice(type).subscribe(new SimpleObserver<List<AVObject>>() {
            @Override
            public void onNext(List<AVObject> noticeContent) {
                mAdapter.setNewInstance(noticeContent);
            }
        });
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_notice_content;
    }

    public static class NoticeAdapter extends BaseQuickAdapter<AVObject, NoticeAdapter.ViewHolder> {

        public NoticeAdapter() {
            super(R.layout.item_notice);
        }

        @Override
        protected void convert(@NonNull ViewHolder viewHolder, AVObject aVObject) {
            NoticeBean bean = new NoticeBean(aVObject);
            viewHolder.mContent.setText(bean.getContent());
            // The else branch must set VISIBLE again because row holders are reused. Otherwise a
            // row that once hid the sub line would keep it hidden.
            if (TextUtils.isEmpty(bean.getSub())) {
                viewHolder.mSub.setVisibility(View.GONE);
            } else {
                viewHolder.mSub.setVisibility(View.VISIBLE);
                viewHolder.mSub.setText(bean.getSub());
            }
            viewHolder.mTime.setText(DateUtil.convertToShowStr(bean.getCreatedAt()));
        }

        /**
         * Looks up the three row views once per holder instead of on each bind.
         */
        public static class ViewHolder extends BaseViewHolder {

            TextView mContent;
            TextView mSub;
            TextView mTime;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                mContent = itemView.findViewById(R.id.contetn);
                mSub = itemView.findViewById(R.id.sub);
                mTime = itemView.findViewById(R.id.time);
            }
        }
    }
}
