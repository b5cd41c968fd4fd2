/*
 * Shows an invitation asking a sub-group to link to a super group, built from the
 * SuperGroupRelationInvitationResponse in the fragment arguments. onViewPrepared fills the header
 * lines, inviter avatar, super group cover, name and description, and up to four joined sub-group
 * thumbnails. It also wires the agree and decline actions. Both actions call
 * GroupSetViewModel.updateGroupRelationState, with state 1 to agree or 4 to decline. When the
 * callback reports type 0, they record timestamps through saveApplyTimes and close the page.
 * onCreate attaches a result observer to a ResourceBus channel whose name starts with the same
 * page name passed to those requests.
 */
package cn.garbevel.syyapp.group.presentation.supergroup

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import cn.garbevel.library.net_lib.utils.etag.avatarOptions
import cn.garbevel.library.net_lib.utils.etag.cornerRadius
import cn.garbevel.library.net_lib.utils.etag.coverOptions
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.library.net_lib.utils.etag.dpF
import cn.garbevel.library.net_lib.utils.etag.finishPage
import cn.garbevel.library.net_lib.utils.etag.pageName
import cn.garbevel.library.net_lib.utils.etag.showLimitDialog
import cn.garbevel.library.net_lib.utils.etag.showUnlinkDialog
import cn.garbevel.syyapp.group.GroupSetViewModel
import cn.garbevel.syyapp.group.data.SimpleData
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.events.CommonLiveBus
import cn.garbevel.syyapp.main.events.GroupLiveBus
import cn.garbevel.syyapp.main.events.MessageBus
import com.android.base.app.aac.LiveBus
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.WindowUtils
import com.android.base.utils.android.views.setHeight
import com.android.base.utils.android.views.setMarginTop
import com.android.base.utils.android.views.setMargins
import com.android.base.utils.android.views.setSize
import com.android.base.utils.android.views.setTextSize
import com.android.base.utils.android.views.setThrottledClick
import com.android.base.utils.android.views.setVisible
import com.android.base.utils.android.views.show
import com.app.base.AppContext
import com.app.base.app.ApiErrorCode
import com.app.base.data.api.SuperGroupRelationInvitationResponse
import com.app.base.livedata.base.ResourceBus
import com.app.base.widget.AppNavigationBar
import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.imageview.ShapeableImageView
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.math.abs

/**
 * Hilt injects this fragment through the generated Hilt_ superclass, so the annotation and that
 * superclass name must stay in step.
 */
@AndroidEntryPoint
class RelationGroupInvitationFragment : Hilt_RelationGroupInvitationFragment() {

    override fun provideLayout(): Any? {
        return R.layout.group_relation_invitation_fragmen
    }

    /**
     * viewModels() scopes the ViewModel to this fragment, so the agree and decline handlers share
     * one instance.
     */
    private val viewModel: GroupSetViewModel by viewModels()

    /**
     * Read from the arguments under this key. When the argument is missing, the whole pageInfo
     * block is skipped, and only the navigation bar, decline click and 16:9 padding get set up.
     */
    private val pageInfo: SuperGroupRelationInvitationResponse? by
        FragmentArgumentDelegate<SuperGroupRelationInvitationResponse>("group_key_super_group_relation_invitation")

    /**
     * The same pageName(this) value prefixes the bus channel in onCreate and is the first argument
     * of every updateGroupRelationState call, so a change here moves both.
     */
    override fun getPageName(): String = pageName(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val liveBus: LiveBus = ResourceBus
        // Plain concatenation with no separator: the page name followed directly by the fully
        // qualified SimpleData class name.
        val eventName = pageName(this) + SimpleData::class.java.name
        // The channel is tied to this fragment under that name before any observer is attached.
        liveBus.bindLifecycle(eventName, this)
        // Observed with the fragment itself, not the view lifecycle, in onCreate, so one observer
        // is registered per fragment instance even before a view exists.
        liveBus.getChannel(eventName)
            .observe(this, RelationGroupInvitationResultObserver<SimpleData>(this))
    }

