/*
 * Screen whose initViews and initData hooks are empty and whose setContentViewId returns 0.
 */
package com.evnevia.liangcaico.view.me;

import com.evnevia.liangcaico.base.BaseActivity;

public class ServiceActivity extends BaseActivity {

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
