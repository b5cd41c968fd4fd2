/*
 * Supplies the publish menu item's custom action view, inflated from a layout and sized to the
 * action bar height. Callers fetch this provider with fromMenu and bind a click handler to the
 * text view inside it. That binding only works after onCreateActionView has run.
 */
package cn.garbevel.syyapp.publish.presentation.publish

import android.content.Context
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import cn.garbevel.syyapp.publish.R
import com.android.base.utils.android.views.bindOnClickListener
import com.welvilio.sdk.agent.engine.external.Instrumented
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation

@Instrumented
class PublishMenuProvider(context: Context) : ActionProvider(context) {

  private lateinit var textView: View

  companion object {
    /**
     * Throws if the publish item has no action provider or has a provider of another type, because
     * the cast is to a non-null PublishMenuProvider.
     */
    fun fromMenu(menu: Menu): PublishMenuProvider {
      return MenuItemCompat.getActionProvider(menu.findItem(R.id.publishMenuPublish)) as PublishMenuProvider
    }
  }

  override fun onCreateActionView(): View {
    val v = XMLParseInstrumentation.inflate(
        LayoutInflater.from(context),
        R.layout.publish_menu,
        null,
        false)

    // The view is inflated with a null root, so it carries no layout params until these are set
    // here.
    val params = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        context.resources.getDimensionPixelSize(
            R.dimen.abc_action_bar_default_height_material)
    )
    textView = v.findViewById(R.id.publishTvPublish)
    v.layoutParams = params
    return v
  }

  /**
   * Calling this before onCreateActionView fails, because textView is still uninitialized.
   */
  fun setOnMenuClickListener(onClickListener: () -> Unit) {
    textView.bindOnClickListener {
      onClickListener()
    }
  }
}
