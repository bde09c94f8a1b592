/*
 * Shows job records in item_jobs rows, with load-more support. convert wraps each record in
 * JobBean, then fills the name, a city, experience and pay line, a badge image and a status line.
 */
package com.evnevia.liangcaico.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.leancloud.AVObject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.GlideApp;
import com.evnevia.liangcaico.bean.JobBean;

public class JobsAdapter extends BaseQuickAdapter<AVObject, JobsAdapter.ViewHolder> implements LoadMoreModule {
    public JobsAdapter() {
        super(R.layout.item_jobs, null);
    }


    @Override
    protected void convert(ViewHolder holder, AVObject avObject) {
        JobBean jobBean = new JobBean(avObject);

        holder.mJobsName.setText(jobBean.getName());

        StringBuilder builder = new StringBuilder();
        // Fields are separated by "｜" and the pay range by "—". For example, city A, experience B
        // and pay 5000 to 8000 give "A｜B｜5000—8000".
        builder.append(jobBean.getCity()).append("｜").append(jobBean.getExp()).append("｜").append(jobBean.getPayFrom()).append("—").append(jobBean.getPayTo());
        holder.mJobsSub.setText(builder);
        // The top badge takes precedence: a job with both top and fast above zero shows only the
        // top image.
        if (jobBean.getTop() > 0) {
            GlideApp.with(getContext())
                    .load(R.drawable.ic_top_zhao)
                    .into(holder.mTipIcon);
        } else if (jobBean.getFast() > 0) {
            // 快招
            GlideApp.with(getContext())
                    .load(R.drawable.ic_kuai_zhao)
                    .into(holder.mTipIcon);
        } else {
            // Clearing the image keeps a recycled row from showing a badge left over from an
            // earlier job.
            holder.mTipIcon.setImageDrawable(null);
        }
        // Only a state exactly equal to "正常" gives the first text. Any other value, null included,
        // gives the second.
        holder.mJobsTime.setText("正常".equals(jobBean.getState()) ? "职位火热招聘中" : "职位未展示");
    }

    public static class ViewHolder extends BaseViewHolder {
        TextView mJobsName;
        ImageView mTipIcon;
        TextView mJobsSub;
        View mBlank;
        TextView mJobsTime;

        public ViewHolder(View itemView) {
            super(itemView);
            mJobsName = itemView.findViewById(R.id.jobs_name);
            mTipIcon = itemView.findViewById(R.id.tip_icon);
            mJobsSub = itemView.findViewById(R.id.jobs_sub);
            mBlank = itemView.findViewById(R.id.blank);
            mJobsTime = itemView.findViewById(R.id.jobs_time);
        }

    }
}
