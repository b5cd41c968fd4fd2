package cn.garbevel.syyapp.publish.presentation.video

import com.app.base.widget.AppNavigationBar

/**
 * The title bar's back arrow: the same as the back key.
 */
internal class ImageNavBackListener(private val fragment: MultiVideoPublishFragment) :
    AppNavigationBar.OnLeftImgBtnClickListener {
    override fun onLeftClick() {
        fragment.onBackPressed()
    }
}
