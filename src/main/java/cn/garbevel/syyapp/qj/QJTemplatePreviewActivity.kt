/*
 * Runs a template preview screen that loads user-picked media into a PLTTask and passes the
 * finished task on to the shared MediaSelectionManager. onInit reads the media list, template and
 * selection tag from the intent, adds each file to the task and records its image flag in
 * RequestParams, keyed by file path. onWillAppendMaterials keeps the task and callback and starts
 * the selector instructor, and onActivityResult turns returned media into video items for that
 * callback. onWillGoNext copies the task, trim ranges and music into the manager, then closes with
 * RESULT_OK. template and mediaSelectTag are lateinit, so onInit must run before
 * configureInstructor.
 */
package cn.garbevel.syyapp.qj

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.base.utils.android.compat.SystemBarCompat
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.android.sdk.mediaselector.common.SelectorLifecycleBinder
import com.android.sdk.mediaselector.common.MediaTakeListener
import com.android.sdk.mediaselector.common.StorageCompat
import com.android.sdk.mediaselector.custom.AndroidPMediaSelector
import com.android.sdk.mediaselector.custom.BaseMediaSelector
import com.android.sdk.mediaselector.custom.LegacyMediaSelector
import com.android.sdk.mediaselector.custom.MediaSelector
import com.android.sdk.upgrade.AppUpgradeChecker
import com.app.base.config.RequestParams
import com.app.base.data.app.AppDataSource
import com.app.base.media.MediaSelectionManager
import com.app.base.media.TrimInfo
import com.app.base.qj.plt.QJTask
import com.bilibili.boxing.model.BoxingManager
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing.model.entity.MediaSelectTag
import com.bilibili.boxing.model.entity.TemplateWrappers
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.garbevel.cutsame.flutter.AsyncTaskCallback
import com.garbevel.cutsame.flutter.EngineUtil
import com.garbevel.cutsame.flutter.LightVideoPreviewActivity
import com.garbevel.engine.plt.PLTTask
import com.garbevel.engine.plt.PLTVideoItem
import com.welsania.base.utils.LogUtils
import com.welsania.base.utils.Util
import app.log.Logger
import app.common.CommonHelpers
import java.util.Random

@Route(path = "/cutsame/preview")
class QJTemplatePreviewActivity : LightVideoPreviewActivity() {
    /**
     * Shared singleton: onInit seeds it, onActivityResult appends to it, and onWillGoNext writes
     * the final task state into it.
     */
    private val mediaFileManager: MediaSelectionManager = MediaSelectionManager.getInstance()

