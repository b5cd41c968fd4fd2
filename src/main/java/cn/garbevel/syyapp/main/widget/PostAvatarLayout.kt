/*
 * A ConstraintLayout that inflates an avatar, a role badge and a sub-group cover with an overlay,
 * then sets them up in one of two ways. setPostHeaderData sizes the avatar and badge from a
 * viewStyle code and the display scale level, loads a URL or an app-icon fallback, and picks the
 * badge from the role. bindPostHeader does no resizing; it switches between a plain avatar and an
 * offset, white-bordered avatar over a sub-group cover. Both bindings share the canJump flag,
 * which the click listeners read when a click happens, so setCanJump works before or after
 * binding.
 */
package cn.garbevel.syyapp.main.widget

import cn.garbevel.library.net_lib.utils.etag.imageOptions
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMFragmentNavigator
import cn.garbevel.syyapp.im.statistical.IMStatistics
import cn.garbevel.syyapp.main.presentation.comment.CommentOperator
import com.android.base.imageloader.ImageLoader2
import com.android.base.imageloader.ImageSource
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.setOnClickListenerWithDoubleClickFilter
import com.android.base.utils.android.views.show
import com.app.base.data.api.RoleEnum
import com.app.base.data.api.SimpleGroupInfo
import com.app.base.data.models.User
import com.google.android.material.imageview.ShapeableImageView
import de.hdodenhof.circleimageview.CircleImageView
import app.log.Logger
import me.bribevan.widget.common.XngView

/**
 * 具有装饰 role 功能的头像控件
 */
class PostAvatarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Attaches the inflated children to this view; every findViewById in this class depends on
     * this having run.
     */
    init {
        View.inflate(context, R.layout.main_layout_post_avatar, this)
    }

    /**
     * Read inside the click listeners when a click happens, not when they are attached; the
     * default true lets avatar clicks open the friend card.
     */
    private var canJump = true
    fun setCanJump(canJump: Boolean) {
        this.canJump = canJump
    }

    /**
     * Unknown viewStyle codes, such as 1, fall to the else branch of each size table; the badge
     * uses the smaller spacing table and the avatar the larger one.
     */
    fun setPostHeaderData(
        PosterRole: RoleEnum = RoleEnum.NORMAL,
        url: String,
        viewStyle: Int,
        isSuperGroup: Boolean = false,
        pageName: String = "",
        user: User? = null,
        imNavigator: IMFragmentNavigator? = null
    ) {

        findViewById<CircleImageView>(R.id.feedIvAvatar).let {
            val lp = it.layoutParams as LayoutParams
            findViewById<ImageView>(R.id.feedIvAvatarRole).apply {
                (this.layoutParams as LayoutParams).height =
                    ((when (viewStyle) {
                        0 -> SpacingConstants.getSpaceMediumPlus()
                        2 -> SpacingConstants.getSpaceSmall()
                        3 -> SpacingConstants.getSpaceSmallPlus()
                        4 -> SpacingConstants.getSpaceMediumSmall()
                        else -> SpacingConstants.getSpaceMedium()
                    }) * if (DisplayAdapter.getScaleLevel() < 1f) {
                        // A scale level below 1 is replaced by 1, so sizes never shrink below the
                        // base spacing: scale 0.8 multiplies by 1, while 1.25 multiplies by 1.25,
                        // and toInt truncates the product.
                        1f
                    } else {
                        DisplayAdapter.getScaleLevel()
                    }).toInt()
                (this.layoutParams as LayoutParams).width =
                    ((when (viewStyle) {
                        0 -> SpacingConstants.getSpaceMediumPlus()
                        2 -> SpacingConstants.getSpaceSmall()
                        3 -> SpacingConstants.getSpaceSmallPlus()
                        4 -> SpacingConstants.getSpaceMediumSmall()
                        else -> SpacingConstants.getSpaceMedium()
                    }) * if (DisplayAdapter.getScaleLevel() < 1f) {
                        1f
                    } else {
                        DisplayAdapter.getScaleLevel()
                    }).toInt()
            }
            // Clears the border, the cover, the overlay and the start margin that bindPostHeader
            // sets for sub-group posts, so a view bound that way earlier shows a plain avatar.
            it.borderWidth = 0
            findViewById<ShapeableImageView>(R.id.ivSubGroupCover).hide()
            findViewById<XngView>(R.id.vCoverAlpha).hide()
            lp.setMarginStart(0)

            // Width and height come from the same table and factor, so the avatar stays square;
            // for example, viewStyle 3 at scale 1.5 gives getSpaceLargePlus() times 1.5,
            // truncated.
            lp.width =
                ((when (viewStyle) {
                    0 -> SpacingConstants.getSpaceHuge()
                    2 -> SpacingConstants.getSpaceLarge()
                    3 -> SpacingConstants.getSpaceLargePlus()
                    4 -> SpacingConstants.getSpaceXLarge()
                    else -> SpacingConstants.getSpaceXXLarge()
                }) * if (DisplayAdapter.getScaleLevel() < 1f) {
                    1f
                } else {
                    DisplayAdapter.getScaleLevel()
                }).toInt()

            lp.height =
                ((when (viewStyle) {
                    0 -> SpacingConstants.getSpaceHuge()
                    2 -> SpacingConstants.getSpaceLarge()
                    3 -> SpacingConstants.getSpaceLargePlus()
                    4 -> SpacingConstants.getSpaceXLarge()
                    else -> SpacingConstants.getSpaceXXLarge()
                }) * if (DisplayAdapter.getScaleLevel() < 1f) {
                    1f
                } else {
                    DisplayAdapter.getScaleLevel()
                }).toInt()

            // A failure while loading or choosing the badge is only logged; execution continues,
            // so the click listener below is still attached.
            try {
                ImageLoader2.getInstance().display(
                    this.findViewById(R.id.feedIvAvatar),
                    if (url.isEmpty()) {
                        // An empty URL shows the app icon resource instead of starting a network
                        // load.
                        ImageSource.ofResource(R.drawable.icon_app)
                    } else {
                        ImageSource.ofUrl(url)
                    },
                    DimenUtils.imageOptions(context)
                )

                // Uses the same role-to-badge mapping as showRoleIcon: only OWNER and ADMIN show a
                // badge, and the super-group flag selects the variant.
                when (PosterRole) {
                    RoleEnum.OWNER -> {
                        this.findViewById<ImageView>(R.id.feedIvAvatarRole).show()
                        this.findViewById<ImageView>(R.id.feedIvAvatarRole)
                            .setImageResource(
                                if (isSuperGroup) {
                                    R.drawable.app_base_icon_flag_super_group_owner
                                } else {
                                    R.drawable.app_base_icon_flag_group_owner
                                }
                            )
                    }
                    RoleEnum.ADMIN -> {
                        this.findViewById<ImageView>(R.id.feedIvAvatarRole).show()
                        this.findViewById<ImageView>(R.id.feedIvAvatarRole)
                            .setImageResource(
                                if (isSuperGroup) {
                                    R.drawable.app_base_icon_flag_super_group_manager
                                } else {
                                    R.drawable.app_base_icon_flag_group_mgr
                                }
                            )
                    }
                    else -> this.findViewById<ImageView>(R.id.feedIvAvatarRole).gone()
                }
            } catch (e: Exception) {
                Logger.error("error: $e")
            }

            // Without a navigator, no listener is set here, so any listener attached by an earlier
            // binding stays on the avatar.
            if (imNavigator != null) {
                it.setOnClickListenerWithDoubleClickFilter {
                    if (this.canJump) {
                        // With a null user, a click that passes the double-click filter does
                        // nothing.
                        if (user != null) {
                            // The click is recorded with the page name and user id before the
                            // friend card opens.
                            IMStatistics.PageClickTracker.toUserCardPageClick(
                                pageName,
                                "avatar",
                                "icon",
                                user.id
                            )
                            imNavigator.openFriendCard(user)
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun bindPostHeader(
            headerLayout: PostAvatarLayout,
            pageName: String,
            Group: SimpleGroupInfo,
            user: User,
            subGroupDetail: SimpleGroupInfo?,
            isActivity: Boolean, //是否是活动帖子
            postOperator: CommentOperator? = null,
            imNavigator: IMFragmentNavigator? = null
        ) {
            val postThumb = headerLayout.findViewById<CircleImageView>(R.id.feedIvAvatar)
            val lp = postThumb.layoutParams as ConstraintLayout.LayoutParams
            // With a sub-group, the cover shows behind the avatar, which is shifted by 16dp times
            // the raw scale level; unlike setPostHeaderData, this factor is not clamped, so scale
            // 0.8 gives a margin of dpToPx(16) times 0.8.
            if (subGroupDetail != null) {
                headerLayout.findViewById<ShapeableImageView>(R.id.ivSubGroupCover).show()
                headerLayout.findViewById<XngView>(R.id.vCoverAlpha).show()
                ImageLoader2.getInstance().display(
                    headerLayout.findViewById(R.id.ivSubGroupCover),
                    subGroupDetail.getGroupCover(),
                    DimenUtils.imageOptions(headerLayout.context)
                )
                lp.setMarginStart((DimenUtils.dpToPx(16) * DisplayAdapter.getScaleLevel()).toInt())
                // The white border separates the avatar from the sub-group cover drawn behind it.
                headerLayout.findViewById<CircleImageView>(R.id.feedIvAvatar).borderWidth = SpacingConstants.getBorderWidth()
                headerLayout.findViewById<CircleImageView>(R.id.feedIvAvatar).borderColor = Color.WHITE
                ImageLoader2.getInstance().display(
                    headerLayout.findViewById(R.id.feedIvAvatar),
                    user.hurl,
                    DimenUtils.imageOptions(headerLayout.context)
                )
                // Activity posts never show a role badge, in either branch.
                if (isActivity) {
                    headerLayout.findViewById<ImageView>(R.id.feedIvAvatarRole).gone()
                } else {
                    // In the sub-group branch, the super-group badge variants are always used,
                    // whatever the group type.
                    headerLayout.showRoleIcon(Group.posterRole, true)
                }
            } else {
                // Undoes the sub-group offset, border, cover and overlay, so a view bound earlier
                // with a sub-group shows a plain avatar.
                lp.setMarginStart(0)
                headerLayout.findViewById<CircleImageView>(R.id.feedIvAvatar).borderWidth = 0
                headerLayout.findViewById<ShapeableImageView>(R.id.ivSubGroupCover).hide()
                headerLayout.findViewById<XngView>(R.id.vCoverAlpha).hide()
                // Only this branch catches exceptions; a failure in the sub-group branch above
                // reaches the caller.
                try {
                    ImageLoader2.getInstance().display(
                        headerLayout.findViewById(R.id.feedIvAvatar),
                        user.hurl,
                        DimenUtils.imageOptions(headerLayout.context)
                    )
                    if (isActivity) {
                        headerLayout.findViewById<ImageView>(R.id.feedIvAvatarRole).gone()
                    } else {
                        // The super-group badge variants are used here only when BZGroupType
                        // equals 8.
                        headerLayout.showRoleIcon(
                            Group.posterRole,
                            Group.BZGroupType == 8
                        )
                    }
                } catch (e: Exception) {
                    Logger.error("error: $e")
                }
            }

            // The same avatar click also opens a chat through postOperator, when one is given,
            // after the friend card is opened.
            if (imNavigator != null) {
                headerLayout.findViewById<CircleImageView>(R.id.feedIvAvatar).setOnClickListenerWithDoubleClickFilter {
                    if (headerLayout.canJump) {
                        IMStatistics.PageClickTracker.toUserCardPageClick(
                            pageName,
                            "avatar",
                            "icon",
                            user.id
                        )
                        imNavigator.openFriendCard(user)
                        // Skipped when postOperator is null; the tracking call and the friend card
                        // still happen.
                        postOperator?.openChat(user)
                    }
                }
            }

        }
    }

    // 展示 role 图标
    private fun showRoleIcon(role: RoleEnum, isSuperGroup: Boolean) {
        // A role other than OWNER or ADMIN is set to gone, which removes the badge from layout
        // instead of only hiding it.
        when (role) {
            RoleEnum.OWNER -> {
                findViewById<ImageView>(R.id.feedIvAvatarRole).show()
                findViewById<ImageView>(R.id.feedIvAvatarRole)
                    .setImageResource(
                        if (isSuperGroup) {
                            R.drawable.app_base_icon_flag_super_group_owner
                        } else {
                            R.drawable.app_base_icon_flag_group_owner
                        }
                    )
            }
            RoleEnum.ADMIN -> {
                findViewById<ImageView>(R.id.feedIvAvatarRole).show()
                findViewById<ImageView>(R.id.feedIvAvatarRole)
                    .setImageResource(
                        if (isSuperGroup) {
                            R.drawable.app_base_icon_flag_super_group_manager
                        } else {
                            R.drawable.app_base_icon_flag_group_mgr
                        }
                    )
            }
            else -> {
                findViewById<ImageView>(R.id.feedIvAvatarRole).gone()
            }
        }
    }
}
