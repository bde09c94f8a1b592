/*
 * Shows resume records in item_rencai rows, with load-more support, and the list item itself is
 * the resume. convert builds the same summary and wanted-jobs lines as MyRenCaiAdapter. A network
 * avatar is blurred before display. The row's time comes from local_time, which also switches the
 * time and blank views on or off.
 */
package com.evnevia.liangcaico.adapter;

import android.view.View;
import android.widget.TextView;

import cn.leancloud.AVObject;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.GlideApp;
import com.evnevia.liangcaico.bean.ResumeBean;
import com.evnevia.liangcaico.bean.WantJob;
import com.evnevia.liangcaico.utils.DateUtil;
import com.evnevia.liangcaico.widget.BlurTransformation;

import de.hdodenhof.circleimageview.CircleImageView;

public class RenCaiAdapter extends BaseQuickAdapter<AVObject, RenCaiAdapter.ViewHolder> implements LoadMoreModule {
    public RenCaiAdapter() {
        // No initial list is passed here, so rows appear only once items are added.
        super(R.layout.item_rencai, null);
    }



    @Override
    protected void convert(ViewHolder holder, AVObject avObject) {
        ResumeBean itemBean = new ResumeBean(avObject);

        holder.mRencaiName.setText(itemBean.getName());
        // Sex, age and education are added only when present, each followed by "·", and pay ends
        // the line. For example, sex S, an age DateUtil.getAge turns into 28, education E and pay
        // 6000 to 9000 give "S·28岁·E·6000-9000". With getPayForm at 0 or below, the pay part
        // becomes "薪资面议".
        StringBuilder subStr = new StringBuilder();
        if (itemBean.getSex() != null) {
            subStr.append(itemBean.getSex()).append("·");
        }
        if (itemBean.getAge() != null) {
            subStr.append(DateUtil.getAge(itemBean.getAge())).append("岁·");
        }
        if(itemBean.getEducation()!= null) {
            subStr.append(itemBean.getEducation()).append("·");
        }
        if (itemBean.getPayForm() <= 0) {
            subStr.append("薪资面议");
        } else {
            subStr.append(itemBean.getPayForm()).append("-").append(itemBean.getPayTo());
        }
        holder.mRencaiSub.setText(subStr);

        // Wanted jobs are joined with "｜" and the status is appended last, e.g. A and B with
        // status S give "A｜B｜S". Without a wants list the text is empty, which clears a recycled
        // row.
        StringBuilder wantJobs = new StringBuilder();
        if (itemBean.getWants() != null) {
            for (WantJob wantJob : itemBean.getWants()) {
                wantJobs.append(wantJob.getJob()).append("｜");
            }
            wantJobs.append(itemBean.getStatus());
        }
        holder.mRencaiWantJobs.setText(wantJobs);
        if (itemBean.getIcon() != null) {
            // Only the network avatar goes through BlurTransformation, applied as a Glide bitmap
            // transform before the image reaches the view. The two local drawables below are shown
            // unblurred.
            GlideApp.with(getContext())
                    .load(itemBean.getIcon().getUrl())
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(getContext(),25, 3)))
                    .into(holder.mRencaiIcon);
        } else if("女".equals(itemBean.getSex())) {
            holder.mRencaiIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_icon_women));
        } else {
            holder.mRencaiIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_default_icon));
        }
        holder.mRencaiContent.setText(itemBean.getSelf());
        // Without local_time, both the time text and the blank view are hidden; a recycled row
        // shows them again.
        if (itemBean.getLocal_time() != null) {
            // Here the shown time comes from the resume's own local_time, not from the record's
            // createdAt.
            holder.mRencaiTime.setText(DateUtil.convertToShowStr(itemBean.getLocal_time()));
            holder.mRencaiTime.setVisibility(View.VISIBLE);
            holder.mBlank.setVisibility(View.VISIBLE);
        } else {
            holder.mRencaiTime.setVisibility(View.GONE);
            holder.mBlank.setVisibility(View.GONE);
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