    /**
     * Uses requireView, so it may only run once the view exists. It enlarges the padding, both
     * background heights, the middle margins, the agree button and the decline text for large
     * scale levels.
     */
    override fun adaptationBigScaleLevel(scaleLevel: Float) {
        super.adaptationBigScaleLevel(scaleLevel)
        requireView().findViewById<LinearLayout>(R.id.containerTop)
            .setPadding(dp(10), dp(35), dp(10), dp(35))
        requireView().findViewById<ShapeableImageView>(R.id.ivSuperGroupBg)
            .setHeight(dp(170))
        requireView().findViewById<ShapeableImageView>(R.id.ivSuperGroupForegroundBg)
            .setHeight(dp(170))
        requireView().findViewById<ConstraintLayout>(R.id.containerMid)
            .setMargins(dp(15), dp(20), dp(15), 0)
        requireView().findViewById<Button>(R.id.btnAgreeRelation)
            .setSize(dp(280), dp(50))
        requireView().findViewById<TextView>(R.id.tvNoRelation)
            .setTextSize(dp(15))

    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        // 导航栏
        with(requireView().findViewById<AppNavigationBar>(R.id.appNavBar)) {
            showNavigationIcon(true)
            setOnNavigationClickListener { finishPage(this@RelationGroupInvitationFragment, true) }
        }
        // Any exception in the steps below skips everything after it in this block, including the
        // decline click binding, and goes straight to the log line.
        try {
            pageInfo?.run {
                // 文案
                subGroup?.run {
                    // The sub-group name is wrapped in corner brackets, so a name "A" becomes
                    // "「A」". The colour span covers the full bracketed string.
                    val transform = "「${name}」"
                    val strSpan = SpannableString(transform).apply {
                        setSpan(
                            ForegroundColorSpan(ColorUtils.getColor(R.color.font_f0)),
                            0,
                            transform.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // The plain prefix is set first and the coloured span is appended after it, so
                    // only the group name part gets the colour.
                    requireView().findViewById<TextView>(R.id.tvTopDesc1)
                        .text = "邀请您管理的"
                    requireView().findViewById<TextView>(R.id.tvTopDesc1)
                        .append(strSpan)
                }

                // 头像,邀请者
                inviteUser?.run {
                    ImageLoader2.getImageLoader().displayImage(
                        requireView().findViewById<CircleImageView>(R.id.ivSuperGroupAvatar),
                        image,
                        context.avatarOptions()
                    )
                    // 邀请者是超群群主时显示角色标识
                    if (userId == superGroup?.ownerId && userId.isNotEmpty()) {
                        // Nothing here hides the role icon, so it keeps whatever visibility the
                        // layout gives it when the inviter is not the owner.
                        requireView().findViewById<ImageView>(R.id.ivAvatarRole).show()
                    }
                    requireView().findViewById<TextView>(R.id.tvInviteUser).text = name
                }

                // 超群信息
                superGroup?.run {

                    val transform = this.name
                    // The span end uses name.length, which equals transform.length because
                    // transform is the same name.
                    val strSpan = SpannableString(transform).apply {
                        setSpan(
                            ForegroundColorSpan(ColorUtils.getColor(R.color.font_f0)),
                            0,
                            name.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // Together with the two appends, this builds "加入 " plus the coloured super
                    // group name plus " 超群".
                    requireView().findViewById<TextView>(R.id.tvTopDesc2).text =
                        "加入 "
                    requireView().findViewById<TextView>(R.id.tvTopDesc2).append(strSpan)
                    requireView().findViewById<TextView>(R.id.tvTopDesc2).append(" 超群")

                    // 背景封面
                    if (coverUrl.isEmpty()) {
                        // An empty cover URL falls back to the bundled default cover instead of
                        // asking the loader for an empty address.
                        requireView().findViewById<ShapeableImageView>(
                            R.id.ivSuperGroupBg
                        )
                            .setImageResource(R.drawable.app_base_bg_super_group_default_cover)
                    } else {
                        ImageLoader2.getImageLoader().displayImage(
                            requireView().findViewById<ShapeableImageView>(R.id.ivSuperGroupBg),
                            coverUrl,
                            context.coverOptions()
                        )
                    }
                    // 超群名称
                    requireView().findViewById<TextView>(R.id.tvSuperGroupName).text = name

                    // 超群简介
                    requireView().findViewById<TextView>(R.id.tvSuperGroupDesc).text =
                        desc.ifEmpty { "这个群主很神秘，没有写群介绍" }

                    // 按钮点击事件
                    requireView().findViewById<Button>(R.id.btnAgreeRelation)
                        .setThrottledClick {
                            // Nothing happens on click when the invitation has no sub-group. The
                            // callback's type 0 is the success case. EQ_SuperGroupLimited opens
                            // the limit dialog, and any other value is ignored.
                            subGroup?.let { subGroupInfo ->
                                viewModel.updateGroupRelationState(
                                    pageName(this@RelationGroupInvitationFragment),
                                    subGroupInfo.id,
                                    id,
                                    1
                                ) { type ->
                                    if (type == 0) {
                                        // The refresh events are posted before saveApplyTimes and
                                        // finishPage, so listeners receive them while this page is
                                        // still open.
                                        MessageBus.postBooleanWithDefaults("msg_refresh")
                                        CommonLiveBus.postBoolean()
                                        saveApplyTimes(subGroupInfo.id)
                                        finishPage(this@RelationGroupInvitationFragment)
                                    } else if (type == ApiErrorCode.EQ_SuperGroupLimited.code) {
                                        // context is null if the fragment is detached by the time
                                        // the callback runs, and then no dialog is shown.
                                        context?.showLimitDialog(true) {
                                            setTitle("小群关联超群已达上限")
                                            setContentText("如果希望关联此新超群，可以到 \n小群-群设置-关联超群 解绑原来关联的超群。")
                                            setNegativeText("")
                                            setPositiveText("我知道了")
                                            setOnConfirm { d -> d.dismiss() }
                                        }
                                    }
                                }
                            }
                        }
                }

                // 该超群中已加入的子群
                requireView().findViewById<TextView>(R.id.tvJoinedSubGroup).run {
                    // The count text is always set but only shown when the count is above zero.
                    text = "已有${joinedSubGroupNum}个子群加入"
                    setVisible(joinedSubGroupNum > 0)
                }

                // 该超群中已加入的子群头像
                joinedSubGroups?.let { subGroups ->
                    requireView().findViewById<LinearLayout>(R.id.containerJoinedSubGroupPhotos)
                        .removeAllViews()
                    // One LayoutParams instance, 20×20 dp with a 4 dp start margin, is shared by
                    // every thumbnail added below.
                    val params = LinearLayout.LayoutParams(dp(20), dp(20))
                        .apply {
                            marginStart = dp(4)
                        }
                    // The loop caps at four items. With 6 sub-groups it draws indices 0 to 3 and
                    // then adds the "more" icon. With 3 it draws indices 0 to 2 and adds no icon.
                    for (i in 0 until if (subGroups.size > 4) 4 else subGroups.size) {
                        val imageView =
                            ShapeableImageView(context)
                        imageView.cornerRadius(dpF(3f))
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        imageView.layoutParams = params
                        // A sub-group without a cover URL shows its avatar instead.
                        val finalUrl =
                            subGroups[i].coverUrl.ifEmpty { subGroups[i].avatar }
                        ImageLoader2.getImageLoader().displayImage(
                            imageView, finalUrl, context.coverOptions()
                        )
                        // The container was cleared before the loop, so running this again does
                        // not duplicate thumbnails.
                        requireView().findViewById<LinearLayout>(R.id.containerJoinedSubGroupPhotos)
                            .addView(imageView)
                    }

                    // The "more" icon is added as a fifth square only when some sub-groups were
                    // not drawn.
                    if (subGroups.size > 4) {
                        val imageView =
                            ShapeableImageView(context)
                        imageView.cornerRadius(dpF(3f))
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        imageView.layoutParams = params
                        imageView.setImageResource(R.drawable.app_base_icon_more_child_group)
                        requireView().findViewById<LinearLayout>(R.id.containerJoinedSubGroupPhotos)
                            .addView(imageView)
                    }
                }

                // Visibility follows joinedSubGroupNum, not the list size, so a non-empty list
                // with a count of 0 stays hidden.
                requireView().findViewById<LinearLayout>(R.id.containerJoinedSubGroupPhotos)
                    .setVisible(joinedSubGroupNum > 0)

            }

            // 不关联
            requireView().findViewById<TextView>(R.id.tvNoRelation)
                .setThrottledClick {
                    // Declining needs a second confirmation. Cancel only dismisses the dialog.
                    showUnlinkDialog {
                        setTitle("确定本次不关联吗？")
                        setContentText("未来如需与该超群关联，则需要超群重新发出邀请")
                        setNegativeText("取消")
                        setPositiveText("确定")
                        setOnCancel { it.dismiss() }
                        setOnConfirm {
                            // The dialog is dismissed before the request is sent, whatever the
                            // result turns out to be.
                            it.dismiss()
                            pageInfo?.apply {
                                // If either group is missing, confirming only closes the dialog
                                // and sends no request.
                                if (subGroup != null && superGroup != null) {
                                    // State 4 marks the invitation as declined. Unlike the agree
                                    // path, success posts no MessageBus or CommonLiveBus refresh,
                                    // though saveApplyTimes still posts the GroupLiveBus refresh.
                                    viewModel.updateGroupRelationState(
                                        pageName(this@RelationGroupInvitationFragment),
                                        subGroup!!.id,
                                        superGroup!!.id,
                                        4
                                    ) { type ->
                                        if (type == 0) {
                                            saveApplyTimes(subGroup!!.id)
                                            finishPage(this@RelationGroupInvitationFragment)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
        } catch (e: Exception) {
            // The failure is only logged at debug level, and the page stays open with whatever was
            // filled before the exception.
            timber.log.Timber.d("error: $e")
        }

        // 16:9 屏幕下调整顶部间距
        if (abs(1.7777778f - WindowUtils.getScreenHeight() * 1.0f / WindowUtils.getScreenWidth()) <= 0.1) {
            requireView().findViewById<LinearLayout>(R.id.containerTop).let {
                // Only the top padding changes, and the other three sides keep their current
                // values.
                it.setPadding(it.paddingLeft, dp(45), it.paddingRight, it.paddingBottom)
            }
            // The margin is applied on top of the padding, so the content moves down by both
            // amounts.
            requireView().findViewById<LinearLayout>(R.id.containerTop).setMarginTop(dp(45))
        }
    }

    // 记录该小群的关联申请时间
    private fun saveApplyTimes(id: String) {
        // Posts the group refresh first, then stores two user-scoped timestamps keyed by the
        // sub-group id. For example, id "123" gives "group_relation_apply_time123". The two values
        // come from separate currentTimeMillis calls and may differ by a few milliseconds.
        GroupLiveBus.postSetRefresh(true)
        AppContext.appLocator.storageManager.userStorage()
            .putLong("group_relation_apply_time${id}", System.currentTimeMillis())
        AppContext.appLocator.storageManager.userStorage()
            .putLong(
                "group_relation_apply_entry_time${id}",
                System.currentTimeMillis()
            )
    }
}
