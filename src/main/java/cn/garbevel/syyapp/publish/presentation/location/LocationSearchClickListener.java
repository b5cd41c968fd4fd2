/*
 * Each instance serves one button of a LocationSearchFragment, and the action code passed to the
 * constructor selects which. Both cases record an event through logEvent before acting on the
 * fragment.
 */
package cn.garbevel.syyapp.publish.presentation.location;

import android.view.View;

/* Click handler shared by the search page: action 0 cancels the search, action 1 disables the location. */
public final class LocationSearchClickListener implements View.OnClickListener {
    /**
     * Must be a LocationSearchFragment for actions 0 and 1, or the cast in onClick fails.
     */
    public final int onClickAction;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (onClickAction) {
            case 0:
                ((LocationSearchFragment) target).logEvent("cancel", null);
                ((LocationSearchFragment) target).closeSearchPage();
                return;
            case 1:
                ((LocationSearchFragment) target).logEvent("disable_location", null);
                ((LocationSearchFragment) target).returnLocationResult(null);
                return;
            default:
                // Any action code other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }

    public LocationSearchClickListener(int onClickAction, Object target) {
        this.onClickAction = onClickAction;
        this.target = target;
    }
}
