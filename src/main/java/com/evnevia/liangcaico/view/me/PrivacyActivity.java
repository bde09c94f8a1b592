/*
 * Shows three privacy switches and sets them in initData from stored flags, with hide-info off and
 * both push options on by default. Each toggle writes the new state through Hawk under the current
 * user's key followed by the setting name.
 */
package com.evnevia.liangcaico.view.me;

import androidx.appcompat.widget.SwitchCompat;

import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.handler.DataHandler;
import com.evnevia.liangcaico.handler.UserHandler;
import com.orhanobut.hawk.Hawk;

public class PrivacyActivity extends BaseActivity {
    private SwitchCompat mGetPush;
    private SwitchCompat mPushData;
    private SwitchCompat mHideInfo;

    @Override
    protected void initViews() {
        mGetPush = findViewById(R.id.get_push);
        mPushData = findViewById(R.id.push_data);
        mHideInfo = findViewById(R.id.hide_info);
    }

    @Override
    protected void initData() {
        mHideInfo.setChecked(DataHandler.get("isHideInfo", false));
        mGetPush.setChecked(DataHandler.get("isGetPush", true));
        mPushData.setChecked(DataHandler.get("isPushDate", true));
    }

    @Override
    public void initListener() {
        mHideInfo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The user-key prefix keeps each account's setting separate; the setting names match
            // the ones passed to DataHandler.get in initData.
            Hawk.put(UserHandler.getInstance().getKey() + "isHideInfo", isChecked);
            Hawk.put(UserHandler.getInstance().getKey() + "isHideInfo", isChecked);
        });
        mGetPush.setOnCheckedChangeListener((buttonView, isChecked) -> Hawk.put(UserHandler.getInstance().getKey() + "isGetPush", isChecked));
        mPushData.setOnCheckedChangeListener((buttonView, isChecked) -> Hawk.put(UserHandler.getInstance().getKey() + "isPushDate", isChecked));
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_privacy;
    }

}
