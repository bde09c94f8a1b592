/*
 * An empty activity: its view and data hooks do nothing, and its layout id is 0.
 */
package com.evnevia.liangcaico.view.me;

import com.evnevia.liangcaico.base.BaseActivity;

public class BiActivity extends BaseActivity {
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public int setContentViewId() {
        return 0;
    }
}
