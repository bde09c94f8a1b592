/*
 * Builds the account tab for a company user: it binds its widgets once, gives each entry a click
 * action, and refreshes the header every time the tab resumes. Most entries open an in-app screen
 * or a web page whose address carries the current company's object id. The customer entry offers
 * chat or a direct phone call, and the cache entry clears image caches. On each resume the current
 * user is re-read, the name, avatar, company name and four counters are redrawn from the company
 * record, and a background count of unchecked posts shows or hides a badge. initViews must run
 * before initListener and onResume, since both use the bound fields.
 */
package com.evnevia.liangcaico.view.me;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;
import cn.leancloud.AVUser;

import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.BaseFragment;
import com.evnevia.liangcaico.base.GlideApp;
import com.evnevia.liangcaico.bean.CompanyBean;
import com.evnevia.liangcaico.bean.UserBean;
import com.evnevia.liangcaico.handler.IMHandler;
import com.evnevia.liangcaico.handler.JumpHandler;
import com.evnevia.liangcaico.handler.UserHandler;
import com.evnevia.liangcaico.simple.SimpleObserver;
import com.evnevia.liangcaico.view.rencai.RencaiActivity;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.Objects;

public class MeFragment extends BaseFragment {

    private CircleImageView mMeIcon;
    private TextView mMeName;
    private TextView mMeCompany;
    private LinearLayout mMeUserInfo;
    private TextView mMeGouTongNum;
    private LinearLayout mMeGouTongView;
    private TextView mMeMianShiNum;
    private LinearLayout mMeMianShiView;
    private TextView mMeCollectNum;
    private TextView mMeCollectText;
    private LinearLayout mMeCollectView;
    private TextView mMeBiNum;
    private LinearLayout mMeBiView;
    private ImageView mMeQrTop;
    private RelativeLayout mUserView;
    private LinearLayout mMeJob;
    private LinearLayout mMeRencai;
    private LinearLayout mMeService;
    private TextView mMeVipText;
    private TextView mMeVipLevel;
    private TextView mMeVipEndTime;
    private RelativeLayout mMeVip;
    private LinearLayout mMeQuan;
    private LinearLayout mMeHome;
    private LinearLayout mMeShenQi;
    private LinearLayout mMePushMessage;
    private LinearLayout mMeData;
    private LinearLayout mMeCustomer;
    private LinearLayout mMeCache;
    private LinearLayout mMeSet;
    /**
     * Badge shown only while the company has at least one post whose checked field is false;
     * getNewResume sets it on every resume.
     */
    private TextView mJobHave;

    /**
     * Replaced with a fresh wrapper around the logged-in user on each onResume, so it is null
     * until the first resume and loadUserInfo must not run earlier.
     */
    UserBean mUser;

    /**
     * Takes no arguments; the fragment reads what it needs from the user and company singletons at
     * runtime, not from a bundle.
     */
    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    protected void initViews(View view) {
        mMeIcon = view.findViewById(R.id.me_icon);
        mMeName = view.findViewById(R.id.me_name);
        mMeCompany = view.findViewById(R.id.me_company);
        mMeUserInfo = view.findViewById(R.id.me_user_info);
        mMeGouTongNum = view.findViewById(R.id.me_gou_tong_num);
        mMeGouTongView = view.findViewById(R.id.me_gou_tong_view);
        mMeMianShiNum = view.findViewById(R.id.me_mian_shi_num);
        mMeMianShiView = view.findViewById(R.id.me_mian_shi_view);
        mMeCollectNum = view.findViewById(R.id.me_collect_num);
        mMeCollectText = view.findViewById(R.id.me_collect_text);
        mMeCollectView = view.findViewById(R.id.me_collect_view);
        mMeBiNum = view.findViewById(R.id.me_bi_num);
        mMeBiView = view.findViewById(R.id.me_bi_view);
        mMeQrTop = view.findViewById(R.id.me_qr_top);
        mUserView = view.findViewById(R.id.user_view);
        mMeJob = view.findViewById(R.id.me_job);
        mMeRencai = view.findViewById(R.id.me_rencai);
        mMeService = view.findViewById(R.id.me_service);
        mMeVipText = view.findViewById(R.id.me_vip_text);
        mMeVipLevel = view.findViewById(R.id.me_vip_level);
        mMeVipEndTime = view.findViewById(R.id.me_vip_end_time);
        mMeVip = view.findViewById(R.id.me_vip);
        mMeQuan = view.findViewById(R.id.me_quan);
        mMeHome = view.findViewById(R.id.me_home);
        mMeShenQi = view.findViewById(R.id.me_shen_qi);
        mMePushMessage = view.findViewById(R.id.me_push_message);
        mMeData = view.findViewById(R.id.me_data);
        mMeCustomer = view.findViewById(R.id.me_customer);
        mMeCache = view.findViewById(R.id.me_cache);
        mMeSet = view.findViewById(R.id.me_set);
        mJobHave = view.findViewById(R.id.job_have);
    }

