/*
 * Shows a list of plain strings in item_job_type rows, writing each string into the row's text
 * view when the row is bound.
 */
package com.evnevia.liangcaico.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evnevia.liangcaico.R;

import java.util.List;

public class JobPayAdapter extends BaseQuickAdapter<String, JobPayAdapter.ViewHolder> {

    public JobPayAdapter(List<String> data) {
        super(R.layout.item_job_type, data);
    }

    @Override
    protected void convert(ViewHolder holder, String s) {
        holder.mItem.setText(s);
    }

    /**
     * Looks up the row's text view once, when the row is inflated, so each bind only has to set
     * text.
     */
    public static class ViewHolder extends BaseViewHolder {
        TextView mItem;

        public ViewHolder(View itemView) {
            super(itemView);
            mItem = itemView.findViewById(R.id.item);
        }
    }
}
