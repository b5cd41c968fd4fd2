/*
 * Forwards each back-button click to the text-editing fragment's handleBackPress.
 */
package cn.garbevel.syyapp.publish.presentation.edit.text

import android.view.View

/**
 * 返回按钮 CLICK 事件
 * */
internal class BackClickListener(private val textEditingFragment: TextEditingFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        textEditingFragment.handleBackPress()
    }
}
