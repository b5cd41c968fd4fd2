/*
 * Fetches a friend's recent posts for the IM card. The request goes to imApi, and
 * optionalExtractor turns the result into a Flowable of ApiResult, which is the Optional type
 * aliased on import. Hilt keeps one instance per activity.
 */
package cn.garbevel.syyapp.im.data

import cn.garbevel.library.net.rxjava.optionalExtractor
import com.github.dmstocking.optional.java.util.Optional as ApiResult
import dagger.hilt.android.scopes.ActivityScoped
import io.reactivex.Flowable
import javax.inject.Inject

//IM 互动
@ActivityScoped
class IMRepository @Inject constructor(
    private val imApi: IMApi

) {

    //IM 配卡，获取好友动态列表 MixMedia

    fun postImgListOfUser(request: IMCardFeedPostRequest): Flowable<ApiResult<ResourcesListData>> {
        return  optionalExtractor(imApi.loadPostListOfFriend(request))
    }

}
