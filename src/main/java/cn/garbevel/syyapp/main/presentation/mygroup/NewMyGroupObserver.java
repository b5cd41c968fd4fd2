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

/**
 * One observer class serves all NewMyGroupFragment subscriptions. kind 0 to 7 selects what t holds
 * and which update runs. Any other kind throws NullPointerException. The adapter list holds mixed
 * item types, so every search checks instanceof BaseGroupInfo before comparing ids. The sticky
 * list holds only BaseGroupInfo.
 */
public final class NewMyGroupObserver<T> implements Observer<T> {
    public final Object fragment;
    public final int kind;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        Object obj;
        Object obj2;
        int kind = this.kind;
        if (kind != 0) {
            // Shared result slot for the sticky-list scans. It stays null when no id matches.
            Object obj3 = null;
            // Kind 1 ignores t and only triggers autoRefresh.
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
                NewMyGroupFragment newMyGroupFragment2 = (NewMyGroupFragment) this.fragment;
                // Kind 3: t is a ChangedGroupInfo. A group can sit in both the adapter list and
                // the sticky list, so each list is searched and patched separately.
                ChangedGroupInfo changedGroupInfo = (ChangedGroupInfo) t;
                Iterator<Object> it2 = NewMyGroupFragment.getAdapterOf(newMyGroupFragment2).getList().iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it2.next();
                    Object obj4 = obj;
                    if ((obj4 instanceof BaseGroupInfo) && TextUtils.equals(((BaseGroupInfo) obj4).getId(), changedGroupInfo.getId())) {
                        break;
                    }
                }
                BaseGroupInfo baseGroupInfo2 = (BaseGroupInfo) obj;
                if (baseGroupInfo2 != null) {
                    baseGroupInfo2.setName(changedGroupInfo.getName());
                    baseGroupInfo2.setDesc(changedGroupInfo.getDesc());
                    baseGroupInfo2.setImage(changedGroupInfo.getImg());
                    NewMyGroupFragment.getAdapterOf(newMyGroupFragment2).notifyDataSetChanged();
                }
                List<BaseGroupInfo> stickyList = NewMyGroupFragment.getMgrHeaderDataOf(newMyGroupFragment2).getStickyList();
                Iterator<BaseGroupInfo> it3 = stickyList.iterator();
                while (true) {
                    if (it3.hasNext()) {
                        BaseGroupInfo next = it3.next();
                        if (TextUtils.equals(next.getId(), changedGroupInfo.getId())) {
                            obj3 = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                BaseGroupInfo baseGroupInfo3 = (BaseGroupInfo) obj3;
                if (baseGroupInfo3 != null) {
                    baseGroupInfo3.setName(changedGroupInfo.getName());
                    baseGroupInfo3.setDesc(changedGroupInfo.getDesc());
                    baseGroupInfo3.setImage(changedGroupInfo.getImg());
                    // A sticky-list edit redraws only adapter position 0, the same position kind 5
                    // refreshes after header flag changes.
                    NewMyGroupFragment.getAdapterOf(newMyGroupFragment2).notifyItemChanged(0);
                }
            } else if (kind == 4) {
                // Kind 4: t is a GroupOwnerChangedEvent. The matching row is demoted locally to
                // RoleEnum.NORMAL, a reload is flagged for the next resume, counts are reloaded
                // and autoRefresh runs.
                GroupOwnerChangedEvent groupOwnerChangedEvent = (GroupOwnerChangedEvent) t;
                NewMyGroupFragment newMyGroupFragment3 = (NewMyGroupFragment) this.fragment;
                NewMyGroupFragment.setNeedReloadOnResume(newMyGroupFragment3, true);
                Iterator<Object> it4 = NewMyGroupFragment.getAdapterOf(newMyGroupFragment3).getList().iterator();
                while (true) {
                    if (!it4.hasNext()) {
                        obj2 = null;
                        break;
                    }
                    obj2 = it4.next();
                    Object obj5 = obj2;
                    if ((obj5 instanceof BaseGroupInfo) && TextUtils.equals(((BaseGroupInfo) obj5).getId(), groupOwnerChangedEvent.getGroupId())) {
                        break;
                    }
                }
                BaseGroupInfo baseGroupInfo4 = (BaseGroupInfo) obj2;
                if (baseGroupInfo4 != null) {
                    baseGroupInfo4.setRole(RoleKt.coverValue(RoleEnum.NORMAL));
                }
                NewMyGroupFragment.loadGroupCounts((NewMyGroupFragment) this.fragment);
                // Throws NullPointerException if fragment is null, before the log call and
                // autoRefresh.
                Objects.requireNonNull((NewMyGroupFragment) this.fragment);
                timber.log.Timber.d(">>>>myGroups收到群转让消息");
                ((NewMyGroupFragment) this.fragment).autoRefresh();
            } else if (kind == 5) {
                // Kind 5: t is a Number. The tens digit sets hasManageGroup and the units digit
                // sets hasSuper. So 0 means neither, 1 means super only, 10 means managed only and
                // 11 means both. Any other value leaves both flags unchanged but still redraws
                // position 0 and reloads counts.
                int intValue2 = ((Number) t).intValue();
                if (intValue2 != 0) {
                    if (intValue2 != 1) {
                        if (intValue2 == 10) {
                            NewMyGroupFragment.getMgrHeaderDataOf((NewMyGroupFragment) this.fragment).setHasManageGroup(true);
                            NewMyGroupFragment.getMgrHeaderDataOf((NewMyGroupFragment) this.fragment).setHasSuper(false);
                        } else if (intValue2 == 11) {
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
                // Kind 6: t is a BaseGroupInfo appended through add. No id check prevents a
                // duplicate row.
                NewMyGroupFragment.getAdapterOf((NewMyGroupFragment) this.fragment).add((BaseGroupInfo) t);
            } else if (kind != 7) {
                throw null;
            } else if (((BaseGroupInfo) t).getState() != -1) {
                NewMyGroupFragment newMyGroupFragment4 = (NewMyGroupFragment) this.fragment;
                Iterator<BaseGroupInfo> it5 = NewMyGroupFragment.getMgrHeaderDataOf(newMyGroupFragment4).getStickyList().iterator();
                while (true) {
                    if (!it5.hasNext()) {
                        obj3 = null;
                        break;
                    }
                    BaseGroupInfo next2 = it5.next();
                    if (TextUtils.equals(next2.getId(), ((BaseGroupInfo) t).getId())) {
                        obj3 = next2;
                        break;
                    }
                }
                BaseGroupInfo baseGroupInfo5 = (BaseGroupInfo) obj3;
                if (baseGroupInfo5 != null) {
                    baseGroupInfo5.setState(((BaseGroupInfo) t).getState());
                    NewMyGroupFragment.getAdapterOf(newMyGroupFragment4).notifyItemChanged(0);
                }
                Iterator<Object> it6 = NewMyGroupFragment.getAdapterOf(newMyGroupFragment4).getList().iterator();
                while (true) {
                    if (!it6.hasNext()) {
                        obj2 = null;
                        break;
                    }
                    obj2 = it6.next();
                    Object obj6 = obj2;
                    if ((obj6 instanceof BaseGroupInfo) && TextUtils.equals(((BaseGroupInfo) obj6).getId(), ((BaseGroupInfo) t).getId())) {
                        break;
                    }
                }
                BaseGroupInfo baseGroupInfo6 = (BaseGroupInfo) obj2;
                if (baseGroupInfo6 != null) {
                    baseGroupInfo6.setState(((BaseGroupInfo) t).getState());
                    NewMyGroupFragment.getAdapterOf(newMyGroupFragment4).notifyDataSetChanged();
                }
            } else {
                NewMyGroupFragment.removeGroup((NewMyGroupFragment) this.fragment, ((BaseGroupInfo) t).getId());
                NewMyGroupFragment.getAdapterOf((NewMyGroupFragment) this.fragment).notifyDataSetChanged();
            }
        } else if (!TextUtils.isEmpty((String) t)) {
            // Kind 0: t is a String. A non-empty value prunes both lists, redraws and reloads
            // counts. Null or empty falls through to autoRefresh.
            NewMyGroupFragment.removeGroup((NewMyGroupFragment) this.fragment, (String) t);
            NewMyGroupFragment.getAdapterOf((NewMyGroupFragment) this.fragment).notifyDataSetChanged();
            NewMyGroupFragment.loadGroupCounts((NewMyGroupFragment) this.fragment);
        } else {
            ((NewMyGroupFragment) this.fragment).autoRefresh();
        }
    }

    public NewMyGroupObserver(int kind, Object obj) {
        this.kind = kind;
        this.fragment = obj;
    }
}
