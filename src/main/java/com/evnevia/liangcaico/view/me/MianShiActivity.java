/*
 * Screen opened by the me tab's mMeMianShiView counter; both setup hooks are empty and
 * setContentViewId returns 0.
 */
package com.evnevia.liangcaico.view.me;

import com.evnevia.liangcaico.base.BaseActivity;

public class MianShiActivity extends BaseActivity {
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
