/*
 * Lists job types by name in item_job_type rows and lets a caller highlight one row by position.
 * setClickTextColor loops over the current data and recolors the rows that are bound right now,
 * directly and without rebinding them.
 */
package com.evnevia.liangcaico.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.bean.JobTypeBean;

import java.util.List;

public class JobTypeAdapter extends BaseQuickAdapter<JobTypeBean, JobTypeAdapter.ViewHolder> {


    public JobTypeAdapter(List<JobTypeBean> data, boolean multi) {
        super(R.layout.item_job_type, data);
    }

    public JobTypeAdapter(List<JobTypeBean> data) {
        super(R.layout.item_job_type, data);
    }

    @Override
    protected void convert(ViewHolder holder, JobTypeBean bean) {
        holder.mItem.setText(bean.getName());
    }

    /**
     * Only bound rows are recolored, because
     * getViewByPosition returns null for the others and they are skipped. The matching row turns
     * red and every other row goes back to the title color.
     */
    public void setClickTextColor(int position) {
        // A position outside 0 to size-1 matches no row, so every bound row gets the title color.
        for (int i = 0; i < getData().size(); i++) {
            TextView view = (TextView) getViewByPosition(i, R.id.item);
            if (view == null) {
                continue;
            }
            if (i == position) {
                view.setTextColor(getContext().getResources().getColor(R.color.text_red));
            } else {
                view.setTextColor(getContext().getResources().getColor(R.color.text_title));
            }
        }
    }

    /**
     * Holds the row's text view, found once when the row is inflated.
     */
    public static class ViewHolder extends BaseViewHolder {
        TextView mItem;

        public ViewHolder(View itemView) {
            super(itemView);

            mItem = itemView.findViewById(R.id.item);
        }
    }
}
