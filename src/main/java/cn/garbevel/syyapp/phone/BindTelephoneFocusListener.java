/*
 * Logs a button-click event on the phone binding page whenever a field gains focus: kind 0 logs
 * the phone number field and kind 1 the verification code field, while losing focus logs nothing.
 */
package cn.garbevel.syyapp.phone;

import android.view.View;

import java.util.Objects;

import cn.garbevel.syyapp.phone.track.BindTracker;

public final class BindTelephoneFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public BindTelephoneFocusListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            } else if (hasFocus) {
                // The cast fails with ClassCastException unless target is a BindTelephoneFragment,
                // and requireNonNull rejects null; the fragment is not used after this check.
                Objects.requireNonNull((BindTelephoneFragment) this.target);
                BindTracker.Companion.trackButtonClick("phoneNoBindingPage", "verfication_code");
            }
        } else if (hasFocus) {
            Objects.requireNonNull((BindTelephoneFragment) this.target);
            BindTracker.Companion.trackButtonClick("phoneNoBindingPage", "phone_no");
        }
    }
}
