package cn.garbevel.syyapp.main.presentation.mygroup;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.app.base.data.models.BaseGroupInfo;
import com.app.base.data.models.ChangedGroupInfo;

import java.util.Iterator;

/**
 * One observer class serves several SuperGroupsFragment subscriptions. kind selects what t holds.
 * Any kind other than 0, 1 or 2 throws NullPointerException.
 */
public final class SuperGroupsObserver<T> implements Observer<T> {
    public final int kind;
    public final Object fragment;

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
                    SuperGroupsFragment superGroupsFragment = (SuperGroupsFragment) this.fragment;
                    Iterator<BaseGroupInfo> it = (Iterator) SuperGroupsFragment.adapterOf(superGroupsFragment).getList().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            obj2 = null;
                            break;
                        }
                        obj2 = it.next();
                        if (TextUtils.equals(((BaseGroupInfo) obj2).getId(), ((BaseGroupInfo) t).getId())) {
                            break;
                        }
                    }
                    BaseGroupInfo baseGroupInfo = (BaseGroupInfo) obj2;
                    if (baseGroupInfo != null) {
                        baseGroupInfo.setState(((BaseGroupInfo) t).getState());
                    }
                } else {
                    SuperGroupsFragment.removeGroup((SuperGroupsFragment) this.fragment, ((BaseGroupInfo) t).getId());
                }
            } else {
                SuperGroupsFragment superGroupsFragment2 = (SuperGroupsFragment) this.fragment;
                // Kind 1: t is a ChangedGroupInfo. Its name, desc and image replace those of the
                // first row with the same id.
                ChangedGroupInfo changedGroupInfo = (ChangedGroupInfo) t;
                Iterator<BaseGroupInfo> it2 = (Iterator) SuperGroupsFragment.adapterOf(superGroupsFragment2).getList().iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        obj3 = null;
                        break;
                    }
                    obj3 = it2.next();
                    if (TextUtils.equals(((BaseGroupInfo) obj3).getId(), changedGroupInfo.getId())) {
                        break;
                    }
                }
                BaseGroupInfo baseGroupInfo2 = (BaseGroupInfo) obj3;
                if (baseGroupInfo2 != null) {
                    baseGroupInfo2.setName(changedGroupInfo.getName());
                    baseGroupInfo2.setDesc(changedGroupInfo.getDesc());
                    baseGroupInfo2.setImage(changedGroupInfo.getImg());
                    // Redraws only when a row matched the id.
                    SuperGroupsFragment.adapterOf(superGroupsFragment2).notifyDataSetChanged();
                }
            }
        } else {
            // Kind 0: t is a String. There is no empty check here, so null or empty strings also
            // reach removeIf.
            SuperGroupsFragment.removeGroup((SuperGroupsFragment) this.fragment, (String) t);
        }
    }

    public SuperGroupsObserver(int i, Object obj) {
        this.kind = i;
        this.fragment = obj;
    }
}
