/*
 * Lets the user write the text for a post built from a multi-slot media template, re-pick the
 * media for its slots, and send the post to the main screen for publishing. It keeps its state in
 * an activity-scoped PublishDataViewModel shared with the other publish screens. The template-mode
 * media selector created in onCreate writes each picked file back into photoList and the template
 * slots. Back presses either save a draft, pop back with the description flag set, or copy the
 * current slots into the template and reopen the selector. The publish button checks network and
 * local files before it routes the filled PublishingPostInfo onward.
 */
package cn.garbevel.syyapp.publish.presentation.video

import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.viewModels
import cn.garbevel.common.xlog.PathUtil
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as CommonUtils
import com.android.sdk.mediaselector.custom.newMediaSelector
import cn.garbevel.syyapp.publish.PublishNavigator
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.common.PublishDataViewModel
import cn.garbevel.syyapp.publish.presentation.edit.saveIfSavePostWhenExit
import cn.garbevel.syyapp.publish.statistical.trackPublish
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.android.statusbar.setStatusBarLightMode
import com.android.base.utils.android.views.TextWatcherAdapter
import com.android.base.utils.android.views.isGone
import com.android.base.utils.android.views.isVisible
import com.android.base.utils.android.views.makeGone
import com.android.base.utils.android.views.makeInvisible
import com.android.base.utils.android.views.makeVisible
import com.android.base.utils.common.ifNonEmpty
import com.android.sdk.mediaselector.common.JavaDoubleClickUtils
import com.android.sdk.mediaselector.common.MediaSelectorCallback
import com.android.sdk.mediaselector.custom.MediaSelector
import com.app.base.AppContext
import com.app.base.router.PublishMedia
import com.app.base.router.PublishingPostInfo
import com.app.base.data.models.toPublishTag
import com.android.base.data.Resource
import androidx.lifecycle.Observer
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing.model.entity.impl.VideoMedia
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.publish_fragment_multi_video.*
import app.log.Logger
import javax.inject.Inject

@AndroidEntryPoint
class MultiVideoPublishFragment : Hilt_MultiVideoPublishFragment() {

    /**
     * Scoped to the activity, so the photo list, template, tag and text are the same objects the
     * other publish screens read and write.
     */
    private val publishDataViewModel: PublishDataViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * Copied from the tag's skipType in onViewPrepared.
     */
    private var skipType = 0
    private lateinit var mediaSelector: MediaSelector

    @Inject
    lateinit var publishNavigator: PublishNavigator
    /**
     * Read from and written to the fragment arguments under "publish_isback" and defaults to
     * false; when true, back presses only return to the previous screen.
     */
    private var isBack: Boolean by FragmentArgumentDelegate("publish_isback", false)

    /**
     * The same name is passed as the source to trackPublish when publishing.
     */
    override fun getPageName(): String = "publishTemplate"

    /**
     * Both branches leave this page. With isBack it records whether the description is non-blank
     * and pops the back stack, exiting through the navigator when the stack is empty. Otherwise it
     * stores each slot's uri and thumbnail and reopens the selector. That branch needs template
     * and templates set and needs contentUris and templates to hold at least as many entries as
     * photoList.
     */
    private fun injectFragment() {
        if (isBack) {
            // descExist is true only when the text has a non-whitespace character; "  " gives
            // false.
            publishDataViewModel.template?.run {
                val s: String = etWorkContent.text.toString()
                this.descExist = s.trim().isNotEmpty()
            }
            if (requireActivity().supportFragmentManager.backStackEntryCount <= 0) {
                publishNavigator.exitPage(true)
            } else {
                requireActivity().supportFragmentManager.popBackStack()
            }
        } else {
            for (i in 0 until publishDataViewModel.photoList.size) {
                publishDataViewModel.template!!.templates!![i].uri = publishDataViewModel.contentUris[i]
                publishDataViewModel.template!!.templates!![i].thumbUrl = publishDataViewModel.photoList[i].CoverURL
                // The description flag is set only on the first pass, so an empty photoList leaves
                // descExist unchanged.
                if (i == 0) {
                    val s: String = etWorkContent.text.toString()
                    publishDataViewModel.template!!.descExist = !TextUtils.isEmpty(s.trim())
                }
            }
            Logger.info(">>>>backpress.size=" + publishDataViewModel.photoList.size)
            // Reopens the selector in template mode with the current template; its picks come back
            // through onTakeSuccess, onMediaMissing or onCancel in onCreate.
            mediaSelector.nativeInstructor().run {
                templateMode()
                setTemplate(publishDataViewModel.template)
                start()
            }
        }
    }

