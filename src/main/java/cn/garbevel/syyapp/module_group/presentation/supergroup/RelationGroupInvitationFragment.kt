/*
 * Shows an invitation to link a subgroup the user manages to a super group, built entirely from a
 * SuperGroupRelationInvitationResponse passed in the fragment arguments. setUpView fills the
 * header texts with colour-highlighted names, loads the avatar and cover images, and shows the
 * joined-subgroup count with up to four thumbnails. It also wires the agree and decline buttons.
 * Agreeing calls updateRelationState on the view model, and onCreate has already registered an
 * observer on relationState that posts an event through appCommon when the result reports success.
 */
package cn.garbevel.syyapp.module_group.presentation.supergroup

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.viewModels

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.module_group.GroupViewModule
import cn.garbevel.sysapp.gallery.dpToPx
import cn.garbevel.sysapp.gallery.dpToPxFloat
import cn.garbevel.sysapp.gallery.exitFragment
import cn.garbevel.sysapp.gallery.imageLoadOptions
import cn.garbevel.sysapp.gallery.setCorner

import com.android.base.app.fragment.tools.ArgumentDelegate
import com.android.base.imageloader.imageLoader
import com.android.base.utils.android.views.setDebouncedClick
import com.android.base.utils.android.views.setVisibleOrGone
import com.app.base.common.AppEventCenter
import com.app.base.data.api.SuperGroupRelationInvitationResponse
import com.app.base.widget.AppNavigationBar
import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.imageview.ShapeableImageView

import dagger.hilt.android.AndroidEntryPoint

import de.hdodenhof.circleimageview.CircleImageView

import javax.inject.Inject

/**
 * 超群关联邀请界面
 */
@AndroidEntryPoint
class RelationGroupInvitationFragment : cn.garbevel.syyapp.module_group.presentation.supergroup.Hilt_RelationGroupInvitationFragment() {

    /**
     * Hilt injects this; it is used only by the relationState observer to broadcast the relation
     * update.
     */
    @Inject
    lateinit var appCommon: AppEventCenter

    /**
     * Read from the fragment arguments under this key; when it is null the whole page-filling
     * block is skipped and only the decline text gets a click handler.
     */
    private var pageInfo: SuperGroupRelationInvitationResponse? by ArgumentDelegate("group_key_super_group_relation_invitation")

    private val viewModel: GroupViewModule by viewModels()

    override fun getLayoutId(): Any = R.layout.group_relation_invitation_fragmen

