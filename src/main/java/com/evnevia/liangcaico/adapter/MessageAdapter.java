/*
 * Lists chat conversations from LeanCloud IM in item_message rows, with load-more support. convert
 * reads the name, job and icon URL stored in the conversation's attributes under "o_name", "o_job"
 * and "o_icon". It also shows the last message's content and the time of that last message,
 * formatted by DateUtil.
 */
package com.evnevia.liangcaico.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.leancloud.im.v2.AVIMConversation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.GlideApp;
import com.evnevia.liangcaico.utils.DateUtil;

import java.util.List;
import java.util.Map;

public class MessageAdapter extends BaseQuickAdapter<AVIMConversation, MessageAdapter.ViewHolder> implements LoadMoreModule {
    public MessageAdapter(List<AVIMConversation> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(ViewHolder holder, AVIMConversation conversation) {

        // Every conversation must carry the attributes map and a last message, since both are read
        // on each bind.
        Map<String, Object> attrs = conversation.getAttributes();
        // Values are cast to String, so a value of another type stored under these keys throws
        // ClassCastException.
        holder.mMessageTitle.setText((String)attrs.get("o_name"));
        holder.mMessageSub.setText((String)attrs.get("o_job"));
        holder.mMessageNoticeContent.setText(conversation.getLastMessage().getContent());
        holder.mTime.setText(DateUtil.convertToShowStr(conversation.getLastMessageAt()));

        // Glide loads the icon URL into the row's image view, replacing whatever a recycled row
        // was showing.
        GlideApp.with(getContext()).load((String)attrs.get("o_icon")).into(holder.mIcon);
    }

    /**
     * Holds the row's views, found once per inflated item_message layout.
     */
    public static class ViewHolder extends BaseViewHolder {

        TextView mMessageTitle;
        TextView mMessageSub;
        TextView mMessageNoticeContent;
        LinearLayout mMessageNoticeView;
        ImageView mIcon;
        TextView mTime;

        public ViewHolder(View itemView) {
            super(itemView);

            mMessageTitle = itemView.findViewById(R.id.message_title);
            mMessageSub = itemView.findViewById(R.id.message_sub);
            mMessageNoticeContent = itemView.findViewById(R.id.message_notice_content);
            mMessageNoticeView = itemView.findViewById(R.id.message_notice_view);
            mIcon = itemView.findViewById(R.id.icon);
            mTime = itemView.findViewById(R.id.time);
        }
    }
}
