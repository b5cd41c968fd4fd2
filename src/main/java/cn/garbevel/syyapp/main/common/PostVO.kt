/*
 * Holds one feed post for display: server data such as text, media, counts, likes and comment
 * replies, plus local card flags such as expanded, showBottomLine and blocked. The getters in the
 * body compute pictures, post type, group role and authorship from those fields on every read
 * instead of storing them. Parcelize writes only the constructor properties to a Parcel, so the
 * two body fields start fresh on a rebuilt copy. Equality and hashing go by id2, so a post with
 * changed counts or text still matches its older copy in lists and sets.
 */
package cn.garbevel.syyapp.main.common

import android.os.Parcelable
import android.text.TextUtils
import cn.garbevel.syyapp.main.data.TextResources
import com.app.base.AppContext
import com.app.base.data.api.ActivityInPost
import com.app.base.data.api.CommentReplies
import com.app.base.data.api.CustomActivityShare
import com.app.base.data.api.LabelBean
import com.app.base.data.api.MixMedia
import com.app.base.data.api.RoleEnum
import com.app.base.data.api.SimpleGroupInfo
import com.app.base.data.api.UserInfo
import com.app.base.data.models.Tag
import com.app.base.data.models.Image
import com.app.base.data.models.TextTag
import com.app.base.data.models.User
import com.app.base.router.XngArticle
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize
import java.util.concurrent.atomic.AtomicBoolean


/**
 * All properties are mutable and have defaults, so an empty PostVO() can be built and filled in
 * later. Because equals, hashCode and toString are written by hand, the data class still generates
 * copy and componentN but not those three.
 */
@Parcelize
data class PostVO(
    var commentCnt: Int = 0,
    var firstCommentCnt: Int = 0,
    var createTime: String = "",
    var location: String = "",
    var expandedText: CharSequence = "",
    var feedName: CharSequence = "",
    var rawText: String = "",
    var richContent: List<TextTag>? = null,
    var rawTag: Tag? = null,
    var mediaType: Int = 0,
    var localId: String = "",
    var state: Int = 0,
    var groupName: String = "",
    var engagedActivity: Boolean = false,
    var createdAt: Long = 0,
    var stickStatus: Int = 0,
    var albumId: Long = 0,
    var templateId: Int = 0,
    var audioSources: String = "",
    var resources: List<MixMedia> = emptyList(),
    var textResources: List<TextResources> = emptyList(),
    var customActivityShare: CustomActivityShare? = null,
    var activity: ActivityInPost? = null,
    var posterRole: RoleEnum = RoleEnum.NORMAL,
    var role: RoleEnum = RoleEnum.NORMAL,
    var labels: List<LabelBean> = ArrayList(),
    var boardId: String = "",
    val relationId: String = "",
    var article: XngArticle? = null,
    var expanded: Boolean = false,
    var showBottomLine: Boolean = true,
    var blocked: Boolean = false,
    override var id: String = "",
    override var postId: String = "",
    override var activityId: String = "",
    override var activityName: String = "",
    override var userId: String = "",
    override var user: User = User(),
    override var groupId: String = "",
    override var hasLike: Boolean = false,
    override var likeCount: Int = 0,
    override var allCommentReplies: MutableList<CommentReplies> = ArrayList(),
    override var likeInfoList: MutableList<UserInfo> = ArrayList(),
    override var likeInfDesc: String = "",
    override var groupInfo: SimpleGroupInfo? = null,
    override var shareGroupInfo: SimpleGroupInfo? = null,
    override var position: Int = 0
) : BasePostVO(), Parcelable {

    /** Set when the group's member count is to show on the card (a RefreshGroupNumEvent for its group). */
    @IgnoredOnParcel
    val showGroupNum = AtomicBoolean(false)

    /** 1 when the post was deleted on the server; the feed drops such posts with the deleted one. */
    @IgnoredOnParcel
    var deleteStatus: Int = 0


    /** The text the card shows folded, under the name the invitation task page reads. */
    val foldedText: CharSequence get() = expandedText

    /** The post's pictures (its type-1 media) as images. */
    val imgList: List<Image>
        get() = resources.filter { it.type == 1 }.map {
            // The list is built anew on every read and keeps media order: resources of types [1,
            // 2, 1] give two Images. Only these six fields carry over from each MixMedia.
            Image(id = it.id, height = it.height, width = it.width, image = it.image, thumb = it.thumb, desc = it.desc)
        }

    /** The kind of post (7 a template video, 9 an article), read under this name by the lists. */
    val postType: Int get() = mediaType

    // This reads the role in shareGroupInfo, not the post's role or posterRole fields. When
    // shareGroupInfo is null, the comparison is null == GROUPOWNER, which gives false.
    val isGroupOwner: Boolean
        get() = shareGroupInfo?.role == RoleEnum.GROUPOWNER

    // This follows the same rule as isGroupOwner: a null shareGroupInfo gives false.
    val isManager: Boolean
        get() = shareGroupInfo?.role == RoleEnum.MANAGER

    // This compares the author's id with the id of the user held by the AppContext singleton. It
    // asks AppContext on every read, so the result follows whoever is logged in at that moment.
    val isCurrentUser: Boolean
        get() = user.id == AppContext.getInstance().user().id

    // Every constructor property is printed, plus id2 and isHasLike from BasePostVO. Some labels
    // differ from the property names: createdAt prints as CreateTime, shareGroupInfo as Group,
    // groupInfo as SubGroup and position as B. Search logs by these labels.
    override fun toString(): String {
        return "PostVO(commentCnt=$commentCnt, firstCommentCnt=$firstCommentCnt," +
                " createTime=$createTime, location=$location, expandedText=$expandedText, feedName=$feedName," +
                " rawText=$rawText, RichContent=$richContent, rawTag=$rawTag, mediaType=$mediaType," +
                " localId=$localId, state=$state, groupName=$groupName, engagedActivity=$engagedActivity," +
                " CreateTime=$createdAt, stickStatus=$stickStatus, AlbumId=$albumId, templateId=$templateId," +
                " audio_sources=$audioSources, Resources=$resources, TextResources=$textResources," +
                " CustomActivityShare=$customActivityShare, Activity=$activity, PosterRole=$posterRole," +
                " Role=$role, Labels=$labels, BoardID=$boardId, RelationId=$relationId, article=$article," +
                " isExpanded=$expanded, showBottomLine=$showBottomLine, isBlocked=$blocked," +
                " id=$id2, postId=$postId, activityId=$activityId, activityName=$activityName, userId=$userId," +
                " user=$user, groupId=$groupId, hasLike=$isHasLike, likeCount=$likeCount," +
                " allCommentReplies=$allCommentReplies, likeInfoList=$likeInfoList, likeInfDesc=$likeInfDesc," +
                " SubGroup=$groupInfo, Group=$shareGroupInfo, B=$position)"
    }

    override fun hashCode(): Int {
        // Only id2 feeds the hash, so changing likes, comments or text on a post kept in a HashSet
        // or as a map key does not move it.
        return id2.hashCode()
    }

    // Posts with the same id count as equal
    override fun equals(other: Any?): Boolean {
        // TextUtils.equals treats two null ids as equal. When the other object is not a PostVO, or
        // its id2 differs, the result falls back to BasePostVO's equals.
        return (other is PostVO && TextUtils.equals(other.id2, id2)) || super.equals(other)
    }
}
