/*
 * Observer that routes each change to a SelectGroupActivityListFragment, choosing the action by
 * the kind fixed at construction.
 */
package cn.garbevel.syyapp.main.presentation.activity;

import androidx.lifecycle.Observer;

import com.android.base.data.Resource;
import com.app.base.data.models.SimpleActivityData;

public final class ActivityObserver<T> implements Observer<T> {
    /**
     * Kind 0 forwards the value as a selected SimpleActivityData. Kind 1 treats it as a Resource
     * and forwards only errors. Any other value makes onChanged throw a NullPointerException.
     */
    public final int kind;
    public final Object target;

    public ActivityObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        switch (this.kind) {
            case 0:
                ((SelectGroupActivityListFragment) this.target).onActivitySelected((SimpleActivityData) t);
                return;
            case 1:
                // A Resource that is not an error is dropped without any call to the fragment.
                Resource errorObj = (Resource) t;
                if (errorObj.isError()) {
                    ((SelectGroupActivityListFragment) this.target).handleError(errorObj.error());
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
