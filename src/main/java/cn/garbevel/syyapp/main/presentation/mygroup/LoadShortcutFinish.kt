package cn.garbevel.syyapp.main.presentation.mygroup

import com.app.base.data.models.BaseGroupInfo

internal fun loadShortcutFinish(loadFinish: (MutableList<BaseGroupInfo>, Boolean) -> Unit, list: MutableList<BaseGroupInfo>) {
    // Hands over a copy, not list itself; the flag is always true.
    loadFinish.invoke(list.toMutableList(), true)
}