    override fun setUpView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<AppNavigationBar>(R.id.appNavBar).run {
            setBackVisible(true)
            setOnNavigationClick(CompressMapper(this@RelationGroupInvitationFragment))
        }
        // Any exception during setup is logged through Timber at info level, and every step after
        // the throwing line is skipped, including wiring the decline click.
        try {
            pageInfo?.run {
                // Captured so the agree click, which runs inside superGroup's scope, can still
                // reach subGroup.
                val response = this
                subGroup?.run {
                    // The span covers the whole bracketed text: a name "abc" gives "「abc」", length
                    // 5, so both brackets are coloured too.
                    val targetText = "「${this.name}」"
                    val span = SpannableString("「${this.name}」")
                    span.setSpan(
                        ForegroundColorSpan(ColorUtils.getColor(R.color.font_f0)),
                        0,
                        targetText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The text is assigned before appending, so a repeated setUpView replaces the
                    // line instead of stacking a second copy.
                    requireView().findViewById<TextView>(R.id.tvTopDesc1).run {
                        this.text = "邀请您管理的"
                    }
                    requireView().findViewById<TextView>(R.id.tvTopDesc1).append(span)
                }
                superGroup?.run {
                    val superGroupInfo = this
                    val span = SpannableString("${this.name}")
                    span.setSpan(ForegroundColorSpan(ColorUtils.getColor(R.color.font_f0)), 0, this.name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    requireView().findViewById<TextView>(R.id.tvTopDesc2).run {
                        this.text = "加入 "
                    }
                    requireView().findViewById<TextView>(R.id.tvTopDesc2).append(span)
                    // The finished line reads "加入 " followed by the coloured name and then " 超群".
                    requireView().findViewById<TextView>(R.id.tvTopDesc2).append(" 超群")

                    imageLoader().display(
                        requireView().findViewById<CircleImageView>(R.id.ivSuperGroupAvatar),
                        this.userAvatarURL,
                        imageLoadOptions(context)
                    )
                    // An empty cover URL falls back to the bundled default cover instead of asking
                    // the image loader to load nothing.
                    if (this.coverUrl.isEmpty())
                        requireView().findViewById<ShapeableImageView>(R.id.ivSuperGroupBg).setImageResource(R.drawable.app_base_bg_super_group_default_cover)
                    else
                        imageLoader().display(
                            requireView().findViewById<ShapeableImageView>(R.id.ivSuperGroupBg),
                            this.coverUrl,
                            imageLoadOptions(context)
                        )
                    requireView().findViewById<TextView>(R.id.tvSuperGroupName).run {
                        this.text = superGroupInfo.name
                    }
                    requireView().findViewById<TextView>(R.id.tvSuperGroupDesc).run {
                        this.text = if (superGroupInfo.desc.isEmpty()) "这个群主很神秘，没有写群介绍" else superGroupInfo.desc
                    }
                    requireView().findViewById<Button>(R.id.btnAgreeRelation).run {
                        // At click time this sends the subgroup id, the super group id and 1; if
                        // subGroup is null, nothing is sent.
                        this.setDebouncedClick {
                            response.subGroup?.let { viewModel.updateRelationState(it.id, superGroupInfo.id, 1) }
                        }
                    }
                }
                requireView().findViewById<TextView>(R.id.tvJoinedSubGroup).run {
                    // The text is set even when the count is zero, but the view is then gone.
                    this.text = "已有${joinedSubGroupNum}个子群加入"
                    this.setVisibleOrGone(joinedSubGroupNum > 0)
                }
                joinedSubGroups?.let {
                    requireView().findViewById<LinearLayout>(R.id.containerJoinedSubGroupPhotos).run {
                        // Clearing first keeps a second setUpView from adding duplicate
                        // thumbnails.
                        this.removeAllViews()
                        // One params object is shared by every thumbnail: a 20dp square with a 4dp
                        // start margin.
                        val params = LinearLayout.LayoutParams(dpToPx(20), dpToPx(20))
                        params.marginStart = dpToPx(4)
                        // With 6 joined subgroups this draws 4 thumbnails plus the "more" icon
                        // below; with 3 it draws 3 and no icon.
                        val iconCount = if (it.size > 4) 4 else it.size
                        var i = 0
                        while (i < iconCount) {
                            val imageView = ShapeableImageView(requireContext())
                            imageView.setCorner(dpToPxFloat(3.0f))
                            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                            imageView.layoutParams = params
                            // The cover URL is preferred, and the avatar is used when the cover is
                            // empty.
                            imageLoader().display(
                                imageView,
                                if (it[i].coverUrl.isEmpty()) it[i].avatar else it[i].coverUrl,
                                imageLoadOptions(context)
                            )
                            requireView().findViewById<LinearLayout>(R.id.containerJoinedSubGroupPhotos).addView(imageView)
                            i++
                        }
                        if (it.size > 4) {
                            val imageView = ShapeableImageView(requireContext())
                            imageView.setCorner(dpToPxFloat(3.0f))
                            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                            imageView.layoutParams = params
                            imageView.setImageResource(R.drawable.app_base_icon_more_child_group)
                            requireView().findViewById<LinearLayout>(R.id.containerJoinedSubGroupPhotos)
                                .addView(imageView)
                        }
                    }
                }
                // Visibility follows joinedSubGroupNum, not the list size, so thumbnails stay
                // hidden when the count is zero even if the list has entries.
                val hasPhoto = joinedSubGroupNum > 0
                requireView().findViewById<LinearLayout>(R.id.containerJoinedSubGroupPhotos)
                    .setVisibleOrGone(hasPhoto)
            }
            // Declining only leaves the fragment; no request goes to the view model.
            requireView().findViewById<TextView>(R.id.tvNoRelation).setDebouncedClick {
                exitFragment()
            }
        } catch (e: Exception) {
            timber.log.Timber.i("error: $e")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer uses the fragment itself as lifecycle owner, so it is registered once per
        // fragment instance. Because onCreate runs before setUpView, it is in place before any
        // agree click can trigger a request. A failed result produces no feedback here.
        viewModel.relationState.observe(this) {
            if (it.success) appCommon.post(GroupEvent.UpdateSuperGroupRelationEvent(0))
        }
    }
}