    private lateinit var template: TemplateWrappers
    private lateinit var mediaSelectTag: MediaSelectTag
    /**
     * Built during construction. On Android 10 and above, when storage is not in legacy mode, it
     * uses AndroidPMediaSelector; otherwise it uses LegacyMediaSelector. Both are bound to this
     * activity's lifecycle.
     */
    private val mediaSelectorHolder: BaseMediaSelector = run {
        val listener = object : MediaTakeListener {
            override fun onCancel() {
            }

            // After a failed take it shows a tip, then restarts the instructor so the user can
            // pick again with the same template and tag.
            override fun onTakeFail() {
                BaseTipsManager.showMessage("您选择的素材可能被删除，请选择其他素材后重试")

                configureInstructor()
            }

            // Only logs the counts; nothing in this listener adds the media to the task.
            override fun onTakeSuccess(result: List<Uri>, medias: List<BaseMedia>) {
                Logger.verbose("-------------onTakeSuccess-------------")
                Logger.info(">>>>onTakeSuccess.result.size=" + result.size + ",medias.size=" + medias.size)
            }
        }

        val selector: MediaSelector
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !StorageCompat.isLegacyStorage()) {
            Logger.debug("newMediaSelector AndroidPMediaSelector")
            selector = AndroidPMediaSelector(this@QJTemplatePreviewActivity, listener)
            SelectorLifecycleBinder.bind(this@QJTemplatePreviewActivity, selector)
        } else {
            Logger.debug("newMediaSelector LegacyMediaSelector")
            selector = LegacyMediaSelector(this@QJTemplatePreviewActivity, listener)
            SelectorLifecycleBinder.bind(this@QJTemplatePreviewActivity, selector)
        }
        selector
    }

    /**
     * Resets the instructor and applies the template and tag again before start. Both lateinit
     * fields must already be set by onInit, or reading them throws
     * UninitializedPropertyAccessException.
     */
    private fun configureInstructor() {
        mediaSelectorHolder.getInstructor().apply {
            reset()
            setTemplate(template)
            setSelectTag(mediaSelectTag)
            start()
        }
    }

    override fun getSceneId(): Long {
        // the page's load message comes before its init data (onInit): the template is then the intent's
        if (!::template.isInitialized) template = intent.getParcelableExtra<TemplateWrappers>("tag_template")!!
        return template.sceneId
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only successful results that carry data. It also needs mTask, which
        // onWillAppendMaterials sets; otherwise the result is ignored.
        if (data != null && resultCode == RESULT_OK) {
            val mediaList: ArrayList<BaseMedia>? = data.getParcelableArrayListExtra("com.bilibili.boxing.Boxing.result")
            if (mediaList != null && !com.welsania.base.utils.Util.isEmpty(mediaList) && mTask != null) {
                val resultData = mutableListOf<PLTVideoItem>()
                for (baseMedia in mediaList) {
                    val url = mediaFileManager.getFilePath(this.applicationContext, baseMedia.uri)
                    val inImage = baseMedia.type == BaseMedia.TYPE.IMAGE
                    // addVideoItem may return null. That media still gets an id and is added to
                    // the manager, but it is left out of the callback list.
                    val re = mTask?.addVideoItem(url, inImage)
                    // 随机生成本地 id 作为素材标识
                    val id = random.nextInt(1000) + random.nextInt(10000) + random.nextInt(100000)
                    // The same id goes on the video item and, as a Long, on the BaseMedia, which
                    // links the two. The sum of the three draws lies between 0 and 110997.
                    re?.localId = id
                    if (re != null) {
                        resultData.add(re)
                    }
                    baseMedia.localId = id.toLong()

                    Logger.info(">>>>>>>> re Add media ---- image=$inImage,localId=$id")
                    // Uses the same path-to-image-flag entry as onInit, which lets
                    // onDeleteMaterial remove it by path later.
                    RequestParams.getInstance().putBoolean(url, inImage)
                }

                if (mediaList.size > 0) {
                    // 更新素材
                    mediaFileManager.addMediaList(mediaList, false)
                }

                if (videoItemsCallback != null) {
                    // 返回数据
                    videoItemsCallback!!.onCompleted(resultData)
                }

            }
        }
    }

    /**
     * Replaced on every onWillAppendMaterials call, so results always go to the most recent
     * caller.
     */
    private var videoItemsCallback: AsyncTaskCallback<List<PLTVideoItem>>? = null
    private val random: Random = Random()

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        EngineUtil.get().initialize()
    }

    /**
     * Drops the image flag stored for this path by onInit or onActivityResult.
     */
    open override fun onDeleteMaterial(filePath: String?) {
        RequestParams.getInstance().removeParam(filePath)
    }

    /**
     * A missing or empty media list finishes the screen before template is assigned, so getSceneId
     * then reads the template from the intent. The tag_template and tag_tag extras are required; a
     * missing one makes !! throw.
     */
    open override fun onInit(activity: Activity, intent: Intent, task: PLTTask) {
        val mediaList: ArrayList<BaseMedia>? = intent.getParcelableArrayListExtra("media_list")
        if (mediaList == null || mediaList.isEmpty()) {
            finish()
            return
        }

        mediaFileManager.addMediaList(mediaList, true)

        // Cleared before it is filled again, so paths from an earlier session do not remain.
        RequestParams.getInstance().clear()
        for (entity in mediaList) {
            val url = mediaFileManager.getFilePath(this.applicationContext, entity.uri)
            val inImage = entity.type == BaseMedia.TYPE.IMAGE
            task.addVideoItem(url, inImage)
            RequestParams.getInstance().putBoolean(url, inImage)
            Logger.info(">>>>>>>>media add---- image=" + (entity.type == BaseMedia.TYPE.IMAGE) + " url=" + url)
        }

        template = intent.getParcelableExtra<TemplateWrappers>("tag_template")!!
        RequestParams.getInstance().putTemplateId(template.templateId.toLong())
        // A non-empty platform_url wins, and templateId is set on the task only when it is empty.
        // RequestParams gets the id in both cases.
        if (!TextUtils.isEmpty(template.platform_url)) {
            task.tpl_url = template.platform_url
        } else {
            task.templateId = template.templateId.toLong()
        }

        // Relies on task.toString() returning JSON that Gson can map onto QJTask.
        mediaFileManager.setTask(GsonUtils.fromJson(task.toString(), QJTask::class.java))
        SystemBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, com.app.base.R.color.black80alpha))

        mediaSelectTag = intent.getParcelableExtra<MediaSelectTag>("tag_tag")!!
        val props = mutableMapOf<String, String>().apply {
            // Casts to AppDataSource; any other implementation throws ClassCastException. The
            // user's nick is passed to the task as the nickName property.
            put("nickName", (CommonHelpers.appDataSource() as AppDataSource).user().nick)
        }
        task.addProperties(props)
    }

    open override fun onNeedsUpgrade() {
        // The observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
        AppUpgradeChecker.checkUpdate(false, false).observe(this, UpgradeResultObserver<Any>())
    }

    open override fun onWillAppendMaterials(activity: Activity?, task: PLTTask?, callback: AsyncTaskCallback<List<PLTVideoItem>>?) {
        mTask = task
        videoItemsCallback = callback


        configureInstructor()
    }

    open override fun onWillBack(activity: Activity, task: PLTTask) {
        // Clears the shared Boxing selection when the user backs out of the preview.
        BoxingManager.getInstance().clear()
    }

    open override fun onWillChangeTemplate(templateId: Long) {
        // Only RequestParams is updated; the template field and the task keep their previous
        // values.
        RequestParams.getInstance().putTemplateId(templateId);
    }

    open override fun onWillGoNext(activity: Activity, task: PLTTask, currentPosition: Double) {
        // Takes the snapshot again, so the manager sees any edits made during preview.
        mediaFileManager.setTask(GsonUtils.fromJson(task.toString(), QJTask::class.java))
        val allVideoItems = task.video_sources
        val trimInfos: MutableList<TrimInfo> = ArrayList<TrimInfo>()
        if (allVideoItems != null) {
            for (videoItem in allVideoItems) {
                // Each point is scaled by 1000: an item with inPoint 2 and outPoint 5 becomes
                // TrimInfo(2000, 5000). One entry is made per video source, in order, and null
                // sources give an empty list.
                trimInfos.add(TrimInfo(videoItem.inPoint * 1000L, videoItem.outPoint * 1000L))
            }
        }

        mediaFileManager.replaceWithLocalUris(this.applicationContext)
        mediaFileManager.setTrimInfos(trimInfos)

        LogUtils.d(">>>>>>>>>>>>>>>>>>>>>>>>allVideoItems" + Gson().toJson(task.video_sources))
        LogUtils.d(">>>>>>>>>>>>>>>>>>>>>>>>templateId" + task.templateId)
        LogUtils.d(">>>>>>>>>>>>>>>>>>>>>>>>audio_sources" + task.musicInfo)

        mediaFileManager.setAudioResources(task.musicInfo) // 设置全局音频

        // RESULT_OK tells the caller that the manager now holds the final task, trims and audio.
        setResult(RESULT_OK)
        finish()
    }

    open override fun onDidChange(activity: Activity, task: PLTTask) {
    }

    /**
     * Casts the emitted value to CheckingState; any other type throws. Loading states are ignored.
     * A state that is not downloading and has no new version shows a tip and stops. Every other
     * state, meaning downloading or a new version available, calls doUpdate.
     */
    class UpgradeResultObserver<T> : Observer<T> {
        override fun onChanged(checkingState: T) {
            val state = checkingState as AppUpgradeChecker.CheckingState
            if (state.isLoading()) {
                return
            }
            if (!state.isDownloading()) {
                val upgradeInfo = state.getUpgradeInfo()
                if (upgradeInfo == null || !upgradeInfo.isNewVersion) {
                    BaseTipsManager.showMessage("已经是最新版本")
                    return
                }
            }
            AppUpgradeChecker.doUpdate()
        }
    }
}
