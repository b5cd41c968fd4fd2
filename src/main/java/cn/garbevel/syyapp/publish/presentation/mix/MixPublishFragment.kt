/*
 * Drives a mixed publish page: a RecyclerView shows one header item followed by the picked medias,
 * a grid of option tiles opens the photo, video, template, article or album pickers, and the nav
 * bar's right button sends the post. Page state lives in MixPublishDataViewModel, shared with the
 * host Activity; its headerData is the first adapter item and also feeds the activity card, the
 * label row and the nav bar state. Picks come back three ways: the media selector's callback, the
 * template preview's activity result with request code 9099, and the bus channels registered in
 * onCreate. onCreate must register those channels before onViewPrepared seeds the adapter from
 * headerData.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import com.android.base.app.aac.observeNew
import cn.garbevel.library.net_lib.utils.etag.setupRecyclerView
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.publish.PublishNavigator
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.common.LocationItem
import cn.garbevel.syyapp.publish.common.MixPublishDataViewModel
import cn.garbevel.syyapp.publish.data.PublishHeader
import cn.garbevel.syyapp.publish.event.PublishEventBus
import cn.garbevel.syyapp.publish.presentation.edit.photo.saveIfSavePostWhenExit

import com.android.base.app.aac.applicationViewModels
import com.android.base.utils.android.compat.SystemBarCompat
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.visible
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.android.sdk.mediaselector.common.MediaTakeListener
import com.app.base.AppContext
import com.app.base.article.PublishArticleViewModel
import com.app.base.data.api.GroupInfoData
import com.app.base.data.api.PostFeedData
import com.app.base.data.api.StickLabel
import com.app.base.data.models.AlbumData
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.SimpleActivityData
import com.app.base.event.ArticleEventBus
import com.app.base.label.LabelDialogManager
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.media.MediaSelectionManager
import com.app.base.router.PublishMedia
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing.model.entity.MediaSelectTag
import com.bilibili.boxing.model.entity.TemplateWrappers
import com.bilibili.boxing.model.entity.impl.VideoMedia
import ui.widget.recycler.decoration.SpaceItemDecoration
import com.blankj.utilcode.util.GsonUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.android.synthetic.main.publish_fragment_mix_meida.*

import app.log.Logger

import javax.inject.Inject

/**
 * Hilt fills the three injected fields before onCreate runs; MoveCompleteListener is how
 * ItemMoveCallback tells this page that a drag has ended.
 */
@AndroidEntryPoint
class MixPublishFragment : Hilt_MixPublishFragment(), MoveCompleteListener {

    /**
     * Draws the PublishHeader item at adapter position 0; its listener is set to MixCardActions
     * and is also given to activityCard, so the header and the card share one listener.
     */
    @Inject
    lateinit var headerBinder: PublishHeaderAdapter

    /**
     * Draws each PublishMedia row; row actions go to MediaActionHandler.
     */
    @Inject
    lateinit var picBinder: PublishPicBinder

    /**
     * Used only by the album option (type 1) to open the album list.
     */
    @Inject
    lateinit var navigator: PublishNavigator

    /**
     * Holds the server's answer from labelExistInGroupByUser; it stays false until that call
     * answers.
     */
    internal var labelExistInGroup = false

    internal var groupLabelConflict = false

    /**
     * 发布类型选项列表
     */
    internal lateinit var optionAdapter: PublishOptionAdapter

    /**
     * 长文ViewModel
     */
    internal val articleViewModel by applicationViewModels<PublishArticleViewModel>()

    /**
     * 当前页面数据，与宿主Activity共享
     */
    internal val dataViewModel by viewModels<MixPublishDataViewModel>({ requireActivity() })

    /**
     * Lazy, so requireContext() runs only once the fragment is attached. The list starts empty;
     * after onViewPrepared position 0 holds headerData, which refreshHeader's notifyItemChanged(0)
     * relies on.
     */
    internal val publishAdapter by lazy {
        MixMediaAdapter(requireContext(), ArrayList<Any>())
    }

    internal val labelDialogManager by lazy {
        LabelDialogManager()
    }

    /**
     * Uris from the last dynamic-template pick, kept so onActivityResult can pass them to
     * addMedias with the medias the preview returns.
     */
    internal var selectedUris = mutableListOf<Uri>()

