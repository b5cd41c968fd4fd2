package cn.garbevel.syyapp.group.presentation.widget;

import android.view.View;

import cn.garbevel.syyapp.phone.track.BindTracker;

/**
 * One listener class serves the three notice buttons, chosen by kind. The dialog must be a
 * BindPhoneNoticeDialog and the presenter its ConfirmDialog.
 */
public final class NoticeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object dialog;
    public final Object presenter;

    @Override
    public final void onClick(View view) {
        // Only kinds 0 to 2 are handled. Any other kind throws a NullPointerException.
        switch (this.kind) {
            case 0:
                // A forced bind keeps the dialog on screen.
                if (!((ConfirmDialog) this.presenter).isMandatory()) {
                    ((BindPhoneNoticeDialog) this.dialog).dismiss();
                }
                return;
            case 1:
                ((BindPhoneNoticeDialog) this.dialog).dismiss();
                // Dismisses before tracking, so a tracking failure still leaves the dialog closed.
                BindTracker.Companion.trackPopupClick(((ConfirmDialog) this.presenter).getButtonText(), "later");
                return;
            case 2:
                ((BindPhoneNoticeDialog) this.dialog).dismiss();
                BindTracker.Companion.trackPopupClick(((ConfirmDialog) this.presenter).getButtonText(), "close_popup");
                return;
            default:
                throw null;
        }
    }

    public NoticeClickListener(int kind, Object dialog, Object presenter) {
        this.kind = kind;
        this.dialog = dialog;
        this.presenter = presenter;
    }
}
