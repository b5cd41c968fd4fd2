/*
 * Click listener for the two actions of AppMoreItemDialog, chosen by type: 0 runs the config's
 * positive callback and 1 runs its negative callback. In both cases the dialog is dismissed first.
 * The callback is then invoked only if the config holds one.
 */
package com.app.base.widget.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MoreItemClickListener implements View.OnClickListener {
    /**
     * Chooses the case in onClick. dialog must be an AppMoreItemDialog, or the cast throws
     * ClassCastException.
     */
    public final int type;
    public final Object dialog;

    public MoreItemClickListener(int type, Object dialog) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ((AppMoreItemDialog) dialog).dismiss();
                Function0<Unit> onPositive = AppMoreItemDialog.getConfig((AppMoreItemDialog) dialog).getOnPositive();
                if (onPositive != null) {
                    onPositive.invoke();
                }

                return;
            case 1:
                ((AppMoreItemDialog) dialog).dismiss();
                Function0<Unit> onNegative = AppMoreItemDialog.getConfig((AppMoreItemDialog) dialog).getOnNegative();
                if (onNegative != null) {
                    onNegative.invoke();
                }

                return;
            default:
                throw null;
        }
    }
}
