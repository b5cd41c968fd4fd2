/*
 * Shows an invitation for the user to become an operator of a super group, built from a
 * SuperGroupOperatorInvitationInfo read from the fragment arguments. onViewPrepared fills in the
 * inviter, the group cover, name and description, and the joined sub-group thumbnails. It wires
 * the accept and decline buttons to GroupSetViewModel.updateGroupOperatorState with states 1 and
 * 3; on a true result it posts true or false on MessageBus under "receiver_operator_state" and
 * leaves the fragment. setInviteDesc shows a description cut to fit about three lines, and tapping
 * tvOperate swaps in the full text. onCreate registers the fragment on ResourceBus and observes
 * its SimpleData channel.
 */
package cn.garbevel.syyapp.group.presentation.supergroup

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.library.net_lib.utils.etag.avatarImageOptions
import cn.garbevel.library.net_lib.utils.etag.coverImageOptions
import cn.garbevel.syyapp.group.GroupSetViewModel
import cn.garbevel.syyapp.group.data.SimpleData
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.SuperGroupOperatorInvitationInfo
import cn.garbevel.syyapp.main.events.MessageBus
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.WindowUtils
import com.android.base.utils.android.views.ViewUtils
import com.app.base.data.api.RelationGroupInfo
import com.app.base.livedata.base.ResourceBus
import com.app.base.widget.AppNavigationBar
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.google.android.material.imageview.ShapeableImageView
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 超级Operator成员邀请
 */
@AndroidEntryPoint
class OperatorInvitationFragment : Hilt_OperatorInvitationFragment() {

    private val viewModel by viewModels<GroupSetViewModel>()
    /**
     * Read from the fragment arguments under this key and null when absent, so every use below
     * goes through a null-safe call and does nothing without it.
     */
    private var pageInfo: SuperGroupOperatorInvitationInfo? by FragmentArgumentDelegate("group_key_super_group_operator_invitation")

    override fun provideLayout(): Any = R.layout.group_operator_invitation_fragmen

    /**
     * 设置对应样式
     * 角色或权限文字超出三行宽度时截断，并显示展开按钮
     */
    private fun setInviteDesc(superGroup: RelationGroupInfo) {
        // This is the TextView's own paint, the one it draws with, so setting 14dp here also sets
        // the size of the text the view shows.
        val tempPaint = requireView().findViewById<TextView>(R.id.tvInviteDesc).paint
        tempPaint.textSize = DimenUtils.dp2px(14).toFloat()
        // Width of one line is the screen width less 100dp, and the limit is three such lines less
        // 50dp. For example, a 1080px screen at density 3 gives 780px per line and a limit of 2340
        // - 150 = 2190px.
        val maxWidth = ScreenUtils.getScreenWidth() - DimenUtils.dp2px(100)
        val maxLimitWidth = (maxWidth * 3) - DimenUtils.dp2px(50)
        // The group-name span is bold, but it is measured with the regular paint, so its width is
        // scaled by 1.1 to leave some room.
        val fixTextWidth = tempPaint.measureText("") +
            tempPaint.measureText(" ${superGroup.name} ") * 1.1 +
            tempPaint.measureText("")
        var perm = ""
        val role = pageInfo?.role?.let { tempRole ->
            val tempWidth = tempPaint.measureText(tempRole) + fixTextWidth
            val limitTextWidth = tempPaint.measureText("... ")
            // When the role alone plus the fixed parts reaches the limit, the role is cut and perm
            // is never measured, so perm stays empty and is left out of the span.
            if (tempWidth >= maxLimitWidth) {
                var temptempWidth = tempWidth
                val tempBuilder = StringBuilder(tempRole)
                // Characters come off the end one at a time until the role, the "... " width and
                // the fixed parts fit together. The loop stops early if the role runs out of
                // characters.
                while (temptempWidth >= maxLimitWidth && tempBuilder.length - 1 >= 0) {
                    tempBuilder.deleteCharAt(tempBuilder.length - 1)
                    temptempWidth = limitTextWidth + fixTextWidth + tempPaint.measureText(tempBuilder.toString())
                }
                tempBuilder.append("...")
                // The expand button is shown only when some text was cut.
                ViewUtils.visible(requireView().findViewById(R.id.tvOperate))
                tempBuilder.toString()
            } else {
                // Perm is measured after the full role. If the two together reach the limit, only
                // perm is cut back, using the same loop as for the role.
                pageInfo?.perm?.let { tempPerm ->
                    val tempPermBuilder = StringBuilder("").append(tempPerm)
                    var permTextWidth = tempPaint.measureText(tempPermBuilder.toString()) + tempWidth
                    if (permTextWidth >= maxLimitWidth) {
                        while (permTextWidth >= maxLimitWidth && tempPermBuilder.length - 1 >= 0) {
                            tempPermBuilder.deleteCharAt(tempPermBuilder.length - 1)
                            permTextWidth = tempPaint.measureText(tempPermBuilder.toString()) + tempWidth + limitTextWidth
                        }
                        tempPermBuilder.append("...")
                        ViewUtils.visible(requireView().findViewById(R.id.tvOperate))
                    }
                    perm = tempPermBuilder.toString()
                }
                tempRole
            }
        }.orEmpty()
        val spanTips = SpanUtils()
            .append("").setForegroundColor(ColorUtils.getColor(R.color.font_f1))
            .append(" ${superGroup.name} ").setForegroundColor(ColorUtils.getColor(R.color.font_f0)).setBold()
            .append("").setForegroundColor(ColorUtils.getColor(R.color.font_f1))
            .append(role).setForegroundColor(ColorUtils.getColor(R.color.font_f0))
        // Perm is appended only when it survived the measuring above, so an empty or null perm
        // adds nothing.
        if (perm.isNotEmpty()) {
            spanTips.append(perm)
                .setForegroundColor(ColorUtils.getColor(R.color.font_f1))
        }
        requireView().findViewById<TextView>(R.id.tvInviteDesc).text = spanTips.create()
    }