    /**
     * Built when the fragment is constructed; each finished pick comes back through onTakeSuccess
     * below.
     */
    internal val mediaSelector = DimenUtils.newMediaSelector(this, object : MediaTakeListener {
        override fun onTakeSuccess(result: List<Uri>, medias: List<BaseMedia>) {
            Logger.i(">>>>onTakeSuccess.result.size=${GsonUtils.toJson(result)},medias.size=${GsonUtils.toJson(medias)}")
            // -1 means results should not be taken; the template branch below sets it after
            // handing off, so later results are dropped here.
            if (dataViewModel.headerData.selectMediaType == -1) return
            // With a dynamic template the medias are not added yet: the Uris are stored and the
            // preview opens, and the final list arrives in onActivityResult. Any other type,
            // including a template that is not dynamic, adds the medias at once.
            if (dataViewModel.headerData.selectMediaType == 7) {
                if (dataViewModel.template?.isDynamicTpl() == true) {
                    dataViewModel.headerData.type = 7
                    selectedUris.clear()
                    selectedUris.addAll(result)
                    openCutsamePreview(medias)
                    dataViewModel.headerData.selectMediaType = -1
                    return
                }
            }
            dataViewModel.addMedias(result, medias)
        }

        // Failure and cancel leave the page unchanged.
        override fun onTakeFail() {
        }

        override fun onCancel() {
        }
    })

    override fun adaptationBigScaleLevel(scaleLevel: Float) {
        super.adaptationBigScaleLevel(scaleLevel)
    }

    /**
     * Picks one of three exits by state. Template type (7) closes at once. When there is something
     * to keep, a delete-and-repost post shows a dialog that touching outside cannot close, and
     * other posts log "quit" and offer save, discard or stay. Otherwise saved data is cleared and
     * the page closes. It returns true in every case, so the back press is always handled here.
     */
    override fun handleBackPress(): Boolean {
        if (dataViewModel.isXType(7)) {
            publishNavigator.finishActivity()
        } else if (dataViewModel.isSaveCatch()) {
            if (dataViewModel.headerData.isDelAndRepost) {
                DimenUtils.showConfirmDialog(this) {
                    message("退出将不保存本次编辑")
                    negativeText("取消")
                    positiveText("确定")
                    onPositive { }
                    setCancelable(false)
                }?.setCanceledOnTouchOutside(false)
            } else {
                dataViewModel.showStatistics("quit")
                saveIfSavePostWhenExit(SaveAndQuitAction(this), DiscardAndQuitAction(this), CancelQuitAction(this))
            }
        } else {
            dataViewModel.cleanSavedData()
            publishNavigator.finishActivity()
        }
        return true
    }