    /**
     * Always returns true, so the host never runs its own back handling. Newcomer tasks exit at
     * once. Without a template the user is asked about the draft: the first callback saves it
     * locally and the second clears saved data, and both exit.
     */
    override fun onBackPressed(): Boolean {
        if (isBack) {
            injectFragment()
            return true
        }
        if (publishDataViewModel.isNewcomerTask) {
            publishNavigator.exitPage(true)
        } else {
            if (publishDataViewModel.template == null) { //保存本地草稿
                saveIfSavePostWhenExit({
                    publishDataViewModel.saveToLocal()
                    publishNavigator.exitPage(true)
                }, {
                    publishDataViewModel.cleanSavedData()
                    publishNavigator.exitPage(true)
                })
                return true
            } else { //保存信息，并返回
                injectFragment()
                return true
            }
        }
        return true
    }

    override fun provideLayout(): Any = R.layout.publish_fragment_multi_video

    /**
     * The right button publishes through checkBeforePublish.
     */
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        publishAtl.run {
            setBackVisible(true)
            setRightVisible(true)
            setOnLeftClickListener(ImageNavBackListener(this@MultiVideoPublishFragment))
            setRightClickListener { checkBeforePublish() }
            setRightText("发表")
        }
        //输入工作主题
        etWorkContent.run {
            val atw = TextWatcherAdapter()
            // Every change is copied to the view model's content. At 500 characters or more the
            // counter is shown; for example 520 characters shows "520/500". Under 500 it is
            // hidden.
            atw.setOnTextChangedListener { s, _, _, _ ->
                publishDataViewModel.run {
                    this.content = s.toString()
                    //输入字数超过500时，展示tvInputNum
                    if (s != null) {
                        val length = s.length
                        if (length >= 500) {
                            if (tvInputNum.isGone) tvInputNum.makeVisible()
                            tvInputNum.text = "${length}/500"
                        } else {
                            if (tvInputNum.isVisible()) tvInputNum.makeGone()
                        }
                    }
                }
            }
            addTextChangedListener(atw)
            // Set after the watcher is attached, so restored content also passes through it and
            // shows the counter when it is 500 characters or longer.
            setText(publishDataViewModel.content)
        }
        //接受Tag和话题信息或活动信息
        publishDataViewModel.tag?.run {
            this@MultiVideoPublishFragment.skipType = this.skipType
            // A non-empty activity title replaces the bar title with "#" in front.
            if (!TextUtils.isEmpty(this.activityTitle)) publishAtl.setTitle("#" + this.activityTitle)
            // With no tips the view is made invisible, which still keeps its space in the layout.
            tvTips.run {
                val s = tips
                if (TextUtils.isEmpty(s)) {
                    tvTips.makeInvisible()
                } else {
                    // Bolds the label before the first ASCII colon, e.g. "规则:xxx" bolds "规则".
                    // Without a colon, the text is shown as it is.
                    val colonIndex: Int = s.indexOf(":")
                    if (colonIndex >= 0) {
                        val spannableString = SpannableString(s)
                        spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, colonIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        tvTips.text = spannableString
                    } else {
                        tvTips.text = s
                    }
                }
            }
        }
        //新手任务且有模板时，标题显示自我介绍模板
        if (publishDataViewModel.isNewcomerTask && publishDataViewModel.template != null) {
            publishAtl.setTitle("自我介绍模板")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives a white, light-mode status bar, then makes it translucent.
        requireActivity().setStatusBarLightMode(Color.WHITE)
        QMUIStatusBarHelper.translucent(requireActivity())

        PathUtil.mkCacheFile(context, "video_cut")
        mediaSelector = newMediaSelector(this, object : MediaSelectorCallback {
            // Results are used only when every non-null media lines up one-to-one with a returned
            // uri. Otherwise the user is told and the selector is reopened through injectFragment.
            override fun onTakeSuccess(result: List<Uri>, medias: List<BaseMedia>) {
                Logger.info(">>>>onTakeSuccess.result.size=" + result.size + ",medias.size=" + medias.size)
                val actuals = medias.filterNotNull()
                if (actuals.size == result.size && result.isNotEmpty()) {
                    // contentUris keeps each media's uri from before it is replaced by the
                    // returned one; injectFragment later restores these as the slot uris.
                    publishDataViewModel.contentUris.clear()
                    actuals.forEachIndexed { index, media ->
                        publishDataViewModel.contentUris.add(media.uri)
                        media.uri = result[index]
                    }
                    // Each photoList entry and the template slot at the same index take the new
                    // uri and type. Videos get realType 0 and their duration; images get realType
                    // 1 and duration 0.
                    for (i in result.indices) {
                        publishDataViewModel.photoList[i].uri = result[i]
                        publishDataViewModel.photoList[i].type = if (actuals[i].type === BaseMedia.TYPE.VIDEO) BaseMedia.TYPE.VIDEO else BaseMedia.TYPE.IMAGE
                        publishDataViewModel.photoList[i].du = if (actuals[i].type === BaseMedia.TYPE.VIDEO) (actuals[i] as VideoMedia).durationLong else 0
                        publishDataViewModel.template!!.templates!![i].realType = if (actuals[i].type === BaseMedia.TYPE.VIDEO) 0 else 1
                        publishDataViewModel.template!!.templates!![i].duration = if (actuals[i].type === BaseMedia.TYPE.VIDEO) (actuals[i] as VideoMedia).durationLong else 0
                    }
                } else {
                    ToastUtils.showShort("您选择的素材可能被删除，请选择其他素材后重试")
                    injectFragment()
                }
            }

            override fun onMediaMissing() {
                ToastUtils.showShort("您选择的素材可能被删除，请选择其他素材后重试")
                injectFragment()
            }

            // Cancelling the picker closes the whole activity, not only this page.
            override fun onCancel() {
                requireActivity().finish()
            }
        })
        // Tied to the fragment's lifecycle, so it drives the loading dialog only while the
        // fragment is alive.
        publishDataViewModel.photoListState.observe(this, PhotoListObserver())
    }

