/*
 * Reacts to LiveData events on NewMyGroupFragment. Its adapter list mixes BaseGroupInfo entries
 * with other items, and its header data holds a separate sticky list and two flags. Each instance
 * handles one event kind chosen at construction: removals by id or by id list, refresh requests,
 * group info and state changes, ownership changes, header flag codes and added groups. Removals
 * prune through the fragment's removeGroup and then redraw the whole adapter, while header-only
 * changes redraw just position 0. Several kinds also call loadGroupCounts so the counts follow the
 * list.
 */
package cn.garbevel.syyapp.main.presentation.mygroup;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.app.base.common.GroupOwnerChangedEvent;
import com.app.base.data.api.RoleEnum;
import com.app.base.data.api.RoleKt;
import com.app.base.data.models.BaseGroupInfo;
import com.app.base.data.models.ChangedGroupInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class NewMyGroupObserver<T> implements Observer<T> {
    /**
     * The NewMyGroupFragment instance, stored as Object and cast in each branch.
     */
    public final Object fragment;
    /**
     * Event kind, 0 to 7, fixed at construction; it determines the runtime type expected for
     * onChanged's argument.
     */
    public final int kind;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        Object changedMatch;
        Object adapterMatch;
        int kind = this.kind;
        if (kind != 0) {
            // Starts as null because the kind 3 sticky-list scan assigns it only when it finds a
            // match.
            Object stickyMatch = null;
            // Kind 1 carries no payload that is read; it only triggers the fragment's autoRefresh.
            if (kind == 1) {
                ((NewMyGroupFragment) this.fragment).autoRefresh();
            } else if (kind == 2) {
                // Kind 2: t is a List of group ids, removed from both the adapter list and the
                // sticky list. Both are pruned before the single full redraw, and group counts are
                // reloaded afterwards.
                List list = (List) t;
                for (Object groupId : list) NewMyGroupFragment.removeGroup((NewMyGroupFragment) this.fragment, (String) groupId);
                NewMyGroupFragment.getAdapterOf((NewMyGroupFragment) this.fragment).notifyDataSetChanged();
                NewMyGroupFragment.loadGroupCounts((NewMyGroupFragment) this.fragment);
            } else if (kind == 3) {
                NewMyGroupFragment newMyGroupFragment = (NewMyGroupFragment) this.fragment;
                ChangedGroupInfo changedGroupInfo = (ChangedGroupInfo) t;
                // Linear scan over the adapter list; only the first matching group is updated.
                Iterator<Object> it = NewMyGroupFragment.getAdapterOf(newMyGroupFragment).getList().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        changedMatch = null;
                        break;
                    }
                    changedMatch = it.next();
                    // The instanceof check skips adapter items that are not BaseGroupInfo before
                    // their ids are compared.
                    if ((changedMatch instanceof BaseGroupInfo) && TextUtils.equals(((BaseGroupInfo) changedMatch).getId(), changedGroupInfo.getId())) {
                        break;
                    }
                }
                BaseGroupInfo adapterGroup = (BaseGroupInfo) changedMatch;
                if (adapterGroup != null) {
                    adapterGroup.setName(changedGroupInfo.getName());
                    adapterGroup.setDesc(changedGroupInfo.getDesc());
                    adapterGroup.setImage(changedGroupInfo.getImg());
                    NewMyGroupFragment.getAdapterOf(newMyGroupFragment).notifyDataSetChanged();
                }
                // The same group may also sit in the header's sticky list, which is a separate
                // list, so it is searched and updated independently of the adapter entry.
                List<BaseGroupInfo> stickyList = NewMyGroupFragment.getMgrHeaderDataOf(newMyGroupFragment).getStickyList();
                Iterator<BaseGroupInfo> stickyIt = stickyList.iterator();
                while (true) {
                    if (stickyIt.hasNext()) {
                        BaseGroupInfo next = stickyIt.next();
                        if (TextUtils.equals(next.getId(), changedGroupInfo.getId())) {
                            stickyMatch = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                BaseGroupInfo stickyGroup = (BaseGroupInfo) stickyMatch;
                if (stickyGroup != null) {
                    stickyGroup.setName(changedGroupInfo.getName());
                    stickyGroup.setDesc(changedGroupInfo.getDesc());
                    stickyGroup.setImage(changedGroupInfo.getImg());
                    // Sticky entries are redrawn by notifying position 0 only, the same position
                    // this observer notifies for header data in kinds 5 and 7.
                    NewMyGroupFragment.getAdapterOf(newMyGroupFragment).notifyItemChanged(0);
                }
            } else if (kind == 4) {
                GroupOwnerChangedEvent groupOwnerChangedEvent = (GroupOwnerChangedEvent) t;
                NewMyGroupFragment newMyGroupFragment = (NewMyGroupFragment) this.fragment;
                // Marks the fragment to reload when it resumes, in addition to the immediate count
                // reload and refresh below.
                NewMyGroupFragment.setNeedReloadOnResume(newMyGroupFragment, true);
                Iterator<Object> it = NewMyGroupFragment.getAdapterOf(newMyGroupFragment).getList().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        adapterMatch = null;
                        break;
                    }
                    adapterMatch = it.next();
                    if ((adapterMatch instanceof BaseGroupInfo) && TextUtils.equals(((BaseGroupInfo) adapterMatch).getId(), groupOwnerChangedEvent.getGroupId())) {
                        break;
                    }
                }
                BaseGroupInfo adapterGroup = (BaseGroupInfo) adapterMatch;
                if (adapterGroup != null) {
                    // The matched entry's role becomes the coverValue of RoleEnum.NORMAL; no
                    // redraw is requested here, and autoRefresh follows below.
                    adapterGroup.setRole(RoleKt.coverValue(RoleEnum.NORMAL));
                }
                NewMyGroupFragment.loadGroupCounts((NewMyGroupFragment) this.fragment);
                // Throws NullPointerException if the fragment reference is null, before the debug
                // log and the refresh.
                Objects.requireNonNull((NewMyGroupFragment) this.fragment);
                timber.log.Timber.d(">>>>myGroups收到群转让消息");
                ((NewMyGroupFragment) this.fragment).autoRefresh();
            } else if (kind == 5) {
                // The code reads as two decimal digits: the tens digit sets hasManageGroup and the
                // units digit sets hasSuper. For example, 10 gives manage true and super false,
                // and 1 gives manage false and super true. Any value other than 0, 1, 10 or 11
                // leaves both flags unchanged but still redraws position 0 and reloads counts.
                int flags = ((Number) t).intValue();
                if (flags != 0) {
                    if (flags != 1) {
                        if (flags == 10) {
                            NewMyGroupFragment.getMgrHeaderDataOf((NewMyGroupFragment) this.fragment).setHasManageGroup(true);
                            NewMyGroupFragment.getMgrHeaderDataOf((NewMyGroupFragment) this.fragment).setHasSuper(false);
                        } else if (flags == 11) {
                            NewMyGroupFragment.getMgrHeaderDataOf((NewMyGroupFragment) this.fragment).setHasManageGroup(true);
                            NewMyGroupFragment.getMgrHeaderDataOf((NewMyGroupFragment) this.fragment).setHasSuper(true);
                        }
                    } else {
                        NewMyGroupFragment.getMgrHeaderDataOf((NewMyGroupFragment) this.fragment).setHasManageGroup(false);
                        NewMyGroupFragment.getMgrHeaderDataOf((NewMyGroupFragment) this.fragment).setHasSuper(true);
                    }
                } else {
                    NewMyGroupFragment.getMgrHeaderDataOf((NewMyGroupFragment) this.fragment).setHasManageGroup(false);
                    NewMyGroupFragment.getMgrHeaderDataOf((NewMyGroupFragment) this.fragment).setHasSuper(false);
                }
                NewMyGroupFragment.getAdapterOf((NewMyGroupFragment) this.fragment).notifyItemChanged(0);
                NewMyGroupFragment.loadGroupCounts((NewMyGroupFragment) this.fragment);
            } else if (kind == 6) {
                // This branch makes no duplicate check of its own and requests no count reload.
                NewMyGroupFragment.getAdapterOf((NewMyGroupFragment) this.fragment).add((BaseGroupInfo) t);
            } else if (kind != 7) {
                throw null;
            } else if (((BaseGroupInfo) t).getState() != -1) {
                // Kind 7 with a state other than -1: the state is copied to the matching sticky
                // entry, which redraws position 0, and to the matching adapter entry, which
                // redraws the whole list. The two lists are searched separately because a group
                // may be in both.
                NewMyGroupFragment newMyGroupFragment = (NewMyGroupFragment) this.fragment;
                Iterator<BaseGroupInfo> stickyIt = NewMyGroupFragment.getMgrHeaderDataOf(newMyGroupFragment).getStickyList().iterator();
                while (true) {
                    if (!stickyIt.hasNext()) {
                        stickyMatch = null;
                        break;
                    }
                    BaseGroupInfo next = stickyIt.next();
                    if (TextUtils.equals(next.getId(), ((BaseGroupInfo) t).getId())) {
                        stickyMatch = next;
                        break;
                    }
                }
                BaseGroupInfo stickyGroup = (BaseGroupInfo) stickyMatch;
                if (stickyGroup != null) {
                    stickyGroup.setState(((BaseGroupInfo) t).getState());
                    NewMyGroupFragment.getAdapterOf(newMyGroupFragment).notifyItemChanged(0);
                }
                Iterator<Object> it = NewMyGroupFragment.getAdapterOf(newMyGroupFragment).getList().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        adapterMatch = null;
                        break;
                    }
                    adapterMatch = it.next();
                    if ((adapterMatch instanceof BaseGroupInfo) && TextUtils.equals(((BaseGroupInfo) adapterMatch).getId(), ((BaseGroupInfo) t).getId())) {
                        break;
                    }
                }
                BaseGroupInfo adapterGroup = (BaseGroupInfo) adapterMatch;
                if (adapterGroup != null) {
                    adapterGroup.setState(((BaseGroupInfo) t).getState());
                    NewMyGroupFragment.getAdapterOf(newMyGroupFragment).notifyDataSetChanged();
                }
            } else {
                // State -1 removes the group by id and redraws the list, but unlike kinds 0 and 2
                // it does not reload group counts.
                NewMyGroupFragment.removeGroup((NewMyGroupFragment) this.fragment, ((BaseGroupInfo) t).getId());
                NewMyGroupFragment.getAdapterOf((NewMyGroupFragment) this.fragment).notifyDataSetChanged();
            }
        } else if (!TextUtils.isEmpty((String) t)) {
            // Kind 0: a non-empty id removes that group, redraws and reloads counts; a null or
            // empty string instead triggers autoRefresh.
            NewMyGroupFragment.removeGroup((NewMyGroupFragment) this.fragment, (String) t);
            NewMyGroupFragment.getAdapterOf((NewMyGroupFragment) this.fragment).notifyDataSetChanged();
            NewMyGroupFragment.loadGroupCounts((NewMyGroupFragment) this.fragment);
        } else {
            ((NewMyGroupFragment) this.fragment).autoRefresh();
        }
    }

    public NewMyGroupObserver(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
