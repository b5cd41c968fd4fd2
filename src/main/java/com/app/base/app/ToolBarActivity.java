/*
 * Base activity that, after the parent setup, installs the layout's common_toolbar as the support
 * action bar and turns its navigation icon into an up button.
 */
package com.app.base.app;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.app.base.R;

/**
 * 自定义 ToolBar
 */
public abstract class ToolBarActivity extends AppBaseActivity {

    protected Toolbar toolbar;

    @Override
    @CallSuper
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        // Subclasses that override this must call super, as @CallSuper requires, or the toolbar is
        // never set up.
        super.onInitView(savedInstanceState);
        toolbar = (Toolbar) findViewById(R.id.common_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Removes the extra gap between the navigation icon and the title.
            toolbar.setContentInsetStartWithNavigation(0);
            toolbar.setNavigationOnClickListener(new ToolBarNavListener(this));
        }
    }

}
