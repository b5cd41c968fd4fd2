/*
 * Shows the newcomer self-introduction task: it styles a fixed description, displays and preloads
 * the template cover and demo video, and wires two debounced actions. The activity data starts
 * from the fragment arguments and is replaced by each non-null value the group event center posts.
 * Tapping the video opens the template player, and tapping the make button publishes through the
 * navigator.
 */
package cn.garbevel.syyapp.main.presentation.task.newcomer

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.GroupEventCenter
import cn.garbevel.syyapp.main.data.NewMemberActivityData
import cn.garbevel.syyapp.main.data.TplData
import cn.garbevel.syyapp.main.widget.dialog.GroupTaskDialog

import com.android.base.app.fragment.tools.ArgumentDelegate
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.Source
import com.android.base.utils.android.views.setDebouncedClick
import com.app.base.data.models.GroupInfo
import com.app.base.player.cache.VideoPreloadManager

import dagger.hilt.android.AndroidEntryPoint

import app.log.Logger

import javax.inject.Inject

@AndroidEntryPoint
class TaskIntroduceMyselfFragment : Hilt_TaskIntroduceMyselfFragment() {

    @Inject
    lateinit var mNavigator: MainNavigator

    @Inject
    lateinit var groupEventCenter: GroupEventCenter

    /**
     * Read from the fragment arguments under "group_tag_key". It may be null, and then the make
     * button does nothing.
     */
    private val groupInfo by ArgumentDelegate<GroupInfo>("group_tag_key")

    private var newMemberActivity by ArgumentDelegate<NewMemberActivityData>("newMemberActivity")

    override fun getLayoutId() = R.layout.main_task_introduce_myself

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is the lifecycle owner, so updates arrive only while it is active. Null
        // posts are ignored and keep the previous value.
        groupEventCenter.newMemberActivityLiveData().observe(this) {
            if (it != null) {
                newMemberActivity = it
            }
        }
        // Reads the shared group info; the value is not used here
        GroupTaskDialog.ShareGroupInfo.mGroupInfo
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.descTv).apply {
            val descSpannableString =
                SpannableString("介绍一下你的名字、家乡、爱好，让大家认识你\n可以参考下面视频模板，轻松制作「自我介绍」")
            // Offsets are UTF-16 indices into the literal, and the end is exclusive, so 6..14
            // covers eight characters. If the text changes, all three ranges must be recomputed;
            // each range gets both the colour span and the bold span.
            descSpannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#212733")),
                6,
                14,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            descSpannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                6,
                14,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            descSpannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#212733")),
                28,
                32,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            descSpannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                28,
                32,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            descSpannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#212733")),
                37,
                43,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            descSpannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                37,
                43,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            text = descSpannableString
        }
        // Read once when the view is prepared. A later LiveData update changes tplInfo in the
        // player data, but not the cover, the preloads or the URLs passed to the player.
        val templateInfo = newMemberActivity?.TemplateInfo
        if (templateInfo != null) {
            // An empty cover_url makes both the ImageView and the image preload fall back to
            // demo_url.
            val path = if (templateInfo.cover_url.isEmpty()) templateInfo.demo_url else templateInfo.cover_url
            ImageLoaderFactory.getImageLoader().display(requireView().findViewById<ImageView>(R.id.coverImg), path)
            val uploadFile = Source.create(path)
            ImageLoaderFactory.getImageLoader().preload(context, uploadFile)
            // The video preload always uses demo_url and is skipped when getInstance() returns
            // null.
            VideoPreloadManager.getInstance()?.preload(templateInfo.demo_url)
        }
        // With no template the tap does nothing. skipType 7 is the same value passed to
        // publishNewMemberActivity below.
        requireView().findViewById<FrameLayout>(R.id.videoContainer).setDebouncedClick {
            if (templateInfo != null) {
                mNavigator.openTplPlayer(
                    templateInfo.demo_url, templateInfo.cover_url,
                    TplData().apply {
                        tplInfo = newMemberActivity
                        groupInfo = this@TaskIntroduceMyselfFragment.groupInfo
                        skipType = 7
                    })
            }
        }
        // Publishes only when both the group info and the activity data are non-null. Any
        // exception from the navigator is logged rather than rethrown.
        requireView().findViewById<TextView>(R.id.makeTv).setDebouncedClick {
            groupInfo?.let { groupInfo ->
                newMemberActivity?.let { newMemberActivity ->
                    try {
                        mNavigator.publishNewMemberActivity(newMemberActivity, groupInfo, 7)
                    } catch (e: Exception) {
                        Logger.log("error: $e")
                    }
                }
            }
        }
    }
}
