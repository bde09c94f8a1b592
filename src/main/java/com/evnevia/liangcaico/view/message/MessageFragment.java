package com.evnevia.liangcaico.view.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kongzue.dialog.interfaces.OnNotificationClickListener;
import com.kongzue.dialog.v3.Notification;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.adapter.MessageAdapter;
import com.evnevia.liangcaico.base.BaseFragment;
import com.evnevia.liangcaico.bean.NoticeBean;
import com.evnevia.liangcaico.handler.IMHandler;
import com.evnevia.liangcaico.handler.JumpHandler;
import com.evnevia.liangcaico.handler.NoticeMessageHandler;
import com.evnevia.liangcaico.simple.SimpleObserver;
import com.evnevia.liangcaico.utils.DateUtil;

/**
 * Message tab with the conversation list, the latest notice summary and an unread-notice badge.
 * The badge count is mirrored onto the home icon passed in.
 */
public class MessageFragment extends BaseFragment {

    private ImageView mMessageMore;
    private RecyclerView mMessageList;
    private TextView mMessageTitle;
    private LinearLayout mMessageCustomerView;
    private LinearLayout mMessageNoticeView;
    private TextView mMessageNoticeContent;
    private LinearLayout mError;
    private MessageAdapter mAdapter;
    private TextView mMessageNoticeNum;
    private TextView mMessageNoticeTime;
    private TextView mMessageCustomerNum;

    TextView mHomeIconNum;

    /**
     * The home badge view comes from the host and may be null; every use checks for that.
     */
    public MessageFragment(TextView icon) {
        mHomeIconNum = icon;
    }

    /** For the fragment manager, which makes the tab anew when its screen is recreated. */
    public MessageFragment() {
        this(null);
    }

    public static MessageFragment newInstance(TextView homeIconNum) {
        return new MessageFragment(homeIconNum);
    }

    @Override
    protected void initViews(View view) {
        mMessageMore = view.findViewById(R.id.message_more);
        mMessageList = view.findViewById(R.id.message_list);
        mMessageTitle = view.findViewById(R.id.message_title);
        mMessageNoticeContent = view.findViewById(R.id.message_notice_content);
        mMessageNoticeView = view.findViewById(R.id.message_notice_view);
        mMessageCustomerView = view.findViewById(R.id.message_customer_view);
        mError = view.findViewById(R.id.error);
        mMessageNoticeNum = view.findViewById(R.id.message_notice_num);
        mMessageCustomerNum = view.findViewById(R.id.message_customer_num);
        mMessageNoticeTime = view.findViewById(R.id.message_notice_time);
    }

    @Override
    protected void initData() {
        // Shows the error banner when the IM client is not initialised. Tapping the banner only
        // hides it.
        if (IMHandler.getInstance().isInit()) {
            mError.setVisibility(View.GONE);
        } else {
            mError.setVisibility(View.VISIBLE);
        }
        NoticeBean bean = NoticeMessageHandler.getInstance().getBean();
        mMessageNoticeContent.setText(bean.getContent());
        mMessageNoticeTime.setText(DateUtil.convertToShowStr(bean.getCreatedAt()));
        mMessageList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the conversation list as it is at this moment.
        mAdapter = new MessageAdapter(IMHandler.getInstance().getConversations());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                Intent intent = new Intent(getActivity(), TalkActivity.class);
                // "ID" is the extra key TalkActivity receives the conversation id under.
                intent.putExtra("ID", mAdapter.getItem(i).getConversationId());
                startActivity(intent);
            }
        });
        mMessageList.setAdapter(mAdapter);
    }

    /**
     * Fetches the unread notice count and syncs both badges with it. Zero or below hides them.
     */
    private void isNewNotice() {
        NoticeMessageHandler.getInstance().isNewNotice().subscribe(new SimpleObserver<Integer>() {
            @Override
            public void onNext(Integer num) {
                if (num > 0) {
                    mMessageNoticeNum.setVisibility(View.VISIBLE);
                    mMessageNoticeNum.setText(String.valueOf(num));
                    if (mHomeIconNum != null) {
                        mHomeIconNum.setVisibility(View.VISIBLE);
                        mHomeIconNum.setText(String.valueOf(num));
                    }
                } else {
                    mMessageNoticeNum.setVisibility(View.GONE);
                    // Reset to "0" rather than cleared so the increment in the new-notice callback
                    // parses a number: "0" becomes "1".
                    mMessageNoticeNum.setText("0");
                    if (mHomeIconNum != null) {
                        mHomeIconNum.setVisibility(View.GONE);
                        mHomeIconNum.setText("0");
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Runs for each incoming notice. It shows an in-app notification that jumps to the notice
        // url, bumps the badge by one and replaces the summary.
        NoticeMessageHandler.getInstance().setNewNoticeCallback(object -> {
            // A tab that is gone shows nothing.
            if (!isAdded()) {
                return;
            }
            Notification.build(getActivity(), object.getString("content"))
                    .setIconResId(R.drawable.ic_notice)
                    .setTitle(object.getString("type") + "通知")
                    .setOnNotificationClickListener(new OnNotificationClickListener() {
                        @Override
                        public void onClick() {
                            JumpHandler.jump(getActivity(), object.getString("url"));
                        }
                    })
                    .setDurationTime(Notification.DURATION_TIME.LONG)
                    .showNotification();
            mMessageNoticeNum.setVisibility(View.VISIBLE);
            // Empty text counts as zero; otherwise the value is incremented, e.g. "3" becomes "4".
            // The badge text must stay a plain integer for parseInt.
            if (TextUtils.isEmpty(mMessageNoticeNum.getText().toString())) {
                mMessageNoticeNum.setText("1");
            } else {
                mMessageNoticeNum.setText(String.valueOf(Integer.parseInt(mMessageNoticeNum.getText().toString()) + 1));
            }
            if (mHomeIconNum != null) {
                mHomeIconNum.setVisibility(View.VISIBLE);
                // The home badge copies the fragment badge so both show the same count.
                mHomeIconNum.setText(mMessageNoticeNum.getText());
            }
            mMessageNoticeContent.setText(object.getString("content"));
            mMessageNoticeTime.setText(DateUtil.convertToShowStr(object.getCreatedAt()));
        });
        mMessageCustomerView.setOnClickListener(view -> {

        });
        mMessageNoticeView.setOnClickListener(view -> {
            JumpHandler.jump(getActivity(), NoticeMessageActivity.class);
        });
        mError.setOnClickListener(view -> {
            mError.setVisibility(View.GONE);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-querying on every resume replaces the locally incremented count with the handler's
        // figure, e.g. after the notice screens mark items read.
        isNewNotice();
    }

    @Override
    public int setContentViewId() {
        return R.layout.fragment_message;
    }
}
