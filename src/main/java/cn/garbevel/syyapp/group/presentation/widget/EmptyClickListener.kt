/*
 * A single shared click listener whose clicks have no effect.
 */
package cn.garbevel.syyapp.group.presentation.widget

import android.view.View

/**
 *    desc   : 空点击监听器，点击不做任何处理
 */
internal object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {

    }
}
