package cn.garbevel.syyapp.publish.presentation.photo

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import cn.garbevel.syyapp.publish.presentation.edit.photo.EditingFragment
import com.android.base.app.fragment.tools.FragmentSwitcher

/**
 * The photo stories of the post are written on the photo editing page (a description for each
 * photo), which opens over the publish page; back returns to it.
 */
object PhotoStorySetting {

    fun open(context: Context) {
        var base: Context? = context
        while (base is ContextWrapper && base !is FragmentActivity) {
            base = base.baseContext
        }
        val manager = (base as? FragmentActivity)?.supportFragmentManager ?: return
        if (manager.isStateSaved) return
        manager.beginTransaction().run {
            FragmentSwitcher(manager, this).addNewFragmentToView(EditingFragment())
            commit()
        }
    }
}
