/*
 * Renders the top row of a feed card for a PostVO or ActivityEventVO: avatar, name header,
 * sub-description, location, pinned marker and a more button. The chained setters only store
 * flags, and bindData reads them each time it runs, so they must be set before binding to take
 * effect. bindData looks up each child by id and skips any view the inflated layout lacks. Data of
 * any other type leaves the avatar untouched and hides the location and pinned marker.
 */
package cn.garbevel.syyapp.main.widget.card.feed.post

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.CommonHelpers
import cn.garbevel.library.net_lib.utils.etag.dip
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.widget.PostAvatarLayout
import cn.garbevel.syyapp.main.widget.PostHeaderLayout
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.setPaddings
import com.android.base.utils.android.views.visible
import com.android.base.utils.android.views.visibleOrGone
import com.app.base.data.api.toGroupInfo
import com.app.base.data.app.AppDataSource
import com.app.base.utils.GroupRoleHelper

class PostTopCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FeedBaseCad(context, attrs, 0) {

    private var from = ""
    /**
     * When true, the sub-description shows the new-activity text for every data type, taking
     * precedence over the PostVO branch.
     */
    private var activityPost = false
    /**
     * Turns off avatar jumping, is forwarded to the header, and is the only mode in which the more
     * button can appear.
     */
    private var fromHomework = false
    private var meData = false
    /**
     * Chooses between the role-aware setPostHeaderData path and PostAvatarLayout.bindPostHeader.
     */
    private var showRole = false
    private var showSuperGroupName = true

    init {
        inflate(context, R.layout.main_card_post_top, this)
    }

    /**
     * Each flag setter only stores its value and returns this, so calls can be chained.
     */
    fun setFrom(from: String): PostTopCard {
        this.from = from
        return this
    }

    fun setActivityPost(activityPost: Boolean): PostTopCard {
        this.activityPost = activityPost
        return this
    }

    fun setFromHomework(fromHomework: Boolean): PostTopCard {
        this.fromHomework = fromHomework
        return this
    }

    fun setMeData(meData: Boolean): PostTopCard {
        this.meData = meData
        return this
    }

    fun setShowRole(showRole: Boolean): PostTopCard {
        this.showRole = showRole
        return this
    }

    fun setShowSuperGroupName(showSuperGroupName: Boolean): PostTopCard {
        this.showSuperGroupName = showSuperGroupName
        return this
    }

    /**
     * Unlike the flag setters, this delegates to updatePageName; bindData later reads pageName.
     */
    fun setPageName(pageName: String): PostTopCard {
        updatePageName(pageName)
        return this
    }

    override fun bindData(data: Any) {
        super.bindData(data)

        // Set padding
        setPaddings(dip(16), dip(16), dip(16), 0)

        // Keeps the bound object as this view's tag.
        tag = data

        // Handle palAvatar
        findViewById<PostAvatarLayout>(R.id.palAvatar)?.let { palAvatar ->
            palAvatar.setCanJump(!fromHomework)
            when (data) {
                is PostVO -> {
                    if (showRole) {
                        // A null shareGroupInfo passes a null group, because toGroupInfo is
                        // reached through a safe call.
                        val userRole = GroupRoleHelper.instance.getUserRole(
                            data.user.id,
                            data.shareGroupInfo?.toGroupInfo()
                        )
                        // The fourth argument is true only when shareGroupInfo exists and its
                        // BZGroupType is 8; a missing group yields false.
                        palAvatar.setPostHeaderData(
                            userRole,
                            data.user.hurl,
                            0,
                            data.shareGroupInfo?.BZGroupType == 8,
                            pageName,
                            data.user,
                            imMainNavigator
                        )
                    } else {
                        // This path requires a non-null shareGroupInfo: the !! throws
                        // NullPointerException otherwise.
                        PostAvatarLayout.bindPostHeader(
                            palAvatar,
                            pageName,
                            data.shareGroupInfo!!,
                            data.user,
                            data.groupInfo,
                            meData,
                            null,
                            imMainNavigator
                        )
                    }
                }
                is ActivityEventVO -> {
                    if (showRole) {
                        val userRole = GroupRoleHelper.instance.getUserRole(
                            data.user.id,
                            data.shareGroupInfo?.toGroupInfo()
                        )
                        palAvatar.setPostHeaderData(
                            userRole,
                            data.user.hurl,
                            0,
                            data.shareGroupInfo?.BZGroupType == 8,
                            pageName,
                            data.user,
                            imMainNavigator
                        )
                    } else {
                        // Same as the PostVO path, but there is no groupInfo to pass, so null goes
                        // in its place.
                        PostAvatarLayout.bindPostHeader(
                            palAvatar,
                            pageName,
                            data.shareGroupInfo!!,
                            data.user,
                            null,
                            meData,
                            null,
                            imMainNavigator
                        )
                    }
                }
            }
        }

        // Handle feedTvUser (Post Header)
        findViewById<PostHeaderLayout>(R.id.feedTvUser)?.let { feedTvUser ->
            feedTvUser.actionListener = mainNavigator
            // Both navigators are assigned before the header's bindData, so they are in place when
            // it binds.
            feedTvUser.imListener = imMainNavigator
            feedTvUser.bindData(data, from, pageName, showSuperGroupName, fromHomework)
        }

        // Handle tvSubDesc
        findViewById<TextView>(R.id.tvSubDesc)?.let { tvSubDesc ->
            if (activityPost) {
                tvSubDesc.visible()
                tvSubDesc.text = "发布了新活动"
            } else if (data is PostVO) {
                // Shown only when the post came with groupInfo; the text is still set, falling
                // back to an empty name.
                tvSubDesc.visibleOrGone(data.groupInfo != null)
                tvSubDesc.text = "由「${data.groupInfo?.name ?: ""}」小群推荐"
            } else if (data is ActivityEventVO) {
                tvSubDesc.visible()
                tvSubDesc.text = "发布了新活动"
            }
        }

        // Handle feedLlPostLocation
        findViewById<LinearLayout>(R.id.feedLlPostLocation)?.let { locationLayout ->
            if (data is PostVO) {
                // Hidden when the location is empty or equals the exact string compared here.
                locationLayout.visibleOrGone(data.location.isNotEmpty() && data.location != "位置")
                locationLayout.findViewById<TextView>(R.id.feedTvPostLocation)?.text = data.location
            } else {
                locationLayout.gone()
            }
        }

        // Handle feedIvTop
        findViewById<ImageView>(R.id.feedIvTop)?.let { feedIvTop ->
            if (data is PostVO) {
                // The pinned marker shows only when stickStatus is 1.
                feedIvTop.visibleOrGone(data.stickStatus == 1)
            } else {
                feedIvTop.gone()
            }
        }

        // Handle ivRightMore
        findViewById<ImageView>(R.id.ivRightMore)?.let { ivRightMore: ImageView ->
            if (fromHomework) {
                if (data is PostVO) {
                    // Visible only when the post's author id matches the current user from the app
                    // data source; the cast throws ClassCastException if that source is not an
                    // AppDataSource.
                    ivRightMore.visibleOrGone(
                        data.user.id == (CommonHelpers.appDataSource() as AppDataSource).user().id
                    )
                    // The click handler is attached whether or not the button is visible, and
                    // forwards the PostVO to the listener; it does nothing when no listener is
                    // set.
                    ivRightMore.onClick {
                        listener?.onMoreClick(data)
                    }
                }
            } else {
                // Outside homework mode the button is always hidden; in homework mode with
                // non-PostVO data it keeps its previous state.
                ivRightMore.gone()
            }
        }
    }
}
