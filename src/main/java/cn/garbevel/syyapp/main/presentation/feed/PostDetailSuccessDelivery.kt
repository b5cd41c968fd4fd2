/*
 * When run, passes the result's PostDetail to the callback with a null Resource, whereas the error
 * delivery passes an error Resource.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.data.PostDetail
import com.android.base.data.Resource
import com.github.dmstocking.optional.java.util.Optional as ApiResult

internal class PostDetailSuccessDelivery(
    private val callback: (PostDetail, Resource<PostDetail>?) -> Unit,
    private val apiResult: ApiResult<PostDetail>
) {
    fun run() {
        // An empty result yields a new PostDetail instead of null.
        callback(apiResult.orElse(PostDetail()), null)
    }
}
