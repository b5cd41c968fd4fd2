/*
 * Edits and publishes a post built from a template of several videos or photos. Caption text,
 * media and template all live in the activity-scoped PublishDataViewModel, which this fragment
 * reads and writes. A MediaSelector created in onCreate reports re-picked media: on success it
 * overwrites the view model's photoList and template items by index, and on failure it calls
 * injectIfNeeded. The same injectIfNeeded runs on back press, and either leaves the page or
 * reopens the selector with the earlier choices filled in. Publishing checks that local files
 * exist, copies template timings into the media, routes to the main page with a
 * PublishingPostInfo, and clears saved data. photoList, template.templates and contentUris are
 * kept aligned by index.
 */
package cn.garbevel.syyapp.publish.presentation.post

import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View

import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import cn.garbevel.common.xlog.PathUtil
import cn.garbevel.syyapp.publish.PublishNavigator
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.common.PublishDataViewModel
import cn.garbevel.syyapp.publish.presentation.edit.photo.confirmSaveDraft
import cn.garbevel.syyapp.publish.presentation.publish.PublishMenuProvider
import cn.lanvabex.lib.collect.AnalyticsCollector

import com.android.base.app.fragment.tools.ArgumentDelegate
import com.android.base.data.Resource
import com.android.base.utils.android.compat.setStatusBarColor
import com.android.base.utils.android.views.TextWatcherAdapter
import com.android.base.utils.android.views.textClear
import com.android.base.utils.android.views.visible
import com.android.sdk.mediaselector.common.JavaDoubleClickUtils
import com.android.sdk.mediaselector.common.ResultListener
import com.android.sdk.mediaselector.custom.MediaSelector
import com.app.base.AppContext
import com.app.base.router.PublishingPostInfo
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing.model.entity.impl.VideoMedia
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.qmuiteam.qmui.util.h_2

import common.shared.ktx.ext.mediaSelectorProvider
import cn.garbevel.library.net_lib.utils.etag.textString
import common.shared.ktx.ext.withTextPlaces

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.android.synthetic.main.publish_fragment_multi_video.*

import app.log.Logger

@AndroidEntryPoint
class MultiVideoPublishFragment : Hilt_MultiVideoPublishFragment() {
    /**
     * Read from the fragment arguments under "publish_isback", default false. When true, back
     * press and selection failure leave this page instead of reopening the selector.
     */
    private var isBack by ArgumentDelegate("publish_isback", false)
    /**
     * Scoped to the activity, so every fragment in it shares the same content, photoList and
     * template.
     */
    private val dataViewModel by viewModels<PublishDataViewModel>({ requireActivity() })
    private lateinit var mediaSelector: MediaSelector
    /**
     * Stays 1 unless a tag supplies its own skipType in onViewPrepared, and is passed on in
     * PublishingPostInfo.
     */
    private var skipType = 1

    @Inject
    lateinit var publishNavigator: PublishNavigator

    @get:LayoutRes
    override val layoutId
        get() = R.layout.publish_fragment_multi_video

