/*
 * Manages six push channels, one switch each. initData restores every switch from a stored flag
 * that defaults to true, then checks that system notifications are allowed. Turning a switch on
 * stores the flag and, if notifications are allowed, subscribes the device to that channel with
 * the screen to open. Turning it off unsubscribes. Every subscribe or unsubscribe is followed by a
 * background save of the installation record.
 */
package com.evnevia.liangcaico.view.me;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import cn.leancloud.AVException;
import cn.leancloud.AVInstallation;
import cn.leancloud.push.PushService;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.handler.DataHandler;
import com.evnevia.liangcaico.utils.NotificationsUtils;
import com.evnevia.liangcaico.view.job.JobContentActivity;
import com.evnevia.liangcaico.view.message.NoticeMessageActivity;

public class PushMessageActivity extends BaseActivity {

    private SwitchCompat mNewMessage;
    private SwitchCompat mJobState;
    private SwitchCompat mRencaiState;
    private SwitchCompat mRencaiRec;
    private SwitchCompat mServiceRec;
    private SwitchCompat mPartyRec;

    @Override
    protected void initViews() {
        mNewMessage = findViewById(R.id.new_message);
        mJobState = findViewById(R.id.job_state);
        mRencaiState = findViewById(R.id.rencai_state);
        mRencaiRec = findViewById(R.id.rencai_rec);
        mServiceRec = findViewById(R.id.service_rec);
        mPartyRec = findViewById(R.id.party_rec);
    }

    @Override
    protected void initData() {
        mNewMessage.setChecked(DataHandler.get("channel_message", true));
        mJobState.setChecked(DataHandler.get("channel_job_state", true));
        mRencaiState.setChecked(DataHandler.get("channel_rencai_state", true));
        mRencaiRec.setChecked(DataHandler.get("channel_rencai_rec", true));
        // This channel name, with its double underscore, is the same string the listener uses, so
        // both places must change together.
        mServiceRec.setChecked(DataHandler.get("channel__service_rec", true));
        mPartyRec.setChecked(DataHandler.get("channel_party", true));

        // Only the new-message switch is checked here; if notifications are off it is unchecked
        // and the settings dialog appears as the screen opens.
        checkPermissions(mNewMessage);
    }


    @Override
    public void initListener() {

        // Worked case with notifications disabled: switching on stores true, then checkPermissions
        // calls setChecked(false). That runs this listener again with false, which stores false
        // and unsubscribes. The channel ends off and no subscribe happens.
        mNewMessage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            DataHandler.put("channel_message", isChecked);
            if (isChecked) {
                if (checkPermissions(mNewMessage)) {
                    // NoticeMessageActivity is the target for every channel except job state,
                    // which opens JobContentActivity.
                    saveAVInstallation(this, "channel_message", NoticeMessageActivity.class);
                }
            } else saveAVInstallation(this, "channel_message", null);
        });

        mJobState.setOnCheckedChangeListener((buttonView, isChecked) -> {
            DataHandler.put("channel_job_state", isChecked);
            if (isChecked) {
                if (checkPermissions(mJobState)) {
                    saveAVInstallation(this, "channel_job_state", JobContentActivity.class);
                }
            } else {
                saveAVInstallation(this, "channel_job_state", null);
            }
        });

        mRencaiState.setOnCheckedChangeListener((buttonView, isChecked) -> {
            DataHandler.put("channel_rencai_state", isChecked);
            if (isChecked) {
                if (checkPermissions(mRencaiState)) {
                    saveAVInstallation(this, "channel_rencai_state", NoticeMessageActivity.class);
                }
            } else
                saveAVInstallation(this, "channel_rencai_state", null);
        });

        mPartyRec.setOnCheckedChangeListener((buttonView, isChecked) -> {
            DataHandler.put("channel_party", isChecked);
            if (isChecked) {
                if (checkPermissions(mPartyRec))
                    saveAVInstallation(this, "channel_party", NoticeMessageActivity.class);
            } else {
                saveAVInstallation(this, "channel_party", null);
            }
        });

        mRencaiRec.setOnCheckedChangeListener((buttonView, isChecked) -> {
            DataHandler.put("channel_rencai_rec", isChecked);
            if (isChecked) {
                if (checkPermissions(mRencaiRec))
                    saveAVInstallation(this, "channel_rencai_rec", NoticeMessageActivity.class);
            } else
                saveAVInstallation(this, "channel_rencai_rec", null);
        });

        mServiceRec.setOnCheckedChangeListener((buttonView, isChecked) -> {
            DataHandler.put("channel__service_rec", isChecked);
            if (isChecked) {
                if (checkPermissions(mServiceRec))
                    saveAVInstallation(this, "channel__service_rec", NoticeMessageActivity.class);
            } else
                saveAVInstallation(this, "channel__service_rec", null);
        });

    }

    /**
     * A null class means unsubscribe; otherwise the class is the activity the push service opens
     * for that channel's notifications. saveEventually sends the installation, which carries the
     * channel list, now or once the network allows, and an AVException from it is only printed.
     */
    private void saveAVInstallation(Context context, String tag, Class<? extends Activity> cls) {
        if (cls == null) {
            PushService.unsubscribe(context,tag);
        } else {
            PushService.subscribe(context, tag, cls);
        }
        try {
            AVInstallation.getCurrentInstallation().saveEventually();
        } catch (AVException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the app may post notifications. Otherwise it unchecks the given switch,
     * shows a dialog whose button calls NotificationsUtils.requestNotify, and returns false so the
     * caller skips subscribing.
     */
    private boolean checkPermissions(SwitchCompat switchCompat) {
        if (NotificationsUtils.isNotificationEnabled(this)) {
            return true;
        } else {
            switchCompat.setChecked(false);
            MessageDialog.show(this, "没有权限", "请在设置中允许推送通知", "前往设置")
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            NotificationsUtils.requestNotify(PushMessageActivity.this);
                            return false;
                        }
                    });
            return false;
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_push_message;
    }
}
