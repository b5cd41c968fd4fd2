package cn.garbevel.syyapp.main.presentation.tpl

import androidx.lifecycle.Observer

/** Closes the template player once a group event (a post made or removed) arrives. */
class GroupEventObserver(private val activity: TplPlayActivity) : Observer<String> {
    override fun onChanged(t: String?) {
        activity.finish()
    }
}