    /**
     * 设置埋点
     */
    override fun setCollectData(): Map<String, String> {
        // With a tag of groupId "g1" and id "a2" this returns {gid=g1, activity_id=a2}; with no
        // tag it returns an empty map.
        val trackData: HashMap<String, String> = hashMapOf()
        dataViewModel.tag?.also {
            trackData["gid"] = it.groupId
            trackData["activity_id"] = it.id
        }
        return trackData
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        publishAtl.toolbar.setTitleTextAppearance(
            requireContext(),
            R.style.PublishToolbarTitleTextAppearance
        )
        publishAtl.toolbar.inflateMenu(R.menu.publish_menu)
        // A menu click goes to onPublishClicked, which runs the checks and routing.
        PublishMenuProvider.fromMenu(publishAtl.menu).setOnMenuClickListener(::onPublishClicked)
        publishAtl.setOnBackPressedListener(::setOnBackPressedListener)
        etWorkContent.run {
            val textChangeListener = TextWatcherAdapter()
            // Every change also drives the counter, which appears from 400 characters. At 420
            // characters it reads "420/500"; below 400 it is cleared with textClear while visible.
            textChangeListener.onTextChanged { charSequence, _, _, _ ->
                //将文字保存到viewmodel
                dataViewModel.content = charSequence.toString()
                charSequence?.length?.also {
                    if (it >= 400) {
                        if (tvInputNum.visibility == View.GONE) {
                            tvInputNum.visible()
                        }
                        tvInputNum.text = "$it/500"

                    } else {
                        if (tvInputNum.visibility == View.VISIBLE) {
                            tvInputNum.textClear()
                        }
                    }
                }
            }
            // The listener is added before setText, so restoring saved content also writes it back
            // and updates the counter.
            addTextChangedListener(textChangeListener)
            setText(dataViewModel.content)
        }

        dataViewModel.tag?.also {
            skipType = it.skipType
            // The title becomes "#name" only for a non-empty tag name; otherwise the layout's
            // title stays.
            if (!it.name.isNullOrEmpty()) {
                publishAtl.title = "#${it.name}"
            }
            val tips = it.tips
            if (TextUtils.isEmpty(tips)) {
                tvTips.textClear()
            } else {
                // Only the part before the first ":" is made bold, e.g. "规则:xxx" bolds "规则". Tips
                // without a colon are shown as they are.
                val spanIndex = tips.indexOf(":")
                // indexOf gives -1 when there is no colon. A colon at index 0 gives an empty bold
                // range.
                if (spanIndex >= 0) {
                    val weightText = SpannableString(tips)
                    weightText.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        spanIndex,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tvTips.text = weightText
                } else {
                    tvTips.text = tips
                }
            }
        }
        // This runs after the tag block, so a newcomer task with a template replaces any "#name"
        // title.
        if (dataViewModel.isNewcomerTask && dataViewModel.template != null) {
            publishAtl.title = "自我介绍模板"
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().setStatusBarColor(Color.WHITE)

        h_2.b(requireActivity())
        PathUtil.mkCacheFile(context, "video_cut")
        // Cancelling selection finishes the whole activity, not just this fragment.
        mediaSelector = mediaSelectorProvider(object : ResultListener {
            override fun onCancel() {
                requireActivity().finish()
            }

            override fun onTakeSuccess(result: List<Uri>, medias: List<BaseMedia?>) {
                Logger.d(">>>>onTakeSuccess.result.size=${result.size},medias.size=${medias.size}")
                // Nulls are dropped before counting. Three uris with one null media give 2 != 3,
                // so the failure toast and injectIfNeeded run instead.
                val baseMedia = medias.filterNotNull()
                if (baseMedia.size == result.size && result.isNotEmpty()) {
                    // contentUris keeps each media's uri from before it is replaced by the result
                    // uri; injectIfNeeded later puts these back into the template.
                    dataViewModel.contentUris.clear()
                    baseMedia.forEachIndexed { index, baseMedia ->
                        dataViewModel.contentUris.add(baseMedia.uri)
                        baseMedia.uri = result[index]

                    }
                    // Writes by index into photoList and template.templates, so both must hold at
                    // least result.size entries and template must be non-null, or this throws.
                    // Videos get realType 0 and their durationLong; images get realType 1 and
                    // duration 0.
                    result.forEachIndexed { index, uri ->
                        dataViewModel.photoList[index].uri = uri
                        dataViewModel.photoList[index].type =
                            if (baseMedia[index].type == BaseMedia.TYPE.VIDEO) BaseMedia.TYPE.VIDEO else BaseMedia.TYPE.IMAGE
                        dataViewModel.photoList[index].duration =
                            if (baseMedia[index].type == BaseMedia.TYPE.VIDEO) (baseMedia[index] as VideoMedia).durationLong else 0
                        dataViewModel.template!!.templates!![index].realType =
                            if (baseMedia[index].type == BaseMedia.TYPE.VIDEO) 0 else 1
                        dataViewModel.template!!.templates!![index].duration =
                            if (baseMedia[index].type == BaseMedia.TYPE.VIDEO) (baseMedia[index] as VideoMedia).durationLong else 0
                    }


                } else {
                    ToastUtils.showShort("您选择的素材可能被删除，请选择其他素材后重试")
                    injectIfNeeded()
                }


            }

            override fun onTakeFail() {

                ToastUtils.showShort("您选择的素材可能被删除，请选择其他素材后重试")
                injectIfNeeded()
            }
        })
        // The observer only logs the media count.
        dataViewModel.photoListState.observe(this, PhotoCountObserver())

    }

    private fun onPublishClicked() {
        // A second tap within the double-click window is ignored.
        if (JavaDoubleClickUtils.isDoubleClickCheck()) {
            return
        }
        if (!AppContext.accessNetwork().available) {
            ToastUtils.showLong("网络不可用，请检查您的手机网络后再试")
            return
        }
        // The loop does not stop at the first miss, so this ends as the last missing index. If
        // items 0 and 2 are missing, the toast names the 3rd.
        var invalidPos = -1
        // An empty photoList makes the click do nothing, not even tracking.
        if (dataViewModel.photoList.isNotEmpty()) {
            dataViewModel.tag?.also {
                try {
                    AnalyticsCollector.onEvent(
                        "click",
                        hashMapOf(
                            "type" to "button",
                            "name" to "publish",
                            "page" to "publishTemplate",
                            "gid" to it.groupId
                        ).also { ht ->
                            if (it.id.isNotEmpty()) {
                                ht["activity_id"] = it.id
                            }
                        }
                    )
                } catch (e: Exception) {
                    Logger.d("templatePostClick $e")
                }


            }

            dataViewModel.photoList.forEachIndexed { index, baseMedia ->
                val uri = baseMedia.uri
                // Only uris that do not start with "http" are checked on disk.
                if (!uri.toString().startsWith("http") &&
                    !uri.toString().startsWith("https") &&
                    !UriUtils.uri2File(uri).exists()
                ) {
                    invalidPos = index
                }
            }
            if (invalidPos >= 0) {
                ToastUtils.showLong("您选择的第${invalidPos + 1}个素材不存在，请选择其他视频后重试")
            } else {
                KeyboardUtils.hideSoftInput(etWorkContent)

                // The text placeholders are copied into template.textPlace before routing.
                withTextPlaces(dataViewModel.textPlaceHolder) {
                    dataViewModel.template?.textPlace =
                        toMutableList()
                }
                //保存配置时间
                dataViewModel.photoList.forEachIndexed { index, publishMedia ->
                    val templateItem = dataViewModel.template?.templates?.get(index) ?: return@forEachIndexed
                    publishMedia.cutTime = templateItem.cutTime
                    publishMedia.restTime = templateItem.timeLimit
                }
                //调到发布页面
                val router = AppContext.router().build("/app_main/main")
                router.withInt("action_key", 1)
                val groupId = dataViewModel.tag?.groupId ?: ""
                val skipType = skipType
                val template = dataViewModel.template
                val content = etWorkContent.textString()
                val tag = dataViewModel.tag
                val topic = dataViewModel.tag?.id
                // Timestamp of the publish click, passed as startCutTime.
                val startCutTime = System.currentTimeMillis()
                // Template items get the same uris as photoList, so the template sent on carries
                // the current picks.
                template?.templates?.forEachIndexed { index, templateItems ->
                    templateItems.uri = dataViewModel.photoList[index].uri
                }
                router.withParcelable(
                    "post_info_key",
                    PublishingPostInfo(
                        groupId = groupId,
                        publishType = 1,
                        content = content,
                        medias = dataViewModel.photoList,
                        tag = tag,
                        topic = topic,
                        startCutTime = startCutTime,
                        skipType = skipType,
                        template = template,
                        publishSource = 7
                    )
                )
                router.navigation()
                // Saved data is cleared only after navigation has been requested, so a failed
                // validation keeps it.
                dataViewModel.cleanSavedData()
            }
        }
    }

    /**
     * With isBack, it records whether the caption is non-blank, then pops the back stack or exits
     * when the stack is empty. Otherwise it restores the pre-selection uris and thumbnails into
     * the template and reopens the selector in mixed mode with that template. contentUris must be
     * as long as photoList and template.templates must be non-null here.
     */
    private fun injectIfNeeded() {

        if (isBack) {
            dataViewModel.template?.descExist =
                etWorkContent.text.toString().trim().isNotEmpty()
            if (requireActivity().supportFragmentManager.backStackEntryCount <= 0) {
                publishNavigator.exit()
            } else {
                requireActivity().supportFragmentManager.popBackStack()
            }


        } else {
            //将上次选则好的素材填写会预览页面
            for (i in dataViewModel.photoList.indices) {
                dataViewModel.template!!.templates!![i].uri =
                    dataViewModel.contentUris[i]
                dataViewModel.template!!.templates!![i].thumbUrl = dataViewModel.photoList[i].thumbUrl
                if (i == 0) {
                    // descExist is set once, on the first item, and only when photoList is
                    // non-empty.
                    dataViewModel.template!!.descExist =
                        etWorkContent.text.toString().trim().isNotEmpty()
                }
            }
            Logger.d(">>>>backpress.size=${dataViewModel.photoList.size}")
            mediaSelector.instructor().apply {
                this.modeMix()
                this.setTemplateWrappers(dataViewModel.template)
                this.start2()
            }
        }
    }

    /**
     * Toolbar back goes through the same handling as system back, and its result is ignored.
     */
    private fun setOnBackPressedListener() {
        onBackPressed()
    }


    /**
     * Always returns true, consuming the event. isBack goes to injectIfNeeded. A newcomer task
     * exits at once. With no template, a dialog either saves a draft or clears saved data before
     * exiting. A template goes back to the selector through injectIfNeeded.
     */
    override fun onBackPressed(): Boolean {
        if (isBack) {
            injectIfNeeded()
        } else {
            if (dataViewModel.isNewcomerTask) {
                publishNavigator.exit()
            } else {
                if (dataViewModel.template == null) {
                    confirmSaveDraft(
                        callback = {
                            dataViewModel.saveToLocal()
                            publishNavigator.exit()
                        },
                        cancelCallback = {
                            dataViewModel.cleanSavedData()
                            publishNavigator.exit()
                        })
                } else {
                    injectIfNeeded()
                }

            }
        }
        return true
    }

    override fun getPageName() = "publishTemplate"

    /**
     * Casts the value to Resource and its data to List, so any other type throws
     * ClassCastException.
     */
    class PhotoCountObserver<T : Any> : Observer<T> {
        override fun onChanged(it: T) {
            val resource = it as Resource<*>
            Logger.d(">>>>>素材数量变化了:${(resource.data() as List<*>).size}")
        }

    }

}
