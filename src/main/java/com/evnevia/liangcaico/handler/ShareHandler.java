/*
 * Builds the app's share flows for jobs, resumes and web pages. Each public entry shows a
 * ShareDialog whose items map by position to actions: sending WeChat web-page cards through
 * shareWebToWx, copying a phone number, or opening a full-screen poster in a CustomDialog. A
 * poster is filled in onBind from the bean and a QR code from QRHandler. A long press renders the
 * poster view to a bitmap and hands it to a second menu: shareJustImg for jobs, or shareRencai for
 * resumes, which can also open showGoutong for chat or a call. The single lazily created instance
 * holds the poster view fields that both poster builders overwrite, and every WeChat request goes
 * through BaseApplication.iwxapi.
 */
package com.evnevia.liangcaico.handler;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.ShareDialog;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.BaseApplication;
import com.evnevia.liangcaico.base.GlideApp;
import com.evnevia.liangcaico.bean.CompanyBean;
import com.evnevia.liangcaico.bean.JobBean;
import com.evnevia.liangcaico.bean.ResumeBean;
import com.evnevia.liangcaico.bean.WantJob;
import com.evnevia.liangcaico.utils.DateUtil;
import com.evnevia.liangcaico.utils.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ShareHandler {
    /**
     * Root of the public share pages. Job and resume links append "job.html?id=" or
     * "resume.html?id=" plus the bean's objectId straight after it, so it must keep its trailing
     * slash.
     */
    public static final String BASE_URL = "https://www.talent-share.example/";
    /**
     * The single instance returned by getInstance, so the view fields below are shared by every
     * caller.
     */
    private static ShareHandler shareHandler;
    /**
     * Root of the poster bound most recently. Both showJobPoster and showResumePoster assign it in
     * onBind, and their long-press handlers read this field at press time rather than their own
     * local view.
     */
    private RelativeLayout mView;
    /**
     * These job-poster widget fields are assigned only in showJobPoster's onBind. The resume
     * poster uses local variables instead.
     */
    private CircleImageView mShareIcon;
    private TextView mShareCompanyName;
    private TextView mShareCompanyDec;
    private TextView mShareJobName;
    private TextView mShareJobPay;
    private TextView mShareJobDec;
    private TextView mShareJobTips;
    private TextView mShareJobTime;
    private ImageView mShareJobQr;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ShareHandler getInstance() {
        if (shareHandler == null) {
            shareHandler = new ShareHandler();
        }

        return shareHandler;
    }

    /**
     * Offers five targets for a job. onClick receives the position in items as index, so
     * reordering the list requires re-mapping the branches below. The bitmap is the card thumbnail
     * for both WeChat choices.
     */
    public void shareJob(AppCompatActivity activity, JobBean jobBean, Bitmap bitmap) {
        List<ShareDialog.Item> items = new ArrayList<>();
        items.add(new ShareDialog.Item(activity, R.mipmap.share_wechat, "微信"));
        items.add(new ShareDialog.Item(activity, R.mipmap.share_pyq, "朋友圈"));
        items.add(new ShareDialog.Item(activity, R.mipmap.share_qq, "QQ"));
        items.add(new ShareDialog.Item(activity, R.mipmap.share_poster, "海报"));
        items.add(new ShareDialog.Item(activity, R.mipmap.share_copy, "复制电话"));
        ShareDialog.show(activity, items, new ShareDialog.OnItemClickListener() {
            @Override
            public boolean onClick(ShareDialog dialog, int index, ShareDialog.Item item) {
                // Built on every click, whatever the index. The description joins the Utils.getK
                // pay range and pay type, then location, then company name, each on its own line.
                String url = ShareHandler.BASE_URL + "job.html?id=" + jobBean.getObjectId();
                String description = Utils.getK(jobBean.getPayFrom(), jobBean.getPayTo()) + "·" + jobBean.getPayType()
                        + "\n" + jobBean.getLocation() + "\n" + jobBean.getCompanyName();

                // Index 3 is the fourth item, the poster, which opens the job poster dialog
                // instead of sending anything.
                if (index == 3) {
                    showJobPoster(activity, jobBean);
                } else if (index == 0) {
                    // true sends to a chat session. The branch below passes false for the
                    // timeline.
                    shareWebToWx(activity, url, jobBean.getName(), description, true, bitmap);
                } else if (index == 1) {
                    shareWebToWx(activity, url, jobBean.getName(), description, false, bitmap);
                } else if (index == 2) {
                    Toast.makeText(activity, "暂时无法调用QQ分享", Toast.LENGTH_SHORT).show();
                } else if (index == 4) {
                    // Copies the job's phone number to the system clipboard as plain text under
                    // the label "Label".
                    ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", jobBean.getPhone());
                    clipboardManager.setPrimaryClip(mClipData);
                    Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
                }

                return false;
            }
        });
    }

    /**
     * Same five items and index mapping as shareJob. The card title is the resume name plus a
     * fixed suffix, and the link points at resume.html.
     */
    public void shareResume(AppCompatActivity activity, ResumeBean resumeBean, Bitmap bitmap) {
        List<ShareDialog.Item> items = new ArrayList<>();
        items.add(new ShareDialog.Item(activity, R.mipmap.share_wechat, "微信"));
        items.add(new ShareDialog.Item(activity, R.mipmap.share_pyq, "朋友圈"));
        items.add(new ShareDialog.Item(activity, R.mipmap.share_qq, "QQ"));
        items.add(new ShareDialog.Item(activity, R.mipmap.share_poster, "海报"));
        items.add(new ShareDialog.Item(activity, R.mipmap.share_copy, "复制电话"));
        ShareDialog.show(activity, items, new ShareDialog.OnItemClickListener() {
            @Override
            public boolean onClick(ShareDialog dialog, int index, ShareDialog.Item item) {
                String title = resumeBean.getName() + "的公开简历";
                String url = ShareHandler.BASE_URL + "resume.html?id=" + resumeBean.getObjectId();
                String description = resumeBean.getSelf();
                // Caps the card text at 20 characters. For example, a 35-character
                // self-introduction is sent as its first 20 characters, while a 12-character one
                // is unchanged.
                if (description.length() > 20) {
                    description = description.substring(0, 20);
                }

                if (index == 3) {
                    showResumePoster(activity, resumeBean);
                } else if (index == 0) {
                    shareWebToWx(activity, url, title, description, true, bitmap);
                } else if (index == 1) {
                    shareWebToWx(activity, url, title, description, false, bitmap);
                } else if (index == 2) {
                    Toast.makeText(activity, "暂时无法调用QQ分享", Toast.LENGTH_SHORT).show();
                } else if (index == 4) {
                    ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", resumeBean.getPhone());
                    clipboardManager.setPrimaryClip(mClipData);
                    Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
                }

                return false;
            }
        });
    }

    /**
     * Reached from shareResume's poster item and also callable directly. Every widget except mView
     * is a local lookup in the inflated layout.
     */
    public void showResumePoster(AppCompatActivity activity, ResumeBean resumeBean) {
        CustomDialog customDialog = CustomDialog.show(activity, R.layout.layout_poster_share_resume, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                Toast.makeText(activity, "长按可保存到本地", Toast.LENGTH_SHORT).show();
                ImageView mShareIcon = v.findViewById(R.id.share_icon);
                TextView mShareName = v.findViewById(R.id.share_name);
                TextView mShareDec = v.findViewById(R.id.share_dec);
                TextView mShareStatus = v.findViewById(R.id.status);
                TextView mShareJobName = v.findViewById(R.id.share_want_name);
                TextView mShareJobDec = v.findViewById(R.id.share_want_dec);
                ImageView mShareJobQr = v.findViewById(R.id.share_resume_qr);
                TextView mShareSelf = v.findViewById(R.id.share_self);
                mView = v.findViewById(R.id.view);
                // The QR bitmap is generated from the resume's objectId and loaded into the poster
                // through Glide.
                Bitmap qrBitmap = QRHandler.showResumeQR(activity, resumeBean.getObjectId());
                GlideApp.with(activity).load(qrBitmap).into(mShareJobQr);

                // The avatar is optional. Without an icon, the layout's default image stays.
                if (resumeBean.getIcon() != null) {
                    GlideApp.with(activity).load(resumeBean.getIcon().getUrl()).into(mShareIcon);
                }

                String name = resumeBean.getName();
                // The phone is appended unless the stored "isHidePhone" flag is set. The flag
                // defaults to false, so the name shows as "name·phone" until a user turns hiding
                // on.
                if (!DataHandler.get("isHidePhone", false)) {
                    name = name + "·" + resumeBean.getPhone();
                }
                mShareName.setText(name);

                // Shows sex｜age｜education, where DateUtil.getAge derives the age from the stored
                // value.
                mShareDec.setText(resumeBean.getSex() + "｜" + DateUtil.getAge(resumeBean.getAge()) + "｜" + resumeBean.getEducation());
                mShareStatus.setText(resumeBean.getStatus());
                // Only the first wanted job is shown, so the resume must have at least one entry
                // in getWants.
                WantJob wantJob = resumeBean.getWants().get(0);
                mShareJobName.setText(wantJob.getJob());
                mShareJobDec.setText(wantJob.getFull() + "|" + wantJob.getLocation());
                mShareSelf.setText(resumeBean.getSelf());

                // A tap anywhere on the poster root closes the dialog. A long press, set below,
                // shares it instead.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
                mView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Renders mView into a bitmap and passes it with the resume to
                        // shareRencai, so that menu can also offer chat or a call to this resume's
                        // owner.
                        Bitmap bitmap = QRHandler.getBitmapByCanvas(mView);
                        shareRencai(activity, bitmap, resumeBean);
                        return false;
                    }
                });
            }
        });
        // Set on the dialog returned by show: it fills the screen and can be dismissed with back.
        customDialog.setFullScreen(true);
        customDialog.setCancelable(true);
    }

    /**
     * Private, so it is reached only from shareJob's poster item. Unlike the resume poster, it
     * stores its widgets in the instance fields.
     */
    private void showJobPoster(AppCompatActivity activity, JobBean jobBean) {
        CustomDialog customDialog = CustomDialog.show(activity, R.layout.layout_poster_share_job, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                Toast.makeText(activity, "长按分享海报", Toast.LENGTH_SHORT).show();
                mShareIcon = v.findViewById(R.id.share_icon);
                mShareCompanyName = v.findViewById(R.id.share_company_name);
                mShareCompanyDec = v.findViewById(R.id.share_company_dec);
                mShareJobName = v.findViewById(R.id.share_job_name);
                mShareJobPay = v.findViewById(R.id.share_job_pay);
                mShareJobDec = v.findViewById(R.id.share_job_dec);
                mShareJobTips = v.findViewById(R.id.share_job_tips);
                mShareJobTime = v.findViewById(R.id.share_job_time);
                mShareJobQr = v.findViewById(R.id.share_job_qr);
                mView = v.findViewById(R.id.view);

                Bitmap qrBitmap = QRHandler.showJobQR(activity, jobBean.getObjectId());
                GlideApp.with(activity).load(qrBitmap).into(mShareJobQr);

                // A CompanyBean is wrapped around the job's company only to reach its icon. The
                // displayed company name comes from the job itself.
                CompanyBean companyBean = new CompanyBean(jobBean.getCompany());
                mShareCompanyName.setText(jobBean.getCompanyName());
                mShareCompanyDec.setText(jobBean.getTipsString());
                if (companyBean.getIcon() != null) {
                    GlideApp.with(activity).load(companyBean.getIcon().getUrl()).into(mShareIcon);
                }
                mShareJobName.setText(jobBean.getType());
                // Raw values joined with " - ", so 8000 and 12000 show as "8000 - 12000". They are
                // not formatted by Utils.getK as in the shareJob card.
                String pay = jobBean.getPayFrom() + " - " + jobBean.getPayTo();
                mShareJobPay.setText(pay);
                mShareJobDec.setText(jobBean.getJobDec());
                mShareJobTips.setText(jobBean.getCompanyName() + " 期待您的加入");
                // Stamped with the current date at bind time, formatted by DateUtil.dateToStr.
                mShareJobTime.setText(DateUtil.dateToStr(new Date()));

                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
                mView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The rendered job poster goes to shareJustImg, which has no chat or call
                        // options.
                        Bitmap bitmap = QRHandler.getBitmapByCanvas(mView);
                        shareJustImg(activity, bitmap);
                        return false;
                    }
                });
            }
        });
        customDialog.setFullScreen(true);
        customDialog.setCancelable(true);
    }

    /**
     * Sends a web-page card to WeChat. isSession picks a chat (true) or the timeline (false). A
     * null or empty title is replaced with a fixed fallback, while description is used as given.
     */
    public void shareWebToWx(Context context, String url, String title, String description, boolean isSession, Bitmap bitmap) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url; // url
        WXMediaMessage msg = new WXMediaMessage(webpage);
        if (TextUtils.isEmpty(title)) {
            msg.title = "发现一条有意思的动态"; // 标题
        } else {
            msg.title = title; // 标题
        }
        msg.description = description;

        // A null thumbnail falls back to the app launcher icon.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        }

        // Any bitmap not exactly 200×200 is scaled to 200×200, and the original is recycled. For
        // example, a 512×512 input becomes a new 200×200 bitmap and the 512×512 one can no longer
        // be drawn, so callers must not reuse a bitmap they passed in.
        if (bitmap.getWidth() != 200 || bitmap.getHeight() != 200) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
            bitmap.recycle();
            bitmap = thumbBmp;
        }

        // The thumbnail bytes come from bmpToByteArray, which shrinks them toward the 32 KB card
        // limit.
        msg.thumbData = bmpToByteArray(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string tags the request. shareImg uses "img" instead.
        req.transaction = "webpage";
        req.message = msg;
        if (isSession) {
            req.scene = SendMessageToWX.Req.WXSceneSession;// 聊天
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;// 朋友圈
        }

        // Requires BaseApplication.iwxapi to be initialized before any share item is tapped.
        BaseApplication.iwxapi.sendReq(req);
    }

    /**
     * Convenience overload that always uses the launcher icon as the thumbnail. shareWeb uses it.
     */
    public void shareWebToWx(Context context, String url, String title, String description, boolean isSession) {
        shareWebToWx(context, url, title, description, isSession, BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
    }

    /**
     * Sends the whole bitmap as a WeChat image message, with no title, description or separate
     * thumbnail.
     */
    private void shareImg(Bitmap bitmap, boolean isSession) {
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img";
        req.message = msg;
        if (isSession) {
            req.scene = SendMessageToWX.Req.WXSceneSession;// 聊天
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;// 朋友圈
        }
        BaseApplication.iwxapi.sendReq(req);
    }

    /**
     * Encodes a bitmap for use as a card thumbnail. PNG ignores the quality value, so that first
     * pass is lossless. Its bytes are returned only if they are already 32 KB or fewer, the card
     * thumbnail's limit.
     */
    public byte[] bmpToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        int options = 100;

        // Re-encode as JPEG with decreasing quality until small enough, down to quality 20
        while (output.toByteArray().length > 32 * 1024 && options != 10) {
            // reset empties the stream, so each pass replaces the previous encoding rather than
            // appending to it.
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
            options -= 10;
        }
        return output.toByteArray();
    }

    /**
     * Menu for a rendered job poster. Indexes 0 and 1 send the image to chat or timeline, index 2
     * only shows a toast, and index 3 saves the bitmap through MediaHandler.
     */
    public void shareJustImg(AppCompatActivity activity, Bitmap bitmap) {
        List<ShareDialog.Item> items = new ArrayList<>();
        items.add(new ShareDialog.Item(activity, R.mipmap.share_wechat, "微信"));
        items.add(new ShareDialog.Item(activity, R.mipmap.share_pyq, "朋友圈"));
        items.add(new ShareDialog.Item(activity, R.mipmap.share_friend, "良才好友"));
        items.add(new ShareDialog.Item(activity, R.mipmap.share_save, "保存相册"));
        ShareDialog.show(activity, items, new ShareDialog.OnItemClickListener() {
            @Override
            public boolean onClick(ShareDialog dialog, int index, ShareDialog.Item item) {
                if (index == 0) {
                    shareImg(bitmap, true);
                } else if (index == 1) {
                    shareImg(bitmap, false);
                } else if (index == 2) {
                    Toast.makeText(activity, "暂时无法分享至好友", Toast.LENGTH_SHORT).show();
                } else if (index == 3) {
                    MediaHandler.saveBitmap(activity, bitmap);
                }

                return false;
            }
        });
    }

    /**
     * Menu for a rendered resume poster. There is no timeline entry here, so index 0 sends to
     * chat, index 2 saves, and index 3 opens the contact menu for this resume.
     */
    public void shareRencai(AppCompatActivity activity, Bitmap bitmap, ResumeBean resumeBean) {
        List<ShareDialog.Item> items = new ArrayList<>();
        items.add(new ShareDialog.Item(activity, R.mipmap.share_wechat, "微信"));
        items.add(new ShareDialog.Item(activity, R.mipmap.share_friend, "同事"));
        items.add(new ShareDialog.Item(activity, R.mipmap.share_save, "保存相册"));
        items.add(new ShareDialog.Item(activity, R.mipmap.share_poster, "立即沟通"));
        ShareDialog.show(activity, items, new ShareDialog.OnItemClickListener() {
            @Override
            public boolean onClick(ShareDialog dialog, int index, ShareDialog.Item item) {
                if (index == 0) {
                    shareImg(bitmap, true);
                } else if (index == 1) {
                    Toast.makeText(activity, "暂时无法分享至同事", Toast.LENGTH_SHORT).show();
                } else if (index == 2) {
                    MediaHandler.saveBitmap(activity, bitmap);
                } else if (index == 3) {
                    showGoutong(activity, resumeBean);
                }

                return false;
            }
        });
    }

    /**
     * Two-choice bottom menu: index 0 opens an in-app chat, index 1 phones the resume's number.
     */
    private void showGoutong(AppCompatActivity activity, ResumeBean resumeBean) {
        BottomMenu.show(activity, Arrays.asList(new CharSequence[]{"在线沟通", "拨打电话"}), new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                // The chat is keyed to the objectId of the user who owns the resume, with the
                // resume name and wanted job passed along.
                if (index == 0) {
                    // A resume without an icon opens the chat with no icon URL.
                    IMHandler.getInstance().talk(activity, resumeBean.getUser().getObjectId(), resumeBean.getName(),
                            resumeBean.getIcon() == null ? null : resumeBean.getIcon().getUrl(), resumeBean.getWantJob());
                }
                if (index == 1) {
                    // ACTION_CALL dials immediately and needs CALL_PHONE, so the permission is
                    // requested first. requestEach emits one result for that permission, and a
                    // denial only shows a toast.
                    RxPermissions rxPermission = new RxPermissions(activity);
                    rxPermission.requestEach(Manifest.permission.CALL_PHONE)
                            .subscribe(permission -> {
                                if (permission.granted) {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + resumeBean.getPhone()));
                                    activity.startActivity(intent);
                                } else {
                                    Toast.makeText(activity, "没有拨打电话权限，请到设置手动打开APP相关权限", Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }
        });
    }

    /**
     * Shares an arbitrary URL with three targets. The QQ item only shows a toast.
     */
    public void shareWeb(AppCompatActivity activity, String url) {
        List<ShareDialog.Item> items = new ArrayList<>();
        items.add(new ShareDialog.Item(activity, R.mipmap.share_wechat, "微信"));
        items.add(new ShareDialog.Item(activity, R.mipmap.share_pyq, "朋友圈"));
        items.add(new ShareDialog.Item(activity, R.mipmap.share_qq, "QQ"));
        ShareDialog.show(activity, items, new ShareDialog.OnItemClickListener() {
            @Override
            public boolean onClick(ShareDialog dialog, int index, ShareDialog.Item item) {
                // The title is the current user's name plus a five-character suffix, cut to 20
                // characters. For example, a 16-character name gives 21 characters, so the last
                // one is dropped.
                String title = UserHandler.getInstance().getName() + "分享的网页";
                if (title.length() > 20) {
                    title = title.substring(0, 20);
                }

                if (index == 0) {
                    // The URL doubles as the card description, and the thumbnail is the launcher
                    // icon from the five-argument overload.
                    shareWebToWx(activity, url, title, url, true);
                } else if (index == 1) {
                    shareWebToWx(activity, url, title, url, false);
                } else if (index == 2) {
                    Toast.makeText(activity, "暂时无法调用QQ分享", Toast.LENGTH_SHORT).show();
                }

                return false;
            }
        });
    }

    public interface ShareCallBack {
        void onDelete();

        void onShare();
    }
}
