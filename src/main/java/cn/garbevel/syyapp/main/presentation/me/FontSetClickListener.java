/*
 * Handles two kinds of click on the font-setting screen with one listener class: action picks the
 * behaviour, and target holds the FontSetFragment it acts on.
 */
package cn.garbevel.syyapp.main.presentation.me;

import android.view.View;

import cn.garbevel.library.net_lib.utils.etag.DimenUtils;

public final class FontSetClickListener implements View.OnClickListener {
    /**
     * Typed as Object, but both handled actions cast it to FontSetFragment, so any other type
     * fails with ClassCastException on click.
     */
    public final Object target;
    public final int action;

    @Override
    public final void onClick(View it) {
        switch (action) {
            case 0: {
                // Action 0 passes the fragment to DimenUtils.runWithFragment, together with a
                // FontSetFragment$saveFontSizeTip$1 built from that same fragment.
                FontSetFragment fragment = (FontSetFragment) this.target;
                DimenUtils.runWithFragment(fragment, new FontSetFragment$saveFontSizeTip$1(fragment));
                return;
            }
            case 1: {
                DimenUtils.exitFragment((FontSetFragment) this.target, false, 1);
                return;
            }
            default: {
                throw null;
            }
        }
    }

    public FontSetClickListener(int n, Object object) {
        this.action = n;
        this.target = object;
    }
}
