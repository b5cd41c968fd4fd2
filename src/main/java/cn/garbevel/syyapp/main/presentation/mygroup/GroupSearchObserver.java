package cn.garbevel.syyapp.main.presentation.mygroup;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.app.base.data.models.BaseGroupInfo;
import com.app.base.data.models.ChangedGroupInfo;

import java.util.Iterator;

/**
 * One observer class serves several GroupSearchFragment subscriptions. kind selects what t holds
 * and how the adapter list changes. Any kind other than 0, 1 or 2 throws NullPointerException.
 */
public final class GroupSearchObserver<T> implements Observer<T> {
    public final Object fragment;
    public final int kind;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        Object obj2;
        Object obj3;
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw null;
                } else if (((BaseGroupInfo) t).getState() != -1) {
                    GroupSearchFragment groupSearchFragment = (GroupSearchFragment) this.fragment;
                    // Linear scan that stops at the first match. TextUtils.equals also treats two
                    // null ids as equal.
                    Iterator<BaseGroupInfo> it = (Iterator) GroupSearchFragment.adapterOf(groupSearchFragment).getList().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            obj3 = null;
                            break;
                        }
                        obj3 = it.next();
                        if (TextUtils.equals(((BaseGroupInfo) obj3).getId(), ((BaseGroupInfo) t).getId())) {
                            break;
                        }
                    }
                    BaseGroupInfo baseGroupInfo = (BaseGroupInfo) obj3;
                    if (baseGroupInfo != null) {
                        baseGroupInfo.setState(((BaseGroupInfo) t).getState());
                        GroupSearchFragment.adapterOf(groupSearchFragment).notifyDataSetChanged();
                    }
                } else {
                    GroupSearchFragment.removeGroup((GroupSearchFragment) this.fragment, ((BaseGroupInfo) t).getId());
                }
            } else {
                // Kind 1: t is a ChangedGroupInfo. Its name, desc and image overwrite the first
                // row with the same id.
                GroupSearchFragment groupSearchFragment2 = (GroupSearchFragment) this.fragment;
                ChangedGroupInfo changedGroupInfo = (ChangedGroupInfo) t;
                Iterator<BaseGroupInfo> it2 = (Iterator) GroupSearchFragment.adapterOf(groupSearchFragment2).getList().iterator();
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
                    // The full redraw runs only when a row matched, so an unknown id changes
                    // nothing.
                    GroupSearchFragment.adapterOf(groupSearchFragment2).notifyDataSetChanged();
                }
            }
        } else if (!TextUtils.isEmpty((String) t)) {
            // Kind 0: t is a String. A null or empty string is ignored rather than passed to
            // removeIf.
            GroupSearchFragment groupSearchFragment3 = (GroupSearchFragment) this.fragment;
            GroupSearchFragment.removeGroup(groupSearchFragment3, (String) t);
        }
    }

    public GroupSearchObserver(int i, Object obj) {
        this.kind = i;
        this.fragment = obj;
    }
}
