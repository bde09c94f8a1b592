/*
 * Loads one resume by the id passed under RESUME_ID and shows it as a read-only profile page.
 * initViews binds the views, and initData fetches the Resume object and hands it to loadView
 * wrapped in a ResumeBean. When the id is missing or empty, only the empty view is made visible.
 * initListener watches the scroll view: the top bar stays transparent with white icons near the
 * top and turns white, with dark icons and the person's name, once the content scrolls past 530
 * pixels.
 */
package com.evnevia.liangcaico.view.job;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.base.GlideApp;
import com.evnevia.liangcaico.bean.ResumeBean;
import com.evnevia.liangcaico.simple.SimpleObserver;
import com.evnevia.liangcaico.utils.DateUtil;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

public class ResumePreviewActivity extends BaseActivity {

    /**
     * Object id of the resume from the intent. When it is empty, no query is made.
     */
    String id;
    private RelativeLayout  mTopBar;
    private ImageView       mBack;
    private ImageView       mResumeShare;
    private TextView        mTitle;
    private TextView        mTips;
    private NestedScrollView mResumeInfo;
    private LinearLayout    mResumeEmpty;
    private RecyclerView    mResumeWants;
    private TextView        mResumeSelf;
    private TextView        mResumeEducation;
    private TextView        mResumeWorkStatus;
    private TextView        mResumeAge;
    private TextView        mResumeSex;
    private TextView        mResumePhone;
    private TextView        mResumeName;
    private CircleImageView mResumeIcon;
    /**
     * Current top bar style. It starts true, so the first change actually applied is the switch to
     * the opaque style.
     */
    boolean isTopBarToTransparent = true;

    @Override
    protected void initViews() {
        mTopBar = findViewById(R.id.top_bar);
        mTips = findViewById(R.id.tips);
        mResumeEmpty = findViewById(R.id.resume_empty);
        mResumeIcon = findViewById(R.id.resume_icon);
        mResumeName = findViewById(R.id.resume_name);
        mResumePhone = findViewById(R.id.resume_phone);
        mResumeSex = findViewById(R.id.resume_sex);
        mResumeAge = findViewById(R.id.resume_age);
        mResumeWorkStatus = findViewById(R.id.resume_work_status);
        mResumeEducation = findViewById(R.id.resume_education);
        mResumeSelf = findViewById(R.id.resume_self);
        mResumeWants = findViewById(R.id.resume_want);
        mResumeInfo = findViewById(R.id.resume_info);
        mBack = findViewById(R.id.back);
        mResumeShare = findViewById(R.id.resume_share);
        mTitle = findViewById(R.id.title);

    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("RESUME_ID");
        if (TextUtils.isEmpty(id)) {
            mResumeEmpty.setVisibility(View.VISIBLE);
        } else {
            // Only onNext is overridden, so a failed fetch never reaches loadView and the info
            // section is not made visible here.
            new AVQuery<AVObject>("Resume").getInBackground(id).subscribe(new SimpleObserver<AVObject>() {
                @Override
                public void onNext(AVObject avObject) {
                    loadView(new ResumeBean(avObject));
                }
            });
        }

    }

    private void loadView(ResumeBean resumeBean) {
        // The info section is made visible only once a resume has arrived.
        mResumeInfo.setVisibility(View.VISIBLE);

        // The avatar is optional. Without an icon, the image view keeps whatever the layout gives
        // it.
        if (resumeBean.getIcon() != null)
            GlideApp.with(this).load(resumeBean.getIcon().getUrl()).into(mResumeIcon);
        mResumeName.setText(resumeBean.getName());
        mResumePhone.setText(resumeBean.getPhone());
        // getAge goes through a date formatter, so the value is shown as a birth date.
        mResumeAge.setText(String.format("出生日期：%s", DateUtil.dateToStr(resumeBean.getAge())));
        mResumeSex.setText(String.format("性　　别：%s", resumeBean.getSex()));
        mResumeEducation.setText(String.format("学　　历：%s", resumeBean.getEducation()));
        // An empty status shows the label alone instead of formatting an empty value after it.
        mResumeWorkStatus.setText(TextUtils.isEmpty(resumeBean.getStatus()) ? "在职状态：" : String.format("在职状态：%s", resumeBean.getStatus()));
        mResumeSelf.setText(resumeBean.getSelf());

    }

    @Override
    public void initListener() {
        mResumeInfo.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // Scroll offsets up to 530 px keep the bar transparent, and 531 or more turns
                    // it opaque.
                    changeTopBarToTransparent(scrollY <= 530);
                });
    }

    private void changeTopBarToTransparent(boolean isTopBarToTransparent) {
        // Returning early on an unchanged state means drawables and colors are reset only when the
        // threshold is crossed, not on every scroll event.
        if (this.isTopBarToTransparent == isTopBarToTransparent) {
            return;
        }
        this.isTopBarToTransparent = isTopBarToTransparent;
        if (isTopBarToTransparent) {
            mResumeShare.setImageDrawable(getResources().getDrawable(R.drawable.ic_share_white));
            mTitle.setText("");
            mTopBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            mBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_white));
        } else {
            mResumeShare.setImageDrawable(getResources().getDrawable(R.drawable.ic_share));
            // The opaque bar shows the name text that loadView set. Before the data arrives, it
            // shows whatever that view already holds.
            mTitle.setText(mResumeName.getText());
            mTopBar.setBackgroundColor(getResources().getColor(R.color.white));
            mBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
        }
        Logger.d("修改顶部菜单");
    }


    @Override
    public int setContentViewId() {
        return R.layout.activity_resume_preview;
    }
}
