/*
 * Sends a click on a group relation item to its adapter's action listener, passing the item's
 * GroupInfo and the position fixed at construction.
 */
package cn.garbevel.syyapp.group.presentation.supergroup;

import android.view.View;

import com.app.base.data.models.GroupInfo;

// Shared click listener for group relation items; mode selects which listener callback fires.
public final class GroupClickListener implements View.OnClickListener {
    public final int mode;
    public final int position;
    /**
     * Held as Object and cast on every click, so owner must be a GroupRelationAdapter and
     * groupInfo a GroupInfo.
     */
    public final Object owner;
    public final Object groupInfo;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 reports onItemMoreClick; mode 1 reports onGroupClick only while the adapter
        // reports itself editable; a null listener makes either a no-op.
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            if (GroupRelationAdapter.editableOf((GroupRelationAdapter) this.owner)) {
                GroupRelationAdapter.GroupRelationActionListener listener = GroupRelationAdapter.groupItemOf((GroupRelationAdapter) this.owner);
                if (listener != null) {
                    listener.onGroupClick((GroupInfo) this.groupInfo, this.position);
                }
            }
        } else {
            GroupRelationAdapter.GroupRelationActionListener listener = GroupRelationAdapter.groupItemOf((GroupRelationAdapter) this.owner);
            if (listener != null) {
                listener.onItemMoreClick((GroupInfo) this.groupInfo, this.position);
            }
        }
    }

    public GroupClickListener(int mode, int position, Object owner, Object groupInfo) {
        this.mode = mode;
        this.position = position;
        this.owner = owner;
        this.groupInfo = groupInfo;
    }
}
