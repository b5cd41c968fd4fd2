/*
 * Handles a debug-screen switch toggle, with the behavior chosen by the mode fixed at
 * construction. Mode 0 writes the new state straight into stable storage under the
 * "debug_config_normal_login" key. Mode 1 treats the target as a DebugFragment and passes that
 * fragment and the new state to DimenUtils.withFragment.
 */
package com.app.base.debug;

import android.widget.CompoundButton;

import cn.garbevel.library.net_lib.utils.etag.DimenUtils;

import com.app.base.AppContext;

public final class DebugCheckListener implements CompoundButton.OnCheckedChangeListener {

    // 0: normal-login switch, 1: tool switch
    public final int mode;
    /**
     * Read only in mode 1, where it must be a DebugFragment or the cast throws ClassCastException.
     */
    public final Object target;

    public DebugCheckListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0: {
                AppContext.companion.storageManager().stableStorage()
                        .putBoolean("debug_config_normal_login", isChecked);
                break;
            }
            case 1: {
                DebugFragment fragment = (DebugFragment) target;
                DimenUtils.withFragment(fragment,
                        new DebugFragment$initToolViews$2$$special$$inlined$run$lambda$1(fragment, isChecked));
                break;
            }
            default: {
                throw null;
            }
        }
    }
}
