/*
 * Shows resumes in item_rencai rows, with load-more support. Each list item wraps a "resume"
 * object. convert reads that object into a ResumeBean and fills a summary line, a wanted-jobs
 * line, an avatar and the self text. It sets the time text only when the resume has a local_time.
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
import com.evnevia.liangcaico.bean.ResumeBean;
import com.evnevia.liangcaico.bean.WantJob;
import com.evnevia.liangcaico.utils.DateUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyRenCaiAdapter extends BaseQuickAdapter<AVObject, MyRenCaiAdapter.ViewHolder> implements LoadMoreModule {
    public MyRenCaiAdapter() {
        // No initial list is passed here, so rows appear only once items are added.
        super(R.layout.item_rencai, null);
    }



    @Override
    protected void convert(ViewHolder holder, AVObject avObject) {
        // Resume fields come from the nested "resume" object, while the time further down comes
        // from the outer list item.
        ResumeBean resumeBean = new ResumeBean(avObject.getAVObject("resume"));
        holder.mRencaiName.setText(resumeBean.getName());
        // Sex, age and education are added only when present, each followed by "·", and pay always
        // ends the line. For example, sex "女", an age DateUtil.getAge turns into 25, no education
        // and getPayForm 0 give "女·25岁·薪资面议".
        StringBuilder subStr = new StringBuilder();
        if (resumeBean.getSex() != null) {
            subStr.append(resumeBean.getSex()).append("·");
        }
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

        // Wanted jobs are joined with "｜" and the status is appended last. Without a wants list
        // the text is empty.
        StringBuilder wantJobs = new StringBuilder();
        if (resumeBean.getWants() != null) {
            for (WantJob wantJob : resumeBean.getWants()) {
                wantJobs.append(wantJob.getJob()).append("｜");
            }
            wantJobs.append(resumeBean.getStatus());
        }
        holder.mRencaiWantJobs.setText(wantJobs);
        // The avatar comes from the icon URL when there is one, from the women drawable when sex
        // equals "女", and from the default drawable otherwise. Every branch sets an image, so
        // recycled rows never keep an old avatar.
        if (resumeBean.getIcon() != null) {
            GlideApp.with(getContext()).load(resumeBean.getIcon().getUrl()).into(holder.mRencaiIcon);
        } else if("女".equals(resumeBean.getSex())) {
            holder.mRencaiIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_icon_women));
        } else {
            holder.mRencaiIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_default_icon));
        }
        holder.mRencaiContent.setText(resumeBean.getSelf());
        // The time shows only when local_time exists, and is derived from the wrapper's createdAt.
        if (resumeBean.getLocal_time() != null) {
            holder.mRencaiTime.setText(DateUtil.convertToShowStr(DateUtil.convertToShowStr(avObject.getCreatedAt())));
        } else {
            // Setting an empty string clears a time left on a recycled row.
            holder.mRencaiTime.setText("");
        }
    }

    /**
     * Holds the row's views, found once per inflated item_rencai layout.
     */
    public static class ViewHolder extends BaseViewHolder {
        CircleImageView mRencaiIcon;
        TextView mRencaiName;
        TextView mRencaiSub;
        TextView mRencaiWantJobs;
        TextView mRencaiContent;
        TextView mRencaiTime;
        View mBlank;

        public ViewHolder(View itemView) {
            super(itemView);
            mRencaiIcon = itemView.findViewById(R.id.rencai_icon);
            mRencaiName = itemView.findViewById(R.id.rencai_name);
            mRencaiSub = itemView.findViewById(R.id.rencai_sub);
            mRencaiWantJobs = itemView.findViewById(R.id.rencai_want_jobs);
            mRencaiContent = itemView.findViewById(R.id.rencai_content);
            mRencaiTime = itemView.findViewById(R.id.rencai_time);
            mBlank = itemView.findViewById(R.id.blank);
        }
    }
}
