/*
 * Reacts to a Boolean LiveData value: on true, clears the activity's fragment back stack and then
 * shows the one-key bind fragment.
 */
package cn.garbevel.syyapp.phone

import androidx.lifecycle.Observer
import cn.garbevel.library.net_lib.utils.etag.DimenUtils

class BindAccountObserver<T>(private val activity: BindAccountActivity) : Observer<T> {
    override fun onChanged(t: T) {
        if (t as Boolean) {
            DimenUtils.clearBackStack(activity.supportFragmentManager, true)
            activity.mainNavigator.showOneKeyBindFragment()
        }
    }
}