    /**
     * On a big scale level, this sets the top padding, cover heights, middle margins, agree button
     * size and decline link margin to fixed dp values after the base adaptation.
     */
    override fun adaptationBigScaleLevel(scaleLevel: Float) {
        super.adaptationBigScaleLevel(scaleLevel)
        requireView().findViewById<LinearLayout>(R.id.containerTop).setPadding(
            DimenUtils.dp2px(10), DimenUtils.dp2px(35), DimenUtils.dp2px(10), DimenUtils.dp2px(35),
        )
        requireView().findViewById<ShapeableImageView>(R.id.ivSuperGroupBg).run {
            ViewUtils.setHeight(this, DimenUtils.dp2px(170))
        }
        requireView().findViewById<ShapeableImageView>(R.id.ivSuperGroupForegroundBg).run {
            ViewUtils.setHeight(this, DimenUtils.dp2px(170))
        }
        requireView().findViewById<ConstraintLayout>(R.id.containerMid).run {
            ViewUtils.setMargins(this, DimenUtils.dp2px(15), DimenUtils.dp2px(20), DimenUtils.dp2px(15), 0)
        }
        requireView().findViewById<Button>(R.id.btnAgreeRelation).run {
            ViewUtils.setSize(this, DimenUtils.dp2px(280), DimenUtils.dp2px(50))
        }

        requireView().findViewById<TextView>(R.id.tvNoRelation).run {
            ViewUtils.setMarginTop(this, DimenUtils.dp2px(15))
        }
    }