    /**
     * Ignores a repeated tap. Does nothing but toast when offline, and does nothing when photoList
     * is empty.
     */
    private fun checkBeforePublish() {
        if (JavaDoubleClickUtils.isDoubleClickCheck()) return
        val connected: Boolean = AppContext.networkState().isConnected()
        if (!connected) {
            ToastUtils.showLong("网络不可用，请检查您的手机网络后再试")
        } else {
            if (publishDataViewModel.photoList.isNotEmpty()) {
                var end = -1
                publishDataViewModel.tag?.run {
                    trackPublish("publishTemplate", this.groupId, this.activityId)
                }
                // Remote http(s) uris are skipped; a local uri counts as missing when its file
                // does not exist. end keeps the last missing index, so with slots 1 and 3 missing
                // the toast names the 4th item.
                for (i in publishDataViewModel.photoList.indices) {
                    val uri = publishDataViewModel.photoList[i].uri
                    if (!uri.toString().startsWith("http") && !uri.toString().startsWith("https") &&
                        !UriUtils.uri2File(uri).exists()
                    ) {
                        end = i
                    }
                }
                if (end >= 0) {
                    ToastUtils.showLong("您选择的第" + (end + 1) + "个素材不存在，请选择其他视频后重试")
                } else {
                    KeyboardUtils.hideSoftInput(etWorkContent)
                    //对齐方式
                    publishDataViewModel.textPlaceHolder.ifNonEmpty {
                        publishDataViewModel.template?.textPlace = this.toMutableList()
                    }
                    //剪辑时间和时长限制: each slot of the template, sent with the post, keeps its cut time and time limit
                    //发表详细信息
                    val instance = AppContext.router().build("/app_main/main")
                    instance.withInt("action_key", 1)
                    //模板素材使用待发表素材的uri
                    publishDataViewModel.template?.templates?.forEachIndexed { index, item ->
                        item.uri = publishDataViewModel.photoList[index].uri
                    }
                    // mediaType is fixed at 7. groupId falls back to an empty string without a
                    // tag, and the time and localId are made when the post is built.
                    instance.withParcelable(
                        "post_info_key",
                        PublishingPostInfo(
                            medias = publishDataViewModel.photoList,
                            groupId = publishDataViewModel.tag?.groupId ?: "",
                            template = publishDataViewModel.template,
                            text = etWorkContent.text.toString(),
                            mediaType = 7,
                            tag = publishDataViewModel.tag?.toPublishTag(),
                            activityId = publishDataViewModel.tag?.activityId,
                            CreateTime = System.currentTimeMillis(),
                            location = publishDataViewModel.locationData.value?.name,
                            localId = CommonUtils.createId()
                        )
                    )
                    instance.navigation()
                    // Saved draft data is cleared only after navigation has been started for the
                    // post.
                    publishDataViewModel.cleanSavedData()
                }
            }
        }
    }

    /**
     * Without a tag the map is empty; otherwise it holds only gid and activity_id.
     */
    override fun setCollectData(): Map<String, String> {
        val map: MutableMap<String, String> = HashMap()
        publishDataViewModel.tag?.run {
            map["gid"] = this.groupId
            map["activity_id"] = this.activityId
        }
        return map
    }

    /**
     * The loading dialog while the picked medias are read; nothing is shown of them on this page.
     */
    private inner class PhotoListObserver : Observer<Resource<List<PublishMedia>>> {
        /**
         * Any state other than loading, success or error alike, dismisses the dialog.
         */
        override fun onChanged(resource: Resource<List<PublishMedia>>) {
            if (resource.isLoading()) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        }
    }
}
