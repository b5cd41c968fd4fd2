/*
 * Click listener that runs the ConfirmDialog's confirm callback and then records a popup click
 * with the dialog's button text and the tag "bind".
 */
package cn.garbevel.syyapp.group.presentation.widget;

import android.view.View;

import cn.garbevel.syyapp.phone.track.BindTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Handles the bind button of the phone-binding notice. The target must be the dialog's ConfirmDialog,
 * or the cast fails on click.
 */
public final class BindClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Only 0 and 1 are handled, and both branches do exactly the same
     * work.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 or 1 reaches throw null, which throws NullPointerException.
        switch (this.kind) {
            case 0:
                Function0<Unit> onConfirm = ((ConfirmDialog) this.target).getOnConfirm();
                // The confirm callback is optional. A null callback is skipped, but the click is
                // still tracked.
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
                BindTracker.Companion.trackPopupClick(((ConfirmDialog) this.target).getButtonText(), "bind");
                return;
            case 1:
                Function0<Unit> onConfirm2 = ((ConfirmDialog) this.target).getOnConfirm();
                if (onConfirm2 != null) {
                    onConfirm2.invoke();
                }
                BindTracker.Companion.trackPopupClick(((ConfirmDialog) this.target).getButtonText(), "bind");
                return;
            default:
                throw null;
        }
    }

    public BindClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
