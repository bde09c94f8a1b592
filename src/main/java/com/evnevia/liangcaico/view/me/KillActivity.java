/*
 * Lets the signed-in user ask for account removal: pressing OK queues a "Kill" record pointing at
 * the current user, then logs out at once.
 */
package com.evnevia.liangcaico.view.me;

import android.widget.TextView;

import cn.leancloud.AVException;
import cn.leancloud.AVObject;
import cn.leancloud.AVUser;

import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.handler.UserHandler;

public class KillActivity extends BaseActivity {
    private TextView mOk;

    @Override
    protected void initViews() {
        mOk = findViewById(R.id.ok);
    }

    @Override
    protected void initData() {
        mOk.setOnClickListener((v) -> {
            AVObject kill = new AVObject("Kill");
            kill.put("user", AVUser.currentUser());
            try {
                // saveEventually queues the write for when the network allows, so logging out does
                // not wait for the server.
                kill.saveEventually();
            } catch (AVException e) {
                e.printStackTrace();
            }
            UserHandler.getInstance().logOut(this);
        });
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_kill;
    }
}
