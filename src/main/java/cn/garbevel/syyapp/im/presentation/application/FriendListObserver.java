/*
 * Observer that reloads the friend application list whenever an observed value changes. For kinds
 * 0 to 3, it casts owner to IMFriendApplicationListFragment and calls loadApplicationList, so one
 * class can serve several observed sources.
 */
package cn.garbevel.syyapp.im.presentation.application;

import androidx.lifecycle.Observer;

public final class FriendListObserver<T> implements Observer<T> {
    // Selects which observed source this instance serves (0..3); each one reloads the list
    public final int kind;
    /**
     * Must be an IMFriendApplicationListFragment, because every branch of onChanged casts it to
     * that type.
     */
    public final Object owner;

    public FriendListObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(T obj) {
        int i = this.kind;
        // The received value is never read; only kind decides which branch runs, and each listed
        // branch does the same reload.
        if (i == 0) {
            IMFriendApplicationListFragment fragment = (IMFriendApplicationListFragment) this.owner;
            fragment.loadApplicationList();
            return;
        }
        if (i == 1) {
            IMFriendApplicationListFragment fragment = (IMFriendApplicationListFragment) this.owner;
            fragment.loadApplicationList();
        } else if (i == 2) {
            IMFriendApplicationListFragment fragment = (IMFriendApplicationListFragment) this.owner;
            fragment.loadApplicationList();
        } else {
            if (i != 3) {
                throw null;
            }
            IMFriendApplicationListFragment fragment = (IMFriendApplicationListFragment) this.owner;
            fragment.loadApplicationList();
        }
    }
}
