/*
 * Click listener for two controls of IMCoOwnGroupListFragment, selected by kind: 0 handles back,
 * and 1 scrolls the group list to its top.
 */
package cn.garbevel.syyapp.im.presentation.add;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.syyapp.home.R;

import com.android.sdk.mediaselector.common.JavaDoubleClickUtils;

public final class CoOwnGroupClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // The target must be an IMCoOwnGroupListFragment for both kinds. Any other kind throws
        // NullPointerException through throw null.
        switch (this.kind) {
            case 0:
                ((IMCoOwnGroupListFragment) this.target).handleBackPress();
                return;
            case 1:
                // Scrolls only when isDoubleClickCheck returns true. requireView throws if the
                // fragment currently has no view.
                if (JavaDoubleClickUtils.isDoubleClickCheck()) {
                    ((RecyclerView) ((IMCoOwnGroupListFragment) this.target).requireView().findViewById(R.id.coOwnGroupRvList)).smoothScrollToPosition(0);
                    return;
                }
                return;
            default:
                throw null;
        }
    }

    public CoOwnGroupClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
