// Stand-in for the task-wall SDK's YSBBaseActivity: sets the layout, then initView and initData.
package com.cy.ysb.base;

import android.app.Activity;
import android.os.Bundle;

public abstract class YSBBaseActivity extends Activity {
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
    }
}