    /**
     * 9099 is the request code openCutsamePreview uses, so only the template preview's OK result
     * is handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 9099) {
            val manager = MediaSelectionManager.getInstance()
            // Audio is copied to the template only when some exists, so an empty list never
            // replaces what the template already has.
            if (manager.audioResources().isNotEmpty()) dataViewModel.template?.setAudioResources(manager.audioResources())
            val tempList = manager.selectedMedias()
            Logger.i(">>>>>uriList=${GsonUtils.toJson(selectedUris)}")
            Logger.i(">>>>>medias=${GsonUtils.toJson(tempList)}")
            // Six or more medias hide the option row and are appended straight to
            // headerData.medias, with videos keeping their duration; five or fewer go through
            // addMedias with the stored Uris. For example, 6 clips take this branch and 3 take the
            // else branch.
            if (tempList.size > 5) {
                rvOptions.gone()
                vDivider.gone()
                val groupMapTemplate = ArrayList<PublishMedia>()
                tempList.iterator().forEach {
                    if (it.type == BaseMedia.TYPE.IMAGE) {
                        groupMapTemplate.add(PublishMedia(it.uri, BaseMedia.TYPE.IMAGE))
                    } else {
                        groupMapTemplate.add(PublishMedia(it.uri, BaseMedia.TYPE.VIDEO, (it as VideoMedia).duration))
                    }
                }
                dataViewModel.headerData.medias.addAll(groupMapTemplate)
                //刷新
                publishAdapter.notifyItemChanged(0)
            } else {
                dataViewModel.addMedias(selectedUris, tempList, false)
                //更新
                publishAdapter.notifyElementChanged(0)
            }
            updateNavBarState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // White status bar with light mode, so the bar's icons are drawn dark.
        SystemBarCompat.setStatusBarColor(requireActivity(), Color.WHITE)
        QMUIStatusBarHelper.setStatusBarLightMode(requireActivity())
        // Set before any observer runs, so buildMediaSelectTag and the collect data carry the page
        // the user came from.
        dataViewModel.headerData.processEntryPage = fromPage

        val liveBus = PublishEventBus.instance

        liveBus.attachOwner(null, this)
        // Each channel gets its own MixPublishStateObserver code. Codes 0 to 10 are each used once
        // in this method.
        // The group picked from now on: the bus keeps the one an earlier page picked, which would change this page's
        // group and drop its activity.
        liveBus.channel<Any?>(GroupInfo::class.java.name).observeNew(this, MixPublishStateObserver(4, this))

        liveBus.attachOwner(null, this)
        liveBus.channel<Any?>(LocationItem::class.java.name).observe(this, MixPublishStateObserver(5, this))

        liveBus.attachOwner(null, this)
        // The album picked from now on, as the group above.
        liveBus.channel<Any?>(AlbumData::class.java.name).observeNew(this, MixPublishStateObserver(6, this))

        liveBus.attachOwner(null, this)
        liveBus.channel<Any?>(GroupInfoData::class.java.name).observe(this, MixPublishStateObserver(7, this))

        liveBus.attachOwner(null, this)
        // A List on this channel is the picked medias (PhotoLocationListCallback): the header is refreshed and
        // MediaListObserver adds them to the page.
        liveBus.channel<Any?>(List::class.java.name).observeNew(this) {
            refreshHeader()
        }
        liveBus.channel<List<PublishMedia>>(List::class.java.name).observeNew(this, MediaListObserver(this))

        // Edited text comes back on the "receiver_edit_text" channel (code 8).
        liveBus.channel<Any?>("receiver_edit_text").observeNew(this, MixPublishStateObserver(8, this))

        liveBus.attachOwner(null, this)
        // A posted PostFeedData is the album post the server added: it goes to the main screen and the page closes.
        liveBus.channel<PostFeedData>(PostFeedData::class.java.name).observeNew(this, MediaPostObserver(this))

        // The link parsing states use codes 9 and 10 and are observed with plain observe, unlike
        // the pick channels that use observeNew.
        liveBus.channel<Any?>("links_parse_completed").observe(this, MixPublishStateObserver(9, this))
        liveBus.channel<Any?>("links_parse_loading").observe(this, MixPublishStateObserver(10, this))

        // Codes 0 and 3 listen on LiveBusHolder.liveBus and code 2 on ArticleEventBus, not on
        // PublishEventBus.
        LiveBusHolder.liveBus.channel<Any?>("save_draft").observe(this, MixPublishStateObserver(0, this))
        liveBus.channel<Any?>("article_selected").observeNew(this, MixPublishStateObserver(1, this))
        ArticleEventBus.articlePublishEvent.observe(this, MixPublishStateObserver(2, this))
        // The activity picked from now on: the bus keeps the one picked for an earlier post (a post's "参与活动"), which
        // would take the place of the activity this page was opened for.
        LiveBusHolder.liveBus.channel<Any?>("receiver_activity_selected").observeNew(this, MixPublishStateObserver(3, this))
    }

    /**
     * The MediaSelectionManager singleton is filled by the dynamic-template flow, which
     * onActivityResult reads from, so it is cleared only when that kind of template was in use.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (dataViewModel.template?.isDynamicTpl() == true) {
            MediaSelectionManager.getInstance().clear()
        }
    }

    /**
     * 拖拽排序完成后，按Adapter中的顺序同步已选媒体列表
     */
    override fun onMoveComplete() {
        // Takes every PublishMedia in the adapter's new order, skipping the header, and clears and
        // refills the list medias() returns instead of assigning a new one. Example: the adapter
        // holds [header, A, B, C], the user drags C to the top, and medias becomes [C, A, B].
        Logger.debug(">>>>移动完成")
        val updateData = publishAdapter.list
        val newList = ArrayList<PublishMedia>()
        updateData.forEach {
            if (it is PublishMedia) {
                newList.add(it)
            }
        }
        val medias = dataViewModel.medias()
        medias.clear()
        medias.addAll(newList)
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        val navBar = appNavBar
        // The right button publishes and the left "取消" goes to CancelClickListener; the left icon
        // is hidden so only the text shows.
        navBar.setBackgroundColor(Color.parseColor("#FFFFFFFF"))
        navBar.setRightText("发布")
        navBar.rightTv.onClick {
            clickPublish()
        }
        navBar.setRightTextVisible(true)
        navBar.setLeftTextVisible(true)
        navBar.setOnLeftClickListener(CancelClickListener(this))
        navBar.setLeftText("取消")
        navBar.leftImageView.gone()
        // Sets the publish button's state before any data is bound.
        updateNavBarState()

        //关闭下拉刷新
        refreshView?.setRefreshEnable(false)

        rvMedias.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The adapter is registered as the data manager first; the RecyclerView then gets it
        // wrapped by setupLoadMore. Load more is turned off below, so the list never pages.
        setDataManager(publishAdapter)
        rvMedias.addItemDecoration(SpaceItemDecoration(0, 0, DimenUtils.dp(16), 0))
        rvMedias.adapter = setupLoadMore(publishAdapter, false)
        //设置头部和图片的Holder
        publishAdapter.register(PublishHeader::class.java, headerBinder)
        publishAdapter.register(PublishMedia::class.java, picBinder)
        //加载更多功能
        loadMoreController.setAutoHide(true)
        loadMoreController.setLoadMoreEnable(false)
        //拖拽排序
        ItemTouchHelper(ItemMoveCallback(publishAdapter, this))
                .attachToRecyclerView(rvMedias)
        DimenUtils.setupRecyclerView(rvMedias)

        // The adapter is reset to the header alone; photo mode appends its medias further down.
        publishAdapter.replaceAll(mutableListOf(dataViewModel.headerData))
        // The argument means "gone", so the add-photo entry is shown only in photo mode (type 0).
        setAddPicVisible(!dataViewModel.isXType(0))

        // If a group is already chosen on entry, its label state is loaded now.
        dataViewModel.headerData.groupInfo?.let {
            labelExistInGroupByUser(it.id, false)
        }

        //显示已选标签
        showLabels(dataViewModel.headerData.labels)

        //设置事件处理
        headerBinder.setListener(MixCardActions(this))
        picBinder.setOnMediaActionListener(MediaActionHandler(this))

        llAddPic.onClick {
            // The picker's limit is what is left of 9: with 4 photos already picked, at most 5
            // more can be chosen.
            showMediaPage(0, buildMediaSelectTag(1), 9 - dataViewModel.medias().size)
        }

        // The activity card shows the same header data and reuses the header's listener.
        activityCard.let {
            it.bind(dataViewModel.headerData)
            it.listener = headerBinder.getListener()
        }

        clLabels.onClick(LabelEntryClickAction(this))

        //操作列表
        val itemList = ArrayList<PublishOption>()
        // Tiles appear in this order: video, photo, article, then album only when the user has at
        // least one album, then template only when the page has one.
        itemList.add(createOptionItem(6))
        itemList.add(createOptionItem(0))
        itemList.add(createOptionItem(9))
        if (AppContext.get().appDataSourceProvider.user().albumCount > 0) {
            itemList.add(createOptionItem(1))
        }

        DimenUtils.ifNotNull(dataViewModel.template) {
            itemList.add(createOptionItem(7))
        }

        // Only type 8 shows the option grid. Every other type hides it, and photo mode also puts
        // its existing photos back in the list.
        if (dataViewModel.isXType(8)) {
            rvOptions.visible()
            vDivider.visible()
        } else {
            rvOptions.gone()
            vDivider.gone()
            if (dataViewModel.isXType(0)) {
                dataViewModel.medias().let { publishAdapter.addItems(it) }
                // Fewer than 9 photos shows the add entry again (false means visible). At 9 it
                // is hidden.
                if (dataViewModel.medias().size < 9) {
                    setAddPicVisible(false)
                } else {
                    setAddPicVisible(true)
                }
            }
        }
        optionAdapter = PublishOptionAdapter(requireContext())
        optionAdapter.addItems(itemList)
        // Each tile opens its own picker; video and photo use tag group type 1, template uses 2.
        optionAdapter.listener = { item ->
            when (item.type) {
                6 -> {
                    showMediaPage(6, buildMediaSelectTag(1))
                }
                0 -> {
                    showMediaPage(0, buildMediaSelectTag(1))
                }
                // The article option opens the article list (PublishOptionSelectionHandler's step).
                9 -> {
                    dataViewModel.showStatistics("longText")
                    PublishOptionSelectionHandler(this).invoke(item)
                }
                7 -> {
                    showMediaPage(7, buildMediaSelectTag(2), template = dataViewModel.template)
                    dataViewModel.showStatistics("template")
                }
                // The album tile only opens the album list through the navigator.
                1 -> {
                    val bundle = Bundle()
                    bundle.putParcelable("tag_tag", buildMediaSelectTag(1))
                    navigator.openAlbumList()
                }
            }
        }
        // Four columns, so with album and template both present the fifth tile wraps to a second
        // row.
        rvOptions.layoutManager = GridLayoutManager(requireContext(), 4)
        rvOptions.adapter = optionAdapter

        //获取群信息
        dataViewModel.getGroupInfo()
    }

