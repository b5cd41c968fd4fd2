/*
 * Forwards any click on the view it is set on to the fragment's handleBackPress.
 */
package cn.garbevel.syyapp.main.presentation.article

import android.view.View

internal class BackClickListener(private val fragment: ArticleDetailFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.handleBackPress()
    }
}