    /**
     * The page name is also passed to updateGroupOperatorState and forms the ResourceBus key in
     * onCreate.
     */
    override fun getPageName(): String = DimenUtils.pageNameOf(this)

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        requireView().findViewById<AppNavigationBar>(R.id.appNavBar).run {
            showLeftButton(true)
            setNavigationClickListener(OperatorInvitationNavListener(this@OperatorInvitationFragment))
        }
        // Any exception while filling the page is only logged, so the views set before the failure
        // keep their values.
        try {
            pageInfo?.let { info ->
                info.superGroup?.let { superGroup ->
                    val text = SpanUtils()
                        .append("").setForegroundColor(ColorUtils.getColor(R.color.font_f1))
                        .append(" ${superGroup.name} ")
                        .setForegroundColor(ColorUtils.getColor(R.color.font_f0)).setBold()
                        .append("").setForegroundColor(ColorUtils.getColor(R.color.font_f1))
                        .append(" ${pageInfo?.role}").setForegroundColor(ColorUtils.getColor(R.color.font_f0))
                        .append("").setForegroundColor(ColorUtils.getColor(R.color.font_f1))
                        .append("${pageInfo?.perm}")
                        .create()
                    // text above holds the uncut description. setInviteDesc shows the cut version
                    // first, and tapping tvOperate hides the button and shows the full text with
                    // up to 20 lines.
                    setInviteDesc(superGroup)
                    ViewUtils.onClick(requireView().findViewById(R.id.tvOperate)) {
                        ViewUtils.gone(it)
                        requireView().findViewById<TextView>(R.id.tvInviteDesc).text = text
                        requireView().findViewById<TextView>(R.id.tvInviteDesc).maxLines = 20
                    }
                }
                info.inviteUser?.let { user ->

                    ImageLoader2.get().display(
                        requireView().findViewById<CircleImageView>(R.id.ivSuperGroupAvatar),
                        user.image,
                        DimenUtils.avatarImageOptions(context)
                    )

                    // The role badge is shown only when the inviter is the group owner. The
                    // non-empty check keeps two empty ids from counting as a match.
                    if (user.userId == info.superGroup?.ownerId && user.userId.isNotEmpty()) {
                        ViewUtils.visible(requireView().findViewById(R.id.ivAvatarRole))
                    }
                    requireView().findViewById<TextView>(R.id.tvInviteUser).text = user.name
                }
                // A group with an empty cover URL gets the bundled default cover instead of an
                // image load.
                info.superGroup?.let { superGroup ->
                    if (superGroup.coverUrl.isEmpty()) {
                        requireView().findViewById<ShapeableImageView>(R.id.ivSuperGroupBg).setImageResource(
                            R.drawable.app_base_bg_super_group_default_cover
                        )
                    } else {
                        ImageLoader2.get().display(
                            requireView().findViewById<ShapeableImageView>(R.id.ivSuperGroupBg),
                            superGroup.coverUrl,
                            DimenUtils.coverImageOptions(context)
                        )
                    }
                    requireView().findViewById<TextView>(R.id.tvSuperGroupName).text = superGroup.name
                    // An empty group description falls back to the fixed placeholder text.
                    requireView().findViewById<TextView>(R.id.tvSuperGroupDesc).text =
                        superGroup.desc.ifEmpty { "这个群主很神秘，没有写群介绍" }

                    ViewUtils.onClick(requireView().findViewById<Button>(R.id.btnAgreeRelation)) {
                        // Both pageInfo and inviteUser are checked before the call, so the
                        // inviteUser!! below is reached only when it is non-null.
                        if (pageInfo != null && info.inviteUser != null) {
                            info.superGroup?.let { group ->
                                viewModel.updateGroupOperatorState(
                                    getPageName(), group.id,
                                    info.inviteUser!!.userId, 1
                                ) { flag ->
                                    if (flag) {
                                        timber.log.Timber.d("")
                                        MessageBus.postBoolean("receiver_operator_state", true)
                                        DimenUtils.exitFragment(this@OperatorInvitationFragment)
                                    }
                                }
                            }
                        }
                    }
                }

                requireView().findViewById<TextView>(R.id.tvJoinedSubGroup).run {
                    text = "${info.joinedSubGroupNum}"
                    // The count label is shown only when joinedSubGroupNum is above zero. The
                    // thumbnail row is shown or hidden the same way further down.
                    ViewUtils.visibleOrGone(this, info.joinedSubGroupNum > 0)
                }
                info.joinedSubGroups?.let { joinedSubGroups ->
                    requireView().findViewById<LinearLayout>(R.id.containerJoinedSubGroupPhotos).removeAllViews()
                    val tempParams = LinearLayout.LayoutParams(DimenUtils.dp2px(20), DimenUtils.dp2px(20))
                    tempParams.marginStart = DimenUtils.dp2px(4)
                    // At most four thumbnails are drawn. For example, six sub groups give four
                    // images plus the "more" icon added below.
                    val tempSize = if (joinedSubGroups.size > 4) 4 else joinedSubGroups.size
                    for (i in 0 until tempSize) {
                        requireView().findViewById<LinearLayout>(R.id.containerJoinedSubGroupPhotos).addView(
                            ShapeableImageView(context).apply {
                                DimenUtils.setCornerRadius(this, DimenUtils.dp2pxFloat(3.0f))
                                scaleType = ImageView.ScaleType.CENTER_CROP
                                layoutParams = tempParams
                                // A sub group with no cover URL shows its avatar instead.
                                val tempUrl = if (joinedSubGroups[i].coverUrl.isEmpty())
                                    joinedSubGroups[i].avatar
                                else
                                    joinedSubGroups[i].coverUrl
                                ImageLoader2.get().display(this, tempUrl, DimenUtils.coverImageOptions(context))
                            }
                        )
                    }
                    if (joinedSubGroups.size > 4) {
                        requireView().findViewById<LinearLayout>(R.id.containerJoinedSubGroupPhotos).addView(
                            ShapeableImageView(context).apply {
                                DimenUtils.setCornerRadius(this, DimenUtils.dp2pxFloat(3.0f))
                                scaleType = ImageView.ScaleType.CENTER_CROP
                                layoutParams = tempParams
                                setImageResource(R.drawable.app_base_icon_more_child_group)
                            }
                        )
                    }
                }
                requireView().findViewById<LinearLayout>(R.id.containerJoinedSubGroupPhotos).run {
                    ViewUtils.visibleOrGone(this, info.joinedSubGroupNum > 0)
                }
            }

            // Decline is wired even when pageInfo is null, but it calls the view model only when
            // both the group and the inviter are present.
            ViewUtils.onClick(requireView().findViewById<TextView>(R.id.tvNoRelation)) {
                pageInfo?.let { pageInfo ->
                    if (pageInfo.superGroup != null &&
                        pageInfo.inviteUser != null
                    ) {

                        // Decline sends state 3. On a true flag it posts false on the same bus key
                        // that accept uses and closes the page.
                        viewModel.updateGroupOperatorState(
                            getPageName(), pageInfo.superGroup!!.id,
                            pageInfo.inviteUser!!.userId, 3
                        ) { flag ->
                            if (flag) {
                                MessageBus.postBoolean("receiver_operator_state", false)
                                DimenUtils.exitFragment(this@OperatorInvitationFragment)
                            }
                        }
                    }
                }
            }

        } catch (e: Exception) {
            timber.log.Timber.d("error: $e")
        }

