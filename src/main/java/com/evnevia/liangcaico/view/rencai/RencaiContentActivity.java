/*
 * Shows one resume passed in the "data" extra as a ResumeData and lets the user call or message
 * its owner. initData fills the views bound in initViews, so those must be bound first. When the
 * extra is missing, initData shows a message and returns, leaving the views empty and both buttons
 * without listeners. Each button first hands the resume to RencaiHandler.addRencai and only then
 * starts the call or chat.
 */
package com.evnevia.liangcaico.view.rencai;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.base.GlideApp;
import com.evnevia.liangcaico.bean.data.ResumeData;
import com.evnevia.liangcaico.handler.IMHandler;
import com.evnevia.liangcaico.handler.RencaiHandler;
import com.evnevia.liangcaico.utils.DateUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

public class RencaiContentActivity extends BaseActivity {

    private LinearLayout mBottomButton;
    private TextView mMessage;
    private TextView mCall;

    private RelativeLayout mView;

    private CircleImageView mShareIcon;
    private TextView mShareName;
    private TextView mShareDec;
    private TextView mStatus;
    private TextView mShareWantName;
    private TextView mShareWantDec;
    private TextView mShareSelf;

    @Override
    protected void initData() {
        ResumeData resume = getIntent().getParcelableExtra("data");

        if (resume == null) {
            showMessage("读取人才信息失败");
            return;
        }

        // With no icon, the avatar falls back to the women's drawable when sex equals "女" exactly,
        // and to the default drawable for any other value, null included.
        if (resume.getIcon() != null) {
            GlideApp.with(this).load(resume.getIcon()).into(mShareIcon);
        } else {
            if ("女".equals(resume.getSex())) {
                mShareIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_icon_women));
            } else {
                mShareIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_default_icon));
            }
        }

        mShareName.setText(resume.getName());
        // Sex, age from DateUtil.getAge and education are joined with full-width bars; a null part
        // shows as the text "null".
        mShareDec.setText(resume.getSex() + "｜" +DateUtil.getAge(resume.getAge()) + "｜" + resume.getEducation());
        mShareWantName.setText(resume.getWantJob());
        mShareWantDec.setText(resume.getWantFull() + "|" + resume.getWantLocation());
        mShareSelf.setText(resume.getSelf());
        mStatus.setText(resume.getStatus());

        mCall.setOnClickListener(view -> {
            // The resume goes to RencaiHandler before the permission check, so it is recorded even
            // when no call is made.
            RencaiHandler.getInstance().addRencai(resume);
            RxPermissions rxPermissions = new RxPermissions(this);
            // requestEach emits the result for CALL_PHONE; only a granted result starts
            // ACTION_CALL, which dials "tel:" plus the stored phone number straight away, while a
            // denial shows a toast instead.
            rxPermissions.requestEach(Manifest.permission.CALL_PHONE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ resume.getPhone()));
                            startActivity(intent);
                        } else {
                            Toast.makeText(this, "没有拨打电话权限，请到设置手动打开APP相关权限", Toast.LENGTH_SHORT).show();
                        }
                    });
        });

        mMessage.setOnClickListener(view -> {
            RencaiHandler.getInstance().addRencai(resume);
            // Opens a chat with the resume's user id, passing the name, icon and wanted job along
            // to IMHandler.talk.
            IMHandler.getInstance().talk(this, resume.getUserId(), resume.getName(), resume.getIcon(), resume.getWantJob());
        });
    }

    @Override
    protected void initViews() {
        mShareIcon = findViewById(R.id.share_icon);
        mShareName = findViewById(R.id.share_name);
        mShareDec = findViewById(R.id.share_dec);
        mStatus = findViewById(R.id.status);
        mShareWantName = findViewById(R.id.share_want_name);
        mShareWantDec = findViewById(R.id.share_want_dec);
        mShareSelf = findViewById(R.id.share_self);
        mMessage = findViewById(R.id.message);
        mCall = findViewById(R.id.call);

        mBottomButton = findViewById(R.id.bottom_button);
        mView = findViewById(R.id.view);
    }

    @Override
    public int setContentViewId() {
        return R.layout.layout_rencai_content;
    }
}
