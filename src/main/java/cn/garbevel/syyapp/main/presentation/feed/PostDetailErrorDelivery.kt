/*
 * When run, hands the callback an empty PostDetail and an error Resource built from the stored
 * throwable.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.data.PostDetail
import com.android.base.data.Resource

internal class PostDetailErrorDelivery(
    private val callback: (PostDetail, Resource<PostDetail>?) -> Unit,
    private val error: Throwable
) {
    fun run() {
        callback(PostDetail(), Resource.error(error))
    }
}