        // 16:9 屏幕时调整顶部区域间距
        if (Math.abs(1.7777778f - WindowUtils.getScreenHeight() * 1.0f / WindowUtils.getScreenWidth()) <= 0.1) {
            // Within 0.1 of the 16:9 height-to-width ratio, for example 1920x1080 with a ratio of
            // about 1.78, the top area gets 45dp padding. A 2400x1080 screen, with a ratio of
            // about 2.22, keeps its layout padding.
            val layout = requireView().findViewById<LinearLayout>(R.id.containerTop)
            layout.setPadding(
                layout.paddingLeft, DimenUtils.dp2px(45),
                layout.paddingRight, layout.paddingBottom
            )
            // This sets the bottom padding to 45dp as well, so both the top and bottom become
            // 45dp.
            ViewUtils.setPaddingBottom(layout, DimenUtils.dp2px(45))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key is the page name plus the SimpleData class name. It must be the same string for
        // register and channel, so both use busKey.
        val busKey = DimenUtils.pageNameOf(this) + SimpleData::class.java.name

        // The fragment is registered before the channel is observed. The observer is bound to this
        // fragment's lifecycle.
        ResourceBus.register(busKey, this)
        ResourceBus.channel<SimpleData?>(busKey)
            .observe(this, OperatorInvitationResultObserver<SimpleData?>(this))
    }
}
