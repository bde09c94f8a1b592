package com.evnevia.liangcaico.view.message;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.leancloud.AVObject;

import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.handler.NoticeMessageHandler;
import com.evnevia.liangcaico.simple.SimpleObserver;
import com.evnevia.liangcaico.utils.DateUtil;

/**
 * Overview of the four notice categories. Each row shows an unread dot plus the latest notice's
 * content and time.
 */
public class NoticeMessageActivity extends BaseActivity {

    private ImageView mBack;
    private RelativeLayout mTitleBar;
    private View mNoticeJobNum;
    private TextView mNoticeJobContent;
    private TextView mNoticeJobTime;
    private LinearLayout mNoticeJob;
    private View mNoticeFriendNum;
    private TextView mNoticeFriendContent;
    private TextView mNoticeFriendTime;
    private LinearLayout mNoticeFriend;
    private View mNoticePartyNum;
    private TextView mNoticePartyContent;
    private TextView mNoticePartyTime;
    private LinearLayout mNoticeParty;
    private View mNoticeSysNum;
    private TextView mNoticeSysContent;
    private TextView mNoticeSysTime;
    private LinearLayout mNoticeSys;

    @Override
    protected void initViews() {
        mBack = findViewById(R.id.back);
        mTitleBar = findViewById(R.id.title_bar);
        mNoticeJobNum = findViewById(R.id.notice_job_num);
        mNoticeJobContent = findViewById(R.id.notice_job_content);
        mNoticeJobTime = findViewById(R.id.notice_job_time);
        mNoticeJob = findViewById(R.id.notice_job);
        mNoticeFriendNum = findViewById(R.id.notice_friend_num);
        mNoticeFriendContent = findViewById(R.id.notice_friend_content);
        mNoticeFriendTime = findViewById(R.id.notice_friend_time);
        mNoticeFriend = findViewById(R.id.notice_friend);
        mNoticePartyNum = findViewById(R.id.notice_party_num);
        mNoticePartyContent = findViewById(R.id.notice_party_content);
        mNoticePartyTime = findViewById(R.id.notice_party_time);
        mNoticeParty = findViewById(R.id.notice_party);
        mNoticeSysNum = findViewById(R.id.notice_sys_num);
        mNoticeSysContent = findViewById(R.id.notice_sys_content);
        mNoticeSysTime = findViewById(R.id.notice_sys_time);
        mNoticeSys = findViewById(R.id.notice_sys);
    }

    @Override
    protected void initData() {
        // These type strings are the category keys for NoticeMessageHandler and are passed on to
        // NoticeContentActivity. They must match the ones used in initListener.
        getNoticeCount("职位", mNoticeJobNum, mNoticeJobContent, mNoticeJobTime);
        getNoticeCount("人才", mNoticeFriendNum, mNoticeFriendContent, mNoticeFriendTime);
        getNoticeCount("活动", mNoticePartyNum, mNoticePartyContent, mNoticePartyTime);
        getNoticeCount("系统", mNoticeSysNum, mNoticeSysContent, mNoticeSysTime);
    }

    /**
     * Runs two independent queries whose results may arrive in either order. The count only
     * toggles the dot, and the last notice fills the content and time.
     */
    private void getNoticeCount(String type, View num, TextView content, TextView time) {
        NoticeMessageHandler.getInstance().getNoticeCount(type).subscribe(new SimpleObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                // Only a dot is shown, not the number: any count above zero makes it visible.
                if (integer > 0) {
                    num.setVisibility(View.VISIBLE);
                } else {
                    num.setVisibility(View.GONE);
                }
            }
        });
        NoticeMessageHandler.getInstance().getLastNotice(type).subscribe(new SimpleObserver<AVObject>() {
            @Override
            public void onNext(AVObject aVObject) {
                content.setText(aVObject.getString("content"));
                time.setText(DateUtil.convertToShowStr(aVObject.getCreatedAt()));
            }
        });
    }

    @Override
    public void initListener() {
        mNoticeJob.setOnClickListener(view -> clickItem("职位", mNoticeJobNum));
        mNoticeFriend.setOnClickListener(view -> clickItem("人才", mNoticeFriendNum));
        mNoticeParty.setOnClickListener(view -> clickItem("活动", mNoticePartyNum));
        mNoticeSys.setOnClickListener(view -> clickItem("系统", mNoticeSysNum));
    }

    private void clickItem(String type, View num) {
        // Marks the category read and hides its dot at once, rather than waiting for a new count
        // query.
        NoticeMessageHandler.getInstance().read(type);
        num.setVisibility(View.GONE);
        Intent intent = new Intent(this, NoticeContentActivity.class);
        // "TYPE" is the extra key NoticeContentActivity reads the category from.
        intent.putExtra("TYPE", type);
        startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_notice;
    }
}
