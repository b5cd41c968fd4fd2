/*
 * Keeps SuperGroupsFragment's adapter list in step with LiveData events, with one event kind per
 * instance. Kind 0 removes the group whose id string arrives. Kind 1 copies a ChangedGroupInfo's
 * name, description and image onto the first entry with that id and redraws. Kind 2 removes a
 * BaseGroupInfo whose state is -1, or otherwise copies its state onto the match.
 */
package cn.garbevel.syyapp.main.presentation.mygroup;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.app.base.data.models.BaseGroupInfo;
import com.app.base.data.models.ChangedGroupInfo;

import java.util.Iterator;

public final class SuperGroupsObserver<T> implements Observer<T> {
    /**
     * Chosen at construction; it decides which type onChanged casts its argument to.
     */
    public final int kind;
    public final Object fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        Object stateMatch;
        Object changedMatch;
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                } else if (((BaseGroupInfo) t).getState() != -1) {
                    SuperGroupsFragment superGroupsFragment = (SuperGroupsFragment) this.fragment;
                    // Finds the first entry whose id equals the event's id using TextUtils.equals;
                    // if nothing matches, the list is left untouched.
                    Iterator<BaseGroupInfo> it = (Iterator) SuperGroupsFragment.adapterOf(superGroupsFragment).getList().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            stateMatch = null;
                            break;
                        }
                        stateMatch = it.next();
                        if (TextUtils.equals(((BaseGroupInfo) stateMatch).getId(), ((BaseGroupInfo) t).getId())) {
                            break;
                        }
                    }
                    BaseGroupInfo baseGroupInfo = (BaseGroupInfo) stateMatch;
                    // The new state is written without any adapter notification, unlike the kind 1
                    // branch, so it appears only on the next redraw.
                    if (baseGroupInfo != null) {
                        baseGroupInfo.setState(((BaseGroupInfo) t).getState());
                    }
                } else {
                    // State -1 means the group is removed by id.
                    SuperGroupsFragment.removeGroup((SuperGroupsFragment) this.fragment, ((BaseGroupInfo) t).getId());
                }
            } else {
                SuperGroupsFragment superGroupsFragment = (SuperGroupsFragment) this.fragment;
                ChangedGroupInfo changedGroupInfo = (ChangedGroupInfo) t;
                Iterator<BaseGroupInfo> it = (Iterator) SuperGroupsFragment.adapterOf(superGroupsFragment).getList().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        changedMatch = null;
                        break;
                    }
                    changedMatch = it.next();
                    if (TextUtils.equals(((BaseGroupInfo) changedMatch).getId(), changedGroupInfo.getId())) {
                        break;
                    }
                }
                // A ChangedGroupInfo for a group that is not in this list is ignored.
                BaseGroupInfo baseGroupInfo = (BaseGroupInfo) changedMatch;
                if (baseGroupInfo != null) {
                    baseGroupInfo.setName(changedGroupInfo.getName());
                    baseGroupInfo.setDesc(changedGroupInfo.getDesc());
                    baseGroupInfo.setImage(changedGroupInfo.getImg());
                    SuperGroupsFragment.adapterOf(superGroupsFragment).notifyDataSetChanged();
                }
            }
        } else {
            // Unlike the other group observers, the id goes to removeGroup without an emptiness
            // check, so null or empty strings reach it as well.
            SuperGroupsFragment.removeGroup((SuperGroupsFragment) this.fragment, (String) t);
        }
    }

    public SuperGroupsObserver(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
