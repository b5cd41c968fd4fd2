/*
 * Applies LiveData events to MyManagedGroupFragment's adapter list, with the event kind fixed per
 * instance at construction. Kind 0 removes a group given a non-empty id string. Kind 1 copies a
 * ChangedGroupInfo's name, description and image onto the matching entry and redraws. Kind 2
 * removes the group named by a GroupOwnerChangedEvent. Kind 3 removes a BaseGroupInfo whose state
 * is -1, or otherwise copies its state onto the match. Entries are found by the first id match
 * using TextUtils.equals.
 */
package cn.garbevel.syyapp.main.presentation.mygroup;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.app.base.common.GroupOwnerChangedEvent;
import com.app.base.data.models.BaseGroupInfo;
import com.app.base.data.models.ChangedGroupInfo;

import java.util.Iterator;
import java.util.Objects;

public final class MyManagedGroupObserver<T> implements Observer<T> {
    public final Object fragment;
    public final int kind;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        Object changedMatch;
        Object stateMatch;
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind == 3) {
                        // A state of -1 sends the group out of the list through the fragment's
                        // removeGroup, rather than by editing the list here.
                        if (((BaseGroupInfo) t).getState() != -1) {
                            MyManagedGroupFragment myManagedGroupFragment = (MyManagedGroupFragment) this.fragment;
                            Iterator<BaseGroupInfo> it = (Iterator) MyManagedGroupFragment.adapterOf(myManagedGroupFragment).getList().iterator();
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
                            // Unlike the kind 1 branch, this state change requests no adapter
                            // redraw, so the new state appears only when the list is next redrawn.
                            if (baseGroupInfo != null) {
                                baseGroupInfo.setState(((BaseGroupInfo) t).getState());
                            }
                        } else {
                            MyManagedGroupFragment.removeGroup((MyManagedGroupFragment) this.fragment, ((BaseGroupInfo) t).getId());
                        }
                    } else {
                        throw null;
                    }
                } else {
                    MyManagedGroupFragment myManagedGroupFragment = (MyManagedGroupFragment) this.fragment;
                    // An ownership-change event removes the named group from this list, after
                    // writing a debug log line.
                    GroupOwnerChangedEvent groupOwnerChangedEvent = (GroupOwnerChangedEvent) t;
                    // Throws NullPointerException if the fragment reference is null, before any
                    // logging or removal.
                    Objects.requireNonNull(myManagedGroupFragment);
                    timber.log.Timber.d(">>>>myManagingGroups收到群转让消息");
                    MyManagedGroupFragment.removeGroup(myManagedGroupFragment, groupOwnerChangedEvent.getGroupId());
                }
            } else {
                MyManagedGroupFragment myManagedGroupFragment = (MyManagedGroupFragment) this.fragment;
                ChangedGroupInfo changedGroupInfo = (ChangedGroupInfo) t;
                Iterator<BaseGroupInfo> it = (Iterator) MyManagedGroupFragment.adapterOf(myManagedGroupFragment).getList().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        changedMatch = null;
                        break;
                    }
                    changedMatch = it.next();
                    // Stops at the first entry whose id equals the changed group's id; any later
                    // entries with the same id are left unchanged.
                    if (TextUtils.equals(((BaseGroupInfo) changedMatch).getId(), changedGroupInfo.getId())) {
                        break;
                    }
                }
                BaseGroupInfo baseGroupInfo = (BaseGroupInfo) changedMatch;
                if (baseGroupInfo != null) {
                    baseGroupInfo.setName(changedGroupInfo.getName());
                    baseGroupInfo.setDesc(changedGroupInfo.getDesc());
                    baseGroupInfo.setImage(changedGroupInfo.getImg());
                    MyManagedGroupFragment.adapterOf(myManagedGroupFragment).notifyDataSetChanged();
                }
            }
        } else if (!TextUtils.isEmpty((String) t)) {
            // Only reached for a non-empty id; null or empty strings are ignored.
            MyManagedGroupFragment.removeGroup((MyManagedGroupFragment) this.fragment, (String) t);
        }
    }

    public MyManagedGroupObserver(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
