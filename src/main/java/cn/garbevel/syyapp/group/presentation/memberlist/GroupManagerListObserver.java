/*
 * Sends LiveData updates to a GroupManagerListFragment, and kind picks the reaction. With kind 0
 * the value is read as SimpleData and, unless it is null data, the selected member is removed.
 * With kind 1 the value is read as a Boolean and the manager list is requested again. Both paths
 * mark the members as changed.
 */
package cn.garbevel.syyapp.group.presentation.memberlist;

import androidx.lifecycle.Observer;

import cn.garbevel.syyapp.group.data.SimpleData;

public final class GroupManagerListObserver<T> implements Observer<T> {
    /**
     * Fixed at construction and chooses the branch in onChanged; the value must match the type the
     * observed LiveData emits.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(T value) {
        switch (this.kind) {
            case 0:
                SimpleData simpleData = (SimpleData) value;
                // A null-data result leaves both the selection and the changed flag as they were.
                if (simpleData.isNullData()) {
                    return;
                }
                GroupManagerListFragment.removeSelectedMember((GroupManagerListFragment) this.target);
                GroupManagerListFragment.setMemberChanged((GroupManagerListFragment) this.target, true);
                return;
            case 1:
                ((Boolean) value).booleanValue();
                GroupManagerListFragment groupManagerListFragment = (GroupManagerListFragment) this.target;
                // The Boolean's value does not steer anything here, so any emission triggers the
                // reload.
                GroupManagerListFragment.requestManagerList(groupManagerListFragment);
                GroupManagerListFragment.setMemberChanged(groupManagerListFragment, true);
                return;
            default:
                throw null;
        }
    }

    public GroupManagerListObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
