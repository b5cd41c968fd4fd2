/*
 * Handles clicks for several buttons of one GroupMemberMgrFragment, and kind picks the action as
 * the field comment lists. Kind 2 depends on the adapter's select mode. Outside select mode, a tap
 * sets the fragment to state 3, turns select mode on and disables pull-to-refresh. Inside select
 * mode, the same tap removes the selected members.
 */
package cn.garbevel.syyapp.group.presentation.memberlist;

import android.view.View;

import com.android.base.app.ui.RefreshView;

public final class GroupMemberMgrClickListener implements View.OnClickListener {
    // 0: back, 1: cancel editing, 2: enter edit mode or remove the selected members
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((GroupMemberMgrFragment) this.target).handleBackPress();
                return;
            case 1:
                GroupMemberMgrFragment.confirmCancelEditOf((GroupMemberMgrFragment) this.target);
                return;
            case 2:
                GroupMemberMgrFragment groupMemberMgrFragment = (GroupMemberMgrFragment) this.target;
                if (groupMemberMgrFragment.getAdapter().getSelectMode()) {
                    // An empty selection makes the tap do nothing, so removeMembers is never
                    // called with no members chosen.
                    if (!GroupMemberMgrFragment.getSelectedMembers(groupMemberMgrFragment).isEmpty()) {
                        GroupMemberMgrFragment.removeMembers(groupMemberMgrFragment);
                        return;
                    }
                    return;
                }
                GroupMemberMgrFragment.setState(groupMemberMgrFragment, 3);
                groupMemberMgrFragment.getAdapter().setSelectMode(true);
                RefreshView refreshView = groupMemberMgrFragment.getRefreshView();
                // Without a refresh view, only the state and the select mode change.
                if (refreshView == null) {
                    return;
                }
                refreshView.setRefreshEnabled(false);
                return;
            default:
                throw null;
        }
    }

    public GroupMemberMgrClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