    override fun provideLayout(): Any {
        return R.layout.publish_fragment_mix_meida
    }

    override fun getPageName(): String {
        return "producePage"
    }

    override fun setCollectData(): Map<String, String> {
        return dataViewModel.getCollectData(fromPage)
    }

    /**
     * With no group chosen the groupId is an empty string. groupType becomes the tag's mediaType:
     * 1 for photo and video, 2 for template.
     */
    internal fun buildMediaSelectTag(groupType: Int): MediaSelectTag {
        val headerData = dataViewModel.headerData
        val groupId = headerData.groupInfo?.id.orEmpty()
        return MediaSelectTag(
                groupId = groupId,
                mediaType = groupType,
                processId = headerData.processId,
                processType = headerData.processType,
                entryPage = headerData.processEntryPage
        )
    }

    /**
     * @param type 发布类型
     */
    internal fun createOptionItem(type: Int): PublishOption {
        // Any type not listed falls back to the video label and icon.
        return when (type) {
            0 -> {
                PublishOption(type, "照片", R.drawable.publish_ic_type_pic)
            }
            1 -> {
                PublishOption(type, "云朵作品", R.drawable.publish_ic_type_album)
            }
            6 -> {
                PublishOption(type, "视频", R.drawable.publish_ic_type_video)
            }
            7 -> {
                PublishOption(type, "模板视频", R.drawable.publish_ic_type_templat)
            }
            9 -> {
                PublishOption(type, "文章", R.drawable.publish_ic_type_article)
            }
            else -> {
                PublishOption(type, "视频", R.drawable.publish_ic_type_video)
            }
        }
    }

