/*
 * Keeps GroupSearchFragment's adapter list in step with LiveData events, with one observer
 * instance per event kind chosen at construction. Kind 0 receives a group id string and removes
 * that group. Kind 1 receives a ChangedGroupInfo and copies its name, description and image onto
 * the matching entry. Kind 2 receives a BaseGroupInfo and removes the group when its state is -1,
 * or otherwise copies the new state onto the match.
 */
package cn.garbevel.syyapp.main.presentation.mygroup;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.app.base.data.models.BaseGroupInfo;
import com.app.base.data.models.ChangedGroupInfo;

import java.util.Iterator;

public final class GroupSearchObserver<T> implements Observer<T> {
    /**
     * The GroupSearchFragment being updated, stored as Object and cast in each branch.
     */
    public final Object fragment;
    /**
     * Chosen at construction; it decides which type onChanged casts its argument to.
     */
    public final int kind;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        Object changedMatch;
        Object stateMatch;
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                } else if (((BaseGroupInfo) t).getState() != -1) {
                    GroupSearchFragment groupSearchFragment = (GroupSearchFragment) this.fragment;
                    // Linear scan that stops at the first adapter entry whose id equals the
                    // event's id. TextUtils.equals treats two nulls as equal, so a null event id
                    // matches an entry with a null id.
                    Iterator<BaseGroupInfo> it = (Iterator) GroupSearchFragment.adapterOf(groupSearchFragment).getList().iterator();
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
                    // If no entry matches, the event is ignored and no redraw is requested.
                    if (baseGroupInfo != null) {
                        baseGroupInfo.setState(((BaseGroupInfo) t).getState());
                        GroupSearchFragment.adapterOf(groupSearchFragment).notifyDataSetChanged();
                    }
                } else {
                    GroupSearchFragment.removeGroup((GroupSearchFragment) this.fragment, ((BaseGroupInfo) t).getId());
                }
            } else {
                GroupSearchFragment groupSearchFragment = (GroupSearchFragment) this.fragment;
                ChangedGroupInfo changedGroupInfo = (ChangedGroupInfo) t;
                Iterator<BaseGroupInfo> it = (Iterator) GroupSearchFragment.adapterOf(groupSearchFragment).getList().iterator();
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
                BaseGroupInfo baseGroupInfo = (BaseGroupInfo) changedMatch;
                if (baseGroupInfo != null) {
                    baseGroupInfo.setName(changedGroupInfo.getName());
                    baseGroupInfo.setDesc(changedGroupInfo.getDesc());
                    baseGroupInfo.setImage(changedGroupInfo.getImg());
                    GroupSearchFragment.adapterOf(groupSearchFragment).notifyDataSetChanged();
                }
            }
        } else if (!TextUtils.isEmpty((String) t)) {
            // Reached only for a non-empty id; null or empty strings cause no removal.
            GroupSearchFragment groupSearchFragment = (GroupSearchFragment) this.fragment;
            GroupSearchFragment.removeGroup(groupSearchFragment, (String) t);
        }
    }

    public GroupSearchObserver(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
