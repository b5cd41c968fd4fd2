/*
 * Gives the listener, if set, the media captured at construction and the clicked view.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import android.view.View
import com.app.base.router.PublishMedia

class PicPreviewClickAction(private val binder: PublishPicBinder, private val item: PublishMedia) : Function1<View, Unit> {
    override fun invoke(view: View) {
        binder.listener?.onPreviewMedia(item, view)
    }

}