    /**
     * Does nothing when the page has no template. Null entries are removed before the list is
     * passed, and the result comes back to onActivityResult under request code 9099.
     */
    internal fun openCutsamePreview(mediaList: List<BaseMedia?>) {
        dataViewModel.template?.let { template ->
            val templateId = template.templateId
            AppContext.router().build("/cutsame/preview")
                    .withParcelableArrayList("media_list", ArrayList(mediaList.filterNotNull()))
                    .withParcelable("tag_tag", buildMediaSelectTag(2))
                    .withParcelable("tag_template", dataViewModel.template)
                    .navigation(checkActivity(), 9099)
        }
    }

    /**
     * maxCount only applies to image mode (0). Each mode sets its media type before the
     * picker opens.
     */
    internal fun showMediaPage(type: Int, tag: MediaSelectTag, maxCount: Int = 9, template: TemplateWrappers? = null) {
        // Without storage permission it asks first and then calls itself again with the same
        // arguments. Types other than 0, 6 and 7 open nothing.
        if (hasSDPermission()) {
            when (type) {
                0 -> {
                    dataViewModel.setMediaType(0)
                    val instructor = mediaSelector.instructor()
                    instructor.imageMode()
                    instructor.setMaxCount(maxCount)
                    instructor.enableMultiple()
                    instructor.setSelectTag(tag)
                    instructor.start()
                }
                6 -> {
                    dataViewModel.setMediaType(6)
                    val instructor = mediaSelector.instructor()
                    instructor.videoMode()
                    instructor.setSelectTag(tag)
                    instructor.start()
                }
                7 -> {
                    dataViewModel.setMediaType(7)
                    val instructor = mediaSelector.instructor()
                    instructor.templateMode()
                    instructor.setTemplate(template)
                    instructor.setSelectTag(tag)
                    instructor.start()
                }
            }
        } else {
            DimenUtils.requestSDPermission(requireContext()) {
                showMediaPage(type, tag, maxCount, template)
            }
        }
    }

