/*
 * One click listener class that serves three ConfirmDialog actions, chosen by type. Type 0 runs
 * the cancel callback, 1 the dismiss callback and 2 the confirm callback, each read from the
 * MessageDialog config. Each case first calls ConfirmDialog.handleButtonClick with the dialog and
 * the config. It then invokes the callback with the dialog, but only when a callback is set.
 */
package com.app.base.widget.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfirmClickListener implements View.OnClickListener {
    /**
     * Chooses the case in onClick. dialog must be a ConfirmDialog and config a MessageDialog, or
     * the casts throw ClassCastException.
     */
    public final int type;
    public final Object dialog;
    public final Object config;

    public ConfirmClickListener(int type, Object dialog, Object config) {
        this.type = type;
        this.dialog = dialog;
        this.config = config;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // handleButtonClick runs before the callback in all three cases, so each callback
                // sees the dialog after that handling.
                ConfirmDialog.handleButtonClick((ConfirmDialog) dialog, (MessageDialog) config);
                Function1<Dialog, Unit> onCancel = ((MessageDialog) config).getOnCancel();
                if (onCancel != null) {
                    onCancel.invoke((ConfirmDialog) dialog);
                }

                return;
            case 1:
                ConfirmDialog.handleButtonClick((ConfirmDialog) dialog, (MessageDialog) config);
                Function1<Dialog, Unit> onDismiss = ((MessageDialog) config).getOnDismiss();
                if (onDismiss != null) {
                    onDismiss.invoke((ConfirmDialog) dialog);
                }

                return;
            case 2:
                ConfirmDialog.handleButtonClick((ConfirmDialog) dialog, (MessageDialog) config);
                Function1<Dialog, Unit> onConfirm = ((MessageDialog) config).getOnConfirm();
                if (onConfirm != null) {
                    onConfirm.invoke((ConfirmDialog) dialog);
                }

                return;
            default:
                throw null;
        }
    }
}
