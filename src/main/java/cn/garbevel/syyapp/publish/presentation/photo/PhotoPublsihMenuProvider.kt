/*
 * Supplies a custom action view for the publish menu item and attaches a click callback to it.
 * Callers get the provider through findFromMenu, and the action view must already be created
 * before setOnMenuClickListener, because that method uses the view found during inflation.
 */
package cn.garbevel.syyapp.publish.presentation.photo

import android.content.Context
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat

import cn.garbevel.syyapp.publish.R

import com.android.base.utils.android.views.clickWithTrigger

class PhotoPublsihMenuProvider(context: Context) : ActionProvider(context) {

    private lateinit var textView: View

    override fun onCreateActionView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.publish_menu, null, false)
        // The height follows the standard action bar height, and the width wraps the inflated
        // content.
        val height = context.resources.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
        textView = view.findViewById(R.id.publishTvPublish)
        view.layoutParams = params
        return view
    }

    fun setOnMenuClickListener(onClickListener: () -> Unit) {
        textView.clickWithTrigger {
            onClickListener.invoke()
        }
    }

    companion object MenuProviderFinder {
        fun findFromMenu(menu: Menu): PhotoPublsihMenuProvider {
            // The cast fails if the item has no action provider or one of another type.
            return MenuItemCompat.getActionProvider(menu.findItem(R.id.publishMenuPublish)) as PhotoPublsihMenuProvider
        }
    }
}
