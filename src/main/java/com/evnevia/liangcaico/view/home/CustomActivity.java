/*
 * Screen that only inflates the activity_custom layout; its view and data setup hooks are left
 * empty.
 */
package com.evnevia.liangcaico.view.home;

import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.BaseActivity;

public class CustomActivity extends BaseActivity {

    @Override
    public int setContentViewId() {
        return R.layout.activity_custom;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
    }
}