    /**
     * With no network only a tip is shown. Otherwise a button drawn dimmed (alpha below 1) is
     * logged as "invalid_publish". With no group a message asks for one. Otherwise preflight runs
     * with the group id, or "" when it is null; ClickPublishSucceedAction gets the result, and the
     * page closes only when it succeeded.
     */
    internal fun clickPublish() {
        if (!NetworkUtil.isConnected()) {
            DimenUtils.showNoNetworkTips()
        } else {
            val event = if (appNavBar.rightTv.alpha < 1.0f) "invalid_publish" else "publish"
            dataViewModel.clickStatistics(event)
            if (dataViewModel.isEmptyGroup()) {
                BaseTipsManager.showMessage("请先选择群")
            } else {
                dataViewModel.apply {
                    preflight(groupId() ?: "") {
                        ClickPublishSucceedAction(this@MixPublishFragment).invoke(it)
                        if (it.succeed) publishNavigator.finishActivity()
                    }
                }
            }
        }
    }

    /**
     * A null groupId is sent as an empty string. The label row is redrawn before the flag is
     * stored.
     */
    internal fun labelExistInGroupByUser(groupId: String?, fromGroupChange: Boolean) {
        // The server answers whether the user has labels in the group; the labels shown stay the
        // chosen ones (the group's white-list config decides groupLabelConflict).
        dataViewModel.labelExistInGroupByUser(groupId.orEmpty()) { hasLabel ->
            showLabels(dataViewModel.headerData.labels)
            labelExistInGroup = hasLabel
        }
    }

    /**
     * Only groups with BZGroupType 0 fetch recommended activities; the card is rebound once the
     * list arrives.
     */
    internal fun getRecommendActivities() {
        dataViewModel.headerData.groupInfo?.let {
            if (it.BZGroupType == 0) {
                dataViewModel.getRecommendActivityList(it.id, "") {
                    activityCard.bind(dataViewModel.headerData)
                }
            }
        }
    }

    /**
     * Fields are cleared when keepActivity is false or hideCard is true, and hideCard also hides
     * the card. They are cleared on the header that is passed in, while the card is always rebound
     * to dataViewModel.headerData.
     */
    internal fun clearActivityIfNeeded(header: PublishHeader, keepActivity: Boolean, hideCard: Boolean) {
        if (!keepActivity) {
            header.activityId = ""
            header.activityTitle = ""
            header.activityType = 0
            header.tagItems?.clear()
        }
        if (hideCard) {
            header.activityId = ""
            header.activityTitle = ""
            header.activityType = 0
            header.tagItems?.clear()
            activityCard.gone()
        }
        activityCard.bind(dataViewModel.headerData)
    }

    /**
     * Same rules as clearActivityIfNeeded, but for the view model's tag, which also loses its
     * h5Url; when tag is null only the card is affected.
     */
    internal fun clearTagActivityIfNeeded(keepActivity: Boolean, hideCard: Boolean) {
        if (!keepActivity) {
            val tag = dataViewModel.tag
            tag?.activityId = ""
            tag?.activityTitle = ""
            tag?.h5Url = ""
        }
        if (hideCard) {
            val tag = dataViewModel.tag
            tag?.activityId = ""
            tag?.activityTitle = ""
            tag?.h5Url = ""
            activityCard.gone()
        }
        activityCard.bind(dataViewModel.headerData)
    }

