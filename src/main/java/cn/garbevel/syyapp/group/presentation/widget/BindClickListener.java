package cn.garbevel.syyapp.group.presentation.widget;

import android.view.View;

import cn.garbevel.syyapp.phone.track.CollectDataProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Handles the bind button of the phone-binding notice. The target must be a BindPhoneNoticeParams,
 * or the cast fails on click.
 */
public final class BindClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 behave the same. Any other kind throws a NullPointerException.
        switch (this.kind) {
            case 0:
                Function0<Unit> onConfirm = ((BindPhoneNoticeParams) this.target).getOnConfirm();
                if (onConfirm != null) {
                    Unit invoke = onConfirm.invoke();
                }
                // The "bind" event is recorded even when no confirm callback is set, and only
                // after the callback returns.
                CollectDataProvider.track(((BindPhoneNoticeParams) this.target).getScene(), "bind");
                return;
            case 1:
                Function0<Unit> onConfirm2 = ((BindPhoneNoticeParams) this.target).getOnConfirm();
                if (onConfirm2 != null) {
                    Unit invoke2 = onConfirm2.invoke();
                }
                CollectDataProvider.track(((BindPhoneNoticeParams) this.target).getScene(), "bind");
                return;
            default:
                throw null;
        }
    }

    public BindClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
