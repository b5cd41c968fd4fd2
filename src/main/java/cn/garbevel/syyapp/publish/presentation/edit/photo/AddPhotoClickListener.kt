package cn.garbevel.syyapp.publish.presentation.edit.photo

import android.view.View
import cn.garbevel.syyapp.publish.presentation.edit.PublishMediaFilter
import com.android.base.utils.common.toArrayList

/**
 * The "add photo" slot: more photos, up to nine in all; the photos already in the list are not
 * offered again.
 */
internal class AddPhotoClickListener(
    private val adapter: EditingAdapter,
    private val fragment: EditingFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.mediaSelector.takeMedia()
            .needMulti(9 - adapter.dataSize)
            .copyToInternal()
            .setMediaFilter(PublishMediaFilter(adapter.list.map { it.uri }.toArrayList()))
            .start()
    }
}