    @Override
    public void initListener() {

        // Each counter block opens the list screen for that counter; the counts themselves are
        // drawn in loadUserInfo.
        mMeGouTongView.setOnClickListener(v -> JumpHandler.jump(getActivity(), GouTongActivity.class));

        mMeMianShiView.setOnClickListener(v -> JumpHandler.jump(getActivity(), MianShiActivity.class));

        mMeCollectView.setOnClickListener(v -> JumpHandler.jump(getActivity(), CollectActivity.class));

        mMeBiView.setOnClickListener(v -> JumpHandler.jump(getActivity(), BiActivity.class));

        mMeJob.setOnClickListener(v -> JumpHandler.jump(getActivity(), JobTdActivity.class));

        mMeRencai.setOnClickListener(v -> JumpHandler.jump(getActivity(), RencaiActivity.class));

        // Builds the intent by hand rather than through JumpHandler so it can pass Flag=false;
        // initData opens the same screen without that extra.
        mMeService.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), CompanyActivity.class);
            intent.putExtra("Flag", false);
            startActivity(intent);
        });

        // The four web entries append the company object id as the id query parameter, so
        // getCompany() must return a company at click time or the lambda throws a
        // NullPointerException.
        mMeQuan.setOnClickListener(v -> JumpHandler.jump(getActivity(), "https://www.jobsite.example/app_co/quan/index.html?id=" + UserHandler.getInstance().getCompany().getObjectId()));

        mMeHome.setOnClickListener(v -> JumpHandler.jump(getActivity(), "https://www.jobsite.example/app_co/home/index.html?id=" + UserHandler.getInstance().getCompany().getObjectId()));

        mMeShenQi.setOnClickListener(v -> JumpHandler.jump(getActivity(), ShenQiActivity.class));

        mMePushMessage.setOnClickListener(v -> JumpHandler.jump(getActivity(), PushMessageActivity.class));

        mMeVip.setOnClickListener(v -> JumpHandler.jump(getActivity(), "https://www.jobsite.example/app_co/vip/index.html?id=" + UserHandler.getInstance().getCompany().getObjectId()));

        mMeData.setOnClickListener(v -> JumpHandler.jump(getActivity(), "https://www.jobsite.example/app_co/data/index.html?id=" + UserHandler.getInstance().getCompany().getObjectId()));

        mMeQrTop.setOnClickListener(v -> JumpHandler.jumpQR(getActivity()));

        mMeUserInfo.setOnClickListener(v -> JumpHandler.jump(getActivity(), UserInfoActivity.class));

        // The cast requires the host activity to be an AppCompatActivity; the menu index follows
        // the list order, 0 for online chat and 1 for a phone call.
        mMeCustomer.setOnClickListener(v -> BottomMenu.show(((AppCompatActivity) getActivity()),
                Arrays.asList("在线沟通", "拨打电话"), (text, index) -> {
                    if (index == 0) {
                        // Opens a chat with a fixed customer-service account id, display name and
                        // avatar address.
                        IMHandler.getInstance().talk(getActivity(), "613eaf821aad0e6e3a32bef6", "客服", "https://file.jobsite.example/X3qEbC8oVICgmfDFHNGcnnX4YYTUgxrM/AFoIABAEGAAgjYy45QUo-OezVTCFBjjwBg.png", "");
                    }
                    if (index == 1) {
                        // requestEach emits one result per requested permission, here only
                        // CALL_PHONE, so the subscriber runs once per tap.
                        RxPermissions rxPermissions = new RxPermissions(getActivity());
                        rxPermissions.requestEach(Manifest.permission.CALL_PHONE)
                                .subscribe(permission -> {
                                    if (permission.granted) {
                                        // ACTION_CALL dials without a confirmation step, which is
                                        // why it is sent only after CALL_PHONE is granted.
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:01000000000"));
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(getActivity(), "没有拨打电话权限，请到设置手动打开APP相关权限", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                }));
        mMeCache.setOnClickListener(v -> {
            // The returned dialog is kept so the delayed task below can dismiss it.
            TipDialog tipDialog = WaitDialog.show((AppCompatActivity) getActivity(), "清除缓存..");
            // Both cache clears run synchronously on the UI thread. The dialog is dismissed after
            // a fixed 1400 ms delay, not when the work ends.
            // The toast uses the application's context, which stays when the tab is gone.
            Context context = getContext().getApplicationContext();
            PictureFileUtils.deleteAllCacheDirFile(getContext());
            GlideApp.get(getContext()).clearMemory();
            // A Handler built without a looper binds to the calling thread's looper, here the main
            // thread, so the dismissal and toast run there.
            new Handler().postDelayed(() -> {
                tipDialog.doDismiss();
                Toast.makeText(context, "清除缓存成功", Toast.LENGTH_SHORT).show();
            }, 1400);
        });

        mMeSet.setOnClickListener(v -> JumpHandler.jump(getActivity(), SetActivity.class));
    }

    @Override
    protected void initData() {
        // Treats a company record without an icon as incomplete and sends the user to the company
        // screen; this runs in initData, not on each resume.
        if (UserHandler.getInstance().getCompany().getIcon() == null) {
            JumpHandler.jump(getActivity(), CompanyActivity.class);
        }
    }

    /**
     * Reads mUser and the company held by UserHandler; onResume sets mUser just before calling
     * this.
     */
    private void loadUserInfo() {
        mMeName.setText(mUser.getNickname());
        // With no head image the avatar keeps whatever the layout or an earlier load put there.
        if (mUser.getHead() != null) {
            GlideApp.with(Objects.requireNonNull(getContext())).load(mUser.getHead().getUrl()).into(mMeIcon);
        }

        // The counters come from the locally held company record, not from a fresh query, so they
        // show whatever UserHandler last stored.
        CompanyBean companyBean = UserHandler.getInstance().getCompany();
        mMeCompany.setText(companyBean.getName());

        // String.valueOf turns each counter into text; for example a goutong value of 12 is shown
        // as "12".
        mMeGouTongNum.setText(String.valueOf(companyBean.getGoutong()));
        mMeMianShiNum.setText(String.valueOf(companyBean.getMianshi()));
        mMeCollectNum.setText(String.valueOf(companyBean.getCollect()));
        mMeBiNum.setText(String.valueOf(companyBean.getBi()));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Wraps the currently logged-in AVUser again on every resume, so edits made on the user
        // info screen show when the tab comes back.
        mUser = new UserBean(AVUser.currentUser());


        loadUserInfo();

        // Runs after loadUserInfo; the badge changes later, when the background count arrives.
        getNewResume();

    }

    private void getNewResume() {
        // Counts Post rows whose company equals this user's company object and whose checked flag
        // is false; only the count is fetched, not the rows.
        AVQuery<AVObject> newResume = new AVQuery<>("Post");
        newResume.whereEqualTo("company", UserHandler.getInstance().getAVCompany());
        newResume.whereEqualTo("checked", false);
        newResume.countInBackground().subscribe(new SimpleObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                // For example a count of 3 shows the badge, and a count of 0 hides it with GONE so
                // it takes no layout space.
                if (integer > 0) {
                    mJobHave.setVisibility(View.VISIBLE);
                } else
                    mJobHave.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int setContentViewId() {
        // fragment_me must contain every id looked up in initViews, or that findViewById returns
        // null and later calls on the field fail.
        return R.layout.fragment_me;
    }
}
