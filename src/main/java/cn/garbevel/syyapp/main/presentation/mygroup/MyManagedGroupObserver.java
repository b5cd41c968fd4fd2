package cn.garbevel.syyapp.main.presentation.mygroup;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.app.base.common.GroupOwnerChangedEvent;
import com.app.base.data.models.BaseGroupInfo;
import com.app.base.data.models.ChangedGroupInfo;

import java.util.Iterator;
import java.util.Objects;

/**
 * One observer class serves several MyManagedGroupFragment subscriptions. kind 0 to 3 selects what
 * t holds and how the adapter list changes. Any other kind throws NullPointerException.
 */
public final class MyManagedGroupObserver<T> implements Observer<T> {
    public final Object fragment;
    public final int kind;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        Object obj2;
        Object obj3;
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind == 3) {
                        // Kind 3: t is a BaseGroupInfo. A state of -1 removes rows through
                        // removeIf. Any other state is copied onto the first row whose id matches,
                        // and no redraw is requested.
                        if (((BaseGroupInfo) t).getState() != -1) {
                            MyManagedGroupFragment myManagedGroupFragment = (MyManagedGroupFragment) this.fragment;
                            Iterator<BaseGroupInfo> it = (Iterator) MyManagedGroupFragment.adapterOf(myManagedGroupFragment).getList().iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    obj3 = null;
                                    break;
                                }
                                obj3 = it.next();
                                // TextUtils.equals also matches when both ids are null.
                                if (TextUtils.equals(((BaseGroupInfo) obj3).getId(), ((BaseGroupInfo) t).getId())) {
                                    break;
                                }
                            }
                            BaseGroupInfo baseGroupInfo = (BaseGroupInfo) obj3;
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
                    MyManagedGroupFragment myManagedGroupFragment2 = (MyManagedGroupFragment) this.fragment;
                    // Kind 2: t is a GroupOwnerChangedEvent, and rows chosen by a predicate built
                    // from the event are removed.
                    GroupOwnerChangedEvent groupOwnerChangedEvent = (GroupOwnerChangedEvent) t;
                    // Throws NullPointerException if fragment is null, before anything is logged
                    // or removed.
                    Objects.requireNonNull(myManagedGroupFragment2);
                    timber.log.Timber.d(">>>>myManagingGroups收到群转让消息");
                    MyManagedGroupFragment.removeGroup(myManagedGroupFragment2, groupOwnerChangedEvent.getGroupId());
                }
            } else {
                MyManagedGroupFragment myManagedGroupFragment3 = (MyManagedGroupFragment) this.fragment;
                // Kind 1: t is a ChangedGroupInfo. Its name, desc and image overwrite the first
                // row with the same id, followed by a full redraw.
                ChangedGroupInfo changedGroupInfo = (ChangedGroupInfo) t;
                Iterator<BaseGroupInfo> it2 = (Iterator) MyManagedGroupFragment.adapterOf(myManagedGroupFragment3).getList().iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        obj2 = null;
                        break;
                    }
                    obj2 = it2.next();
                    if (TextUtils.equals(((BaseGroupInfo) obj2).getId(), changedGroupInfo.getId())) {
                        break;
                    }
                }
                BaseGroupInfo baseGroupInfo2 = (BaseGroupInfo) obj2;
                if (baseGroupInfo2 != null) {
                    baseGroupInfo2.setName(changedGroupInfo.getName());
                    baseGroupInfo2.setDesc(changedGroupInfo.getDesc());
                    baseGroupInfo2.setImage(changedGroupInfo.getImg());
                    MyManagedGroupFragment.adapterOf(myManagedGroupFragment3).notifyDataSetChanged();
                }
            }
        } else if (!TextUtils.isEmpty((String) t)) {
            // Kind 0: t is a String. Null or empty values never reach removeIf.
            MyManagedGroupFragment.removeGroup((MyManagedGroupFragment) this.fragment, (String) t);
        }
    }

    public MyManagedGroupObserver(int kind, Object obj) {
        this.kind = kind;
        this.fragment = obj;
    }
}
