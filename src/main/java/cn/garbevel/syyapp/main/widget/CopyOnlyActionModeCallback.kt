/*
 * Action-mode callback that trims a menu down to the items titled "复制", both when the mode is
 * created and each time it is prepared, and leaves item clicks to other handlers.
 */
package cn.garbevel.syyapp.main.widget

import android.text.TextUtils
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import app.log.Logger

class CopyOnlyActionModeCallback : ActionMode.Callback{

    override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        var size = menu.size() - 1
        Logger.error(">>>>>onCreateActionMode.size=$size")
        if(size>=0){
            // Walks from the last index down, so removing an item never shifts an index still to
            // be visited; items with a null title are removed too.
            for (i in size downTo 0){
                val item = menu.getItem(i)
                if(!TextUtils.equals(item.getTitle(),"复制")){
                    menu.removeItem(item.getItemId())
                }
            }
        }
        // Returning true lets the action mode start with the trimmed menu.
        return true
    }

    override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        var size = menu.size() - 1
        Logger.error(">>>>>onPrepareActionMode.size=$size")
        if(size>=0){
            for (i in size downTo 0){
                val item = menu.getItem(i)
                if(!TextUtils.equals(item.getTitle(),"复制")){
                    menu.removeItem(item.getItemId())
                }
            }
        }
        return false
    }

    override fun onActionItemClicked(actionMode: ActionMode, item: MenuItem): Boolean {
        return false
    }

    override fun onDestroyActionMode(actionMode: ActionMode) {

    }

}
