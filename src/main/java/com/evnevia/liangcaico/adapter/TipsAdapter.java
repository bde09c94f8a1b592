/*
 * Shows a list of strings as tips, writing each into the tips_text view of an item_tips row when
 * that row is bound.
 */
package com.evnevia.liangcaico.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evnevia.liangcaico.R;

import java.util.List;

public class TipsAdapter extends BaseQuickAdapter<String, TipsAdapter.ViewHolder> {
    public TipsAdapter(List<String> data) {
        super(R.layout.item_tips, data);
    }

    @Override
    protected void convert(ViewHolder holder, String s) {
        holder.mTips.setText(s);
    }

    /**
     * Looks up the tips_text view once, when the row is inflated, so each bind only has to set
     * text.
     */
    public static class ViewHolder extends BaseViewHolder {

        TextView mTips;

        public ViewHolder(View itemView) {
            super(itemView);

            mTips = itemView.findViewById(R.id.tips_text);
        }
    }
}
