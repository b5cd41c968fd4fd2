/*
 * Loads the IM friend list and a friend's posted media, publishes results through IMEventBus
 * channels, and groups friends into A–Z index sections. getFriendList refills the shared
 * friendList from the IM SDK, keeping only friends flagged isShowFriend. delFriend removes entries
 * from that same list, so both change what later posts hand out. addAZ stands apart: it tags each
 * friend passed in with an index letter and sorts that list in place with pinyinComparator.
 * getFriendPostImg turns a repository request into a list posted on a named channel, with an empty
 * list as fallback.
 */
package cn.garbevel.syyapp.im

import android.text.TextUtils
import androidx.hilt.lifecycle.ViewModelInject
import cn.garbevel.syyapp.im.data.IMCardFeedPostRequest
import cn.garbevel.syyapp.im.data.IMRepository
import cn.garbevel.syyapp.im.data.PinyinComparator
import cn.garbevel.syyapp.im.data.ResourcesListData
import cn.garbevel.syyapp.im.event.IMEventBus
import com.android.base.app.mvvm.RxViewModel
import com.android.base.utils.common.EmptyResult
import com.android.base.utils.common.WithData
import com.android.base.utils.common.withNoEmpty
import com.app.base.data.api.MixMedia
import com.app.base.data.app.AppDataSource
import com.github.promeg.pinyinhelper.Pinyin
import io.im.android.sdk.IMClient
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.models.FriendInfo
import java.util.Collections
import java.util.Locale

class IMViewModel @ViewModelInject constructor(
    val appDataSource: AppDataSource,
    private val imDataSource: IMRepository
) : RxViewModel() {

    private val pinyinComparator by lazy { PinyinComparator() }

    var friendList = mutableListOf<FriendInfo>()

    /**
     * Sets letters on each friend from the pinyin of its display name and returns the same list,
     * sorted; an empty input gets a new empty list rather than itself. Example: remark "" with
     * nickname "张三" reads as the nickname, whose pinyin starts with Z, so letters is "Z".
     */
    fun addAZ(friends: MutableList<FriendInfo>): MutableList<FriendInfo> {
        if (friends.isEmpty()) return mutableListOf()
        for (i in 0..friends.size.minus(1)) {
            // A non-empty remark wins; a null or empty remark falls back to nickname.
            val name = friends[i].remark?.let {
                if (it.isEmpty()) {
                    friends[i].nickname
                } else {
                    it
                } ?: friends[i].nickname
            } ?: friends[i].nickname
            // a leading "靓" is always read as LIANG
            var c_str = if (name.startsWith("靓")) {
                if (name.length > 1) {
                    StringBuilder("LIANG").append(Pinyin.toPinyin(name.substring(1), "")).toString()
                } else "LIANG"
            } else Pinyin.toPinyin(name, "")
            if (!TextUtils.isEmpty(c_str)) {
                if (c_str.startsWith("?")) {
                    friends[i].letters = "#"
                    continue
                }
                // group by the upper-case first letter, anything else goes under "#"
                val letter = c_str.substring(0, 1).uppercase(Locale.CHINA)
                // Any first character outside A–Z, such as a digit, is grouped under "#".
                friends[i].letters = if (letter.matches("[A-Z]".toRegex())) {
                    letter
                } else "#"
            } else friends[i].letters = "#"
        }
        // Sorting changes the caller's list; the returned reference is that same list.
        Collections.sort(friends, pinyinComparator)
        return friends
    }

    /**
     * Removes only the first friend whose userID matches; with no match the list is left
     * unchanged.
     */
    fun delFriend(userId:String) {
        for (friend in friendList) {
            if (friend.userID==userId){
                // Breaking right after remove stops the for-each before its iterator advances
                // again, which would otherwise throw ConcurrentModificationException.
                friendList.remove(friend)
                break
            }
        }
    }

    /**
     * post decides whether friendList is published through IMEventBus; on error the existing list
     * is posted unchanged.
     */
    fun getFriendList(post: Boolean) {
        IMClient.getInstance().friendshipManager.getFriendList(object : OnBase<List<FriendInfo>> {
            override fun onError(code: Int, error: String) {
                if (post) {
                    IMEventBus.postFriendList(friendList)
                    WithData(Unit)
                } else {
                    EmptyResult
                }
            }

            override fun onSuccess(data: List<FriendInfo>) {
                data.withNoEmpty {
                    val friendShipList = this
                    // Clearing and refilling in place means anyone holding the friendList
                    // reference sees the new contents.
                    friendList.clear()
                    for (friend in friendShipList) {
                        if (friend.isShowFriend)
                            friendList.add(friend)
                    }
                }
                if (post) {
                    IMEventBus.postFriendList(friendList)
                    WithData(Unit)
                } else {
                    EmptyResult
                }
            }
        })
    }

    /**
     * Success and failure both post a list on the same channel, so observers always receive a
     * value; an absent response or null Items yields an empty list.
     */
    fun getFriendPostImg(friendId: String) {
        val requestParams =
            IMCardFeedPostRequest(appDataSource.user().id, friendId)
        imDataSource.postImgListOfUser(requestParams)
            .autoDispose()
            .subscribe(
                { response ->
                    val result: ResourcesListData =
                        response.orElse(ResourcesListData()) as ResourcesListData
                    IMEventBus.getChannel("receiver_im_friend_post_img_list")
                        .postValue(result.Items ?: mutableListOf<MixMedia>())
                },
                { _: Throwable ->
                    IMEventBus.getChannel("receiver_im_friend_post_img_list")
                        .postValue(mutableListOf<MixMedia>())
                }
            )
    }

}
