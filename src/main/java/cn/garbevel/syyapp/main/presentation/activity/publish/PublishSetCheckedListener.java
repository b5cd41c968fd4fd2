/*
 * Checked-change listener that, for kind 0 or 1, asks its owning PublishNewActivitySetFragment to
 * recheck the save button state whenever the button is toggled.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish;

import android.widget.CompoundButton;

public final class PublishSetCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    public PublishSetCheckedListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The new checked value is ignored; the owner must be a PublishNewActivitySetFragment, and
        // any other kind throws a NullPointerException.
        switch (this.kind) {
            case 0:
                ((PublishNewActivitySetFragment) this.owner).checkSaveBtnState();
                return;
            case 1:
                ((PublishNewActivitySetFragment) this.owner).checkSaveBtnState();
                return;
            default:
                throw null;
        }
    }
}