    /**
     * An empty activityId clears the choice: the id and title become "" and the type becomes 0 on
     * both the header and the tag. The tag's h5Url is copied from data in every case.
     */
    internal fun onActivitySelected(data: SimpleActivityData) {
        var activityId = ""
        val title: String
        var activityType = 0
        if (data.activityId.isNotEmpty()) {
            activityId = data.activityId
            title = data.title
            activityType = data.superType
        } else {
            title = ""
        }
        val headerData = dataViewModel.headerData
        headerData.activityId = activityId
        headerData.activityTitle = title
        headerData.activityType = activityType
        val tag = dataViewModel.tag
        tag?.activityId = activityId
        tag?.activityTitle = title
        tag?.h5Url = data.h5Url
        activityCard.bind(dataViewModel.headerData)
    }

    /**
     * 取已选媒体中第一个没有位置信息的（没有则取第一个）去选择位置
     */
    internal fun selectLocation() {
        // Photo mode reads photos in the adapter's order, so a dragged order counts; other types
        // read the view model's list. Example: [A with a location, B without] picks B, [A, B] both
        // with locations picks A, and no medias sends a null uri.
        val medias = ArrayList<PublishMedia>()
        if (dataViewModel.isXType(0)) {
            val pics = ArrayList<PublishMedia>()
            publishAdapter.list.forEach {
                if (it is PublishMedia) {
                    pics.add(it)
                }
            }
            if (pics.isNotEmpty()) {
                medias.addAll(pics)
            }
        } else if (dataViewModel.medias().isNotEmpty()) {
            medias.addAll(dataViewModel.medias())
        }
        var media = if (medias.isNotEmpty()) {
            medias.firstOrNull { TextUtils.isEmpty(it.location) }
        } else {
            null
        }
        if (media == null && medias.isNotEmpty()) {
            media = medias[0]
        }
        showLocationPicker(media?.uri)
    }

    /**
     * Redraws the header item and updates the publish button, since both depend on headerData.
     */
    internal fun refreshHeader() {
        publishAdapter.notifyItemChanged(0)
        updateNavBarState()
    }

    /**
     * Clears the header's chosen labels and restores the empty look: left icon shown, arrow and
     * cover hidden, 6dp left padding instead of the 4dp used when labels are shown.
     */
    internal fun resetLabelView() {
        dataViewModel.headerData.labels?.clear()
        ivLabelLeft.visible()
        ivArrowRight.gone()
        vCoverAlpha.gone()
        tvLabelContent.text = ""
        tvLabelContent.setPadding(DimenUtils.dp(6), 0, 0, 0)
    }

    /**
     * With no group, or with type 8 and only blank text, the button is disabled; in every other
     * case it is set active.
     */
    internal fun updateNavBarState() {
        val navBar = appNavBar
        if (dataViewModel.isEmptyGroup()) {
            navBar.setRightEnable(false)
        } else {
            if (dataViewModel.isXType(8)) {
                if (dataViewModel.headerData.text.trim().isEmpty()) {
                    navBar.setRightEnable(false)
                } else {
                    navBar.setRightActive(true)
                }
            } else {
                navBar.setRightActive(true)
            }
        }
    }

    /**
     * true hides the add-photo entry and false shows it.
     */
    internal fun setAddPicVisible(gone: Boolean) {
        if (gone) {
            llAddPic.gone()
        } else {
            llAddPic.visible()
        }
    }

    /**
     * Builds "#name " for each label, so ["a", "b"] becomes "#a #b ". A null or empty list resets
     * the row. Otherwise CoverAlphaUpdater is posted, so it runs on a later main-thread pass after
     * the new text is set.
     */
    internal fun showLabels(selectedList: List<StickLabel>?) {
        val labels = StringBuffer()
        selectedList?.forEach {
            labels.append("" + '#' + it.name + ' ')
        }
        val showLabels = labels.toString()
        if (showLabels.isEmpty()) {
            resetLabelView()
        } else {
            ivLabelLeft.gone()
            ivArrowRight.visible()
            tvLabelContent.text = showLabels
            tvLabelContent.setPadding(DimenUtils.dp(4), 0, 0, 0)
            clLabels.post(CoverAlphaUpdater(this))
        }
    }

}
