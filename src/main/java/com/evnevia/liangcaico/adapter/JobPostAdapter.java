/*
 * Binds records that link a job to a resume into item_job_post rows, with load-more support.
 * convert wraps the nested "job" and "resume" objects in JobBean and ResumeBean, then fills a
 * summary line, a wanted-jobs line, an avatar, the self text, the record's update time and the job
 * name. RencaiHandler decides the text color: if it reports the resume's object id as clicked, the
 * name and wanted jobs use the subtitle color, otherwise the title color.
 */
package com.evnevia.liangcaico.adapter;

import android.view.View;
import android.widget.TextView;

import cn.leancloud.AVObject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.GlideApp;
import com.evnevia.liangcaico.bean.JobBean;
import com.evnevia.liangcaico.bean.ResumeBean;
import com.evnevia.liangcaico.bean.WantJob;
import com.evnevia.liangcaico.handler.RencaiHandler;
import com.evnevia.liangcaico.utils.DateUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class JobPostAdapter extends BaseQuickAdapter<AVObject, JobPostAdapter.ViewHolder> implements LoadMoreModule {
    public JobPostAdapter() {
        // No initial list is passed here, so rows exist only once items are added to the adapter.
        super(R.layout.item_job_post, null);
    }



    @Override
    protected void convert(ViewHolder holder, AVObject jobPost) {
        JobBean jobBean = new JobBean(jobPost.getAVObject("job"));
        // Each row needs the record to carry both a "job" and a "resume" object, because both are
        // read in every bind.
        ResumeBean resumeBean = new ResumeBean(jobPost.getAVObject("resume"));
        holder.mRencaiName.setText(resumeBean.getName());
        // Age and education are added only when present, each followed by "·", and pay always ends
        // the line. For example, an age that DateUtil.getAge turns into 30, an education E and pay
        // 5000 to 8000 give "30岁·E·5000-8000". With getPayForm at 0 or below, the pay part becomes
        // "薪资面议".
        StringBuilder subStr = new StringBuilder();
        if (resumeBean.getAge() != null) {
            subStr.append(DateUtil.getAge(resumeBean.getAge())).append("岁·");
        }
        if(resumeBean.getEducation()!= null) {
            subStr.append(resumeBean.getEducation()).append("·");
        }
        if (resumeBean.getPayForm() <= 0) {
            subStr.append("薪资面议");
        } else {
            subStr.append(resumeBean.getPayForm()).append("-").append(resumeBean.getPayTo());
        }
        holder.mRencaiSub.setText(subStr);

        // Each wanted job is followed by "｜" and the status comes last, so wants A and B with
        // status S read "A｜B｜S". With no wants list the text is empty, which also clears what a
        // recycled row showed.
        StringBuilder wantJobs = new StringBuilder();
        if (resumeBean.getWants() != null) {
            for (WantJob wantJob : resumeBean.getWants()) {
                wantJobs.append(wantJob.getJob()).append("｜");
            }
            wantJobs.append(resumeBean.getStatus());
        }
        holder.mRencaiWantJobs.setText(wantJobs);
        // Without an icon the row gets the default, so a recycled row keeps no other avatar.
        if (resumeBean.getIcon() != null) {
            GlideApp.with(getContext()).load(resumeBean.getIcon().getUrl()).into(holder.mRencaiIcon);
        } else if("女".equals(resumeBean.getSex())) {
            holder.mRencaiIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_icon_women));
        } else {
            holder.mRencaiIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_default_icon));
        }
        holder.mRencaiContent.setText(resumeBean.getSelf());
        holder.mRencaiTime.setText(DateUtil.convertToShowStr(jobPost.getUpdatedAt()));
        holder.mPostJob.setText(jobBean.getName());

        // Each branch sets both colors, so a recycled row never keeps the clicked look of an
        // earlier item.
        if(RencaiHandler.getInstance().isClick(resumeBean.getObjectId())) {
            holder.mRencaiName.setTextColor(getContext().getResources().getColor(R.color.text_sub_title));
            holder.mRencaiWantJobs.setTextColor(getContext().getResources().getColor(R.color.text_sub_title));
        } else {
            holder.mRencaiName.setTextColor(getContext().getResources().getColor(R.color.text_title));
            holder.mRencaiWantJobs.setTextColor(getContext().getResources().getColor(R.color.text_title));
        }

    }

    /**
     * Holds the row's views, found once per inflated item_job_post layout so that binding does no
     * lookups.
     */
    public static class ViewHolder extends BaseViewHolder {
        CircleImageView mRencaiIcon;
        TextView mRencaiName;
        TextView mRencaiSub;
        TextView mRencaiWantJobs;
        TextView mRencaiContent;
        TextView mRencaiTime;
        View mBlank;

        TextView mPostJob;

        public ViewHolder(View itemView) {
            super(itemView);
            mRencaiIcon = itemView.findViewById(R.id.rencai_icon);
            mRencaiName = itemView.findViewById(R.id.rencai_name);
            mRencaiSub = itemView.findViewById(R.id.rencai_sub);
            mRencaiWantJobs = itemView.findViewById(R.id.rencai_want_jobs);
            mRencaiContent = itemView.findViewById(R.id.rencai_content);
            mRencaiTime = itemView.findViewById(R.id.rencai_time);
            mBlank = itemView.findViewById(R.id.blank);

            mPostJob = itemView.findViewById(R.id.post_job);
        }
    }
}
