/*
 * A fragment for building and editing an ordered list of material items: text, subtitles, images
 * and videos. The list lives in an ActivityViewModel owned by the host activity, and the adapter
 * edits that same list in place. Tapping an item stores its position, type and add-or-replace
 * choice in three fields, then opens the text editor or the media selector. The editor's bus
 * result or the selector callback reads those fields back to update or insert items, and each
 * picked media item is handed to the upload view model. Leaving the page either posts edited data
 * on a bus, saves a local draft, or discards everything.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.common.permission.PermissionRequester
import com.android.base.app.aac.observeNew
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.library.net_lib.utils.etag.newMediaSelector
import cn.garbevel.library.net_lib.utils.etag.resolvePageName
import cn.garbevel.library.net_lib.utils.etag.showPermissionDialog
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.events.ActivityLiveBus
import cn.garbevel.syyapp.main.presentation.activity.ActivityViewModel
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.android.views.setDrawablePaddingDp
import com.android.base.utils.android.views.setSizeDp
import com.android.base.utils.android.views.setTextStyle
import com.android.sdk.mediaselector.common.MediaTakeListener
import com.app.base.data.models.ActivityMaterialItem
import com.app.base.data.models.ActivityNode
import com.app.base.data.models.GroupTag
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.player.ui.card.SmallWindowVideoPlayerCardData
import com.app.base.utils.NotificationsUtils
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing.model.entity.impl.ImageMedia
import com.blankj.utilcode.util.ImageUtils
import com.qmuiteam.qmui.kotlin.onClick
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.admin_fragment_publish_new.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Acts as the adapter's PreviewActionListener, since the adapter is built with this fragment as
 * its listener.
 */
@AndroidEntryPoint
class PublishNewActivityFragment : Hilt_PublishNewActivityFragment(), PreviewActionListener {

@Inject
lateinit var mNavigator: MainNavigator
/**
 * Item type of the pending edit or pick; set before navigating away and read by the result
 * handlers.
 */
private var mediaType = 0
/**
 * True when the pending result should insert new items after selectedIndex, and false when it
 * should replace the item at selectedIndex.
 */
private var addFlag = false
private var selectedIndex = 0
/**
 * Scoped to the activity, so the material list outlives this fragment's view and is shared with
 * other fragments of the same activity.
 */
private val viewModel: ActivityViewModel by viewModels({ requireActivity() })
private val groupTag: GroupTag? by FragmentArgumentDelegate("group_id_key")
/**
 * Lazy because it needs rvActivityItem; it must first be touched only after the view exists, which
 * onViewPrepared does.
 */
private val adapter: ActivityMaterialItemAdapter by lazy {
    ActivityMaterialItemAdapter(
        requireActivity(), this, viewModel.activityMaterialItems, rvActivityItem
    )
}
/**
 * Nullable: edit mode needs exactly true, and draft restore needs exactly false, so a missing
 * argument does neither.
 */
private val isEdit: Boolean? by FragmentArgumentDelegate("is_edit_key")
private val layoutManager by lazy { LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false) }
private val uploadViewModel: ActivityUploadViewModel by activityViewModels()

// 检查是否存在非空内容
private fun hasContent() = viewModel.activityMaterialItems.any { !TextUtils.isEmpty(it.content.trim()) }

// 创建保存/放弃退出弹窗
private fun createExitDialog() = saveIfSaveActivityWhenExit(
    // 保存并退出
    onSaveAndExit = { saveAndExit() },
    // 直接退出
    onExitDirectly = {
        if (isEdit == true) {
            // Discarding an edit only drops the edit data; discarding a new one also clears the
            // saved draft.
            viewModel.editData = null
        } else {
            viewModel.cleanSavedData()
        }
        viewModel.activityMaterialItems.clear()
        requireActivity().supportFragmentManager.popBackStack()
    }
)

// 编辑模式下回传修改后的数据，否则保存为本地草稿，然后退出
internal fun saveAndExit() {
    if (isEdit == true) {
        val editData = viewModel.editData
        if (editData != null) {
            // Reads the first two entries of viewModel.items, so that list must hold at least two
            // elements here.
            val title = viewModel.items.first().content
            val image = viewModel.items[1].content
            val nodes = ArrayList<ActivityNode>()
            for (item in viewModel.activityMaterialItems) {
                // Each item of type 3 becomes one ActivityNode built from its content.
                if (item.type == 3) {
                    nodes.add(ActivityNode(item.content))
                }
            }
            editData.title = title
            editData.image = image
            editData.nodes = nodes
            editData.activityMaterial = viewModel.activityMaterialItems
            // The edited object goes back to whoever observes this key; if editData is null
            // nothing is posted, but the page still closes.
            ActivityLiveBus.mutableLiveData("receiver_activity_edit").postValue(editData)
        }
    } else {
        // The draft is keyed by group id, or an empty string when no group tag was passed.
        viewModel.saveToLocal(groupTag?.groupId.orEmpty(), viewModel.activityMaterialItems)
    }
    requireActivity().supportFragmentManager.popBackStack()
}

private val mediaSelector = newMediaSelector(
    object : MediaTakeListener {
        override fun onTakeSuccess(result: List<Uri>, medias: List<BaseMedia>) {
            // In add mode the results go in one after another: with selectedIndex 2 and three
            // picks, items land at 3, 4 and 5, so the picking order is kept.
            result.forEachIndexed { index, uri ->
                val item: ActivityMaterialItem?
                if (addFlag) {
                    val curNeedAddIndex = selectedIndex + index + 1
                    if (mediaType == 4) {
                        // Assumes medias lines up with result index by index and holds ImageMedia
                        // whenever an image type was picked.
                        val media = medias[index] as ImageMedia
                        // When the selector reports a zero dimension, the size is read from the
                        // file; ImageUtils.getSize returns width then height.
                        if (media.width != 0 && media.height != 0) {
                            adapter.insertItem(viewModel.makeLocalId(), curNeedAddIndex, mediaType, uri.path ?: "", media.width, media.height)
                        } else {
                            val imageSize = ImageUtils.getSize(uri.path)
                            adapter.insertItem(viewModel.makeLocalId(), curNeedAddIndex, mediaType, uri.path ?: "", imageSize[0], imageSize[1])
                        }
                    } else {
                        adapter.insertItem(viewModel.makeLocalId(), curNeedAddIndex, mediaType, uri.path ?: "")
                    }

                    // After the last insert only, the list is refreshed again and scrolled to the
                    // last new position.
                    if (index == result.size - 1) {
                        adapter.notifyDataSetChanged()
                        rvActivityItem.scrollToPosition(curNeedAddIndex)
                        // 延迟显示新增项的操作浮窗
                        lifecycleScope.launch {
                            // The wait gives the RecyclerView time to lay out after scrolling;
                            // otherwise findViewByPosition may not yet return the new row.
                            delay(300)
                            val itemView = layoutManager.findViewByPosition(curNeedAddIndex)
                            adapter.showOperationsAuto(itemView, curNeedAddIndex)
                        }
                    }
                    // The item is read back from the adapter so the upload gets the instance the
                    // list actually holds.
                    item = adapter.getItemOrNull(curNeedAddIndex)
                } else {
                    if (mediaType == 4) {
                        // Replacement always targets selectedIndex and takes its size from the
                        // first media only.
                        val media = medias.first() as ImageMedia
                        adapter.updateItem(viewModel.makeLocalId(), selectedIndex, uri.path ?: "", media.width, media.height, null)
                    } else {
                        // Only non-image replacements pass the row's view, and they pass zero
                        // dimensions.
                        val itemView = layoutManager.findViewByPosition(selectedIndex)
                        adapter.updateItem(viewModel.makeLocalId(), selectedIndex, uri.path ?: "", 0, 0, itemView)
                    }
                    item = adapter.getItemOrNull(selectedIndex)
                }
                // Every inserted or replaced item the adapter returns starts uploading right away.
                item?.let { uploadViewModel.uploadMedia(it) }
            }
        }

        // Cancel and failure change nothing; the stored index and flags stay until the next tap
        // overwrites them.
        override fun onCancel() {}

        override fun onTakeFail() {}
    })


override fun getPageName(): String = resolvePageName()

override fun provideLayout(): Any = R.layout.admin_fragment_publish_new

/**
 * Always consumes the back press; the dialog appears only when some item has non-blank content
 * after trimming.
 */
override fun handleBackPress(): Boolean {
    if (hasContent()) createExitDialog() else requireActivity().supportFragmentManager.popBackStack()
    return true
}

override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The page keeps its view (and the list's layout manager) while the text editor and the set page are on top.
    isReuseView = true
    // A new activity starts its uploads afresh, for the page's group; an edited one's were started by the list.
    if (isEdit != true) uploadViewModel.reset(groupTag?.groupId.orEmpty())
    LiveBusHolder.mutableLiveData("small_window_play_state_changed").postValue(4)
}

/**
 * Runs when the fragment itself ends, not just its view, so the edit data and the set-page cache
 * are cleared once on final exit.
 */
override fun onDestroy() {
    viewModel.editData = null
    viewModel.reSetActSetCache()
    super.onDestroy()
}

override fun onDestroyView() {
    super.onDestroyView()
}

/**
 * The adapter calls this on every content change, so Preview and Next follow
 * adapter.allowPreview().
 */
override fun onItemContentChanged() {
    setPreViewBtnEnable(adapter.allowPreview())
}

// 更新预览按钮可用状态（根据是否有有效内容）
private fun setPreViewBtnEnable(boolean: Boolean) {
    actionPubPreView.isEnabled = boolean
    actionDetailNext.isEnabled = boolean
    if (boolean) {
        actionPubPreView.alpha = 1.0f
        actionDetailNext.alpha = 1.0f
    } else {
        // Both actions are enabled and dimmed together.
        actionPubPreView.alpha = 0.3f
        actionDetailNext.alpha = 0.3f
    }
}

override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
    super.onViewPrepared(view, savedInstanceState)
        // 设置导航栏返回按钮点击事件
        appNavBar.setOnBackClickListener {
            // 有内容时显示退出弹窗，否则直接返回
            if (hasContent()) createExitDialog() else requireActivity().supportFragmentManager.popBackStack()
        }
        // 预览按钮点击事件：展示预览页面
        actionPubPreView.onClick {
            mNavigator.showActivityPreview(groupTag)
        }
        // 下一步点击事件：跳转到发布集合页面
        actionDetailNext.onClick {
            mNavigator.showPublishActivitySet(groupTag, null)
        }
        // 初始禁用预览按钮
        setPreViewBtnEnable(false)
        // 调整导航栏适配
        adjustAppNavBar(appNavBar)
        // 配置RecyclerView
        rvActivityItem.layoutManager = layoutManager
        rvActivityItem.adapter = adapter
        // Empty strings stand in for the ids when no group tag was passed.
        viewModel.getPublishActivityConfig(pageName, groupTag?.activityId.orEmpty(), groupTag?.groupId.orEmpty())
        if (isEdit == false) {
            // The draft is applied only if it belongs to this group and has items.
            viewModel.checkHistoryDraft(groupTag?.groupId.orEmpty())?.let {
                if (groupTag?.groupId.orEmpty() == it.groupId && it.items.isNotEmpty()) {
                    // The adapter's counts are refreshed from the draft before its items are
                    // copied in.
                    adapter.updateCount(it.items)
                    // Cleared and refilled in place because the adapter was built with this same
                    // list object.
                    viewModel.activityMaterialItems.clear()
                    viewModel.activityMaterialItems.addAll(it.items)
                    adapter.notifyDataSetChanged()
                    setPreViewBtnEnable(adapter.allowPreview())

                    // Types 1, 4 and 5 in the draft are uploaded again.
                    it.items.forEach { item ->
                        if (item.type == 1 || item.type == 4 || item.type == 5) {
                            uploadViewModel.uploadMedia(item)
                        }
                    }
                }
            }
        }
        // 配置拖拽排序回调
        val callback = ItemMoveCallback(adapter, object : ItemMoveCallback.MoveCompleteListener {
            override fun onMoveComplete() {
                // After a drag ends the whole list is redrawn, so position-dependent row content
                // is rebound.
                adapter.notifyDataSetChanged()
            }
        })
    // 绑定触摸辅助工具
    val itemTouchHelper = ItemTouchHelper(callback)
    itemTouchHelper.attachToRecyclerView(rvActivityItem)
    // Recomputed after a possible draft restore, so restored content can enable the buttons.
    setPreViewBtnEnable(adapter.allowPreview())
    // 监听活动发布完成通知
    ActivityLiveBus.liveData("receiver_activity_finish_publish").observeNew(this, TaggedObserver<Any?>(0, this))
    // 监听素材内容编辑
    ActivityLiveBus.liveData("receiver_activity_edit_content").observeNew(this, Observer<Any?> { value ->
        adapter.updateContent(selectedIndex, value as String)
        if (addFlag) {
            // Reset here, so the operations popup is shown once for each add.
            addFlag = false
            lifecycleScope.launch {
                delay(600)
                // 显示操作浮窗
                val itemView = layoutManager.findViewByPosition(selectedIndex)
                adapter.showOperationsAuto(itemView, selectedIndex)
            }
        }
    })
    // 监听草稿保存通知
    LiveBusHolder.liveData("save_draft").observe(this, TaggedObserver<Any?>(1, this))
}

override fun scrollToBottom(index: Int) {}

/**
 * Large font scales get fixed, smaller sizes and paddings for both action buttons.
 */
override fun adaptationBigScaleLevel(scaleLevel: Float) {
    super.adaptationBigScaleLevel(scaleLevel)

    actionPubPreView?.apply {
        setTextSize(12f)
        setDrawablePaddingDp(context.dp(5))
    }
    actionDetailNext?.apply {
        setSizeDp(context.dp(40), context.dp(20))
        setDrawablePaddingDp(context.dp(6))
        setTextSize(10f)
        setTextStyle(0)
    }
}

override fun onMaterialChosen(srcText: String, type: Int, index: Int, add: Boolean) {
    val hint: String?
    val maxLength: Int
    val maxLine: Int
    val minWordsPopup: Int
    val editTitle: String?
    hint = if (type == 2) "请输入小标题" else "请输入正文"
    maxLength = if (type == 2) 20 else 5000
    maxLine = if (type == 2) 1 else Int.MAX_VALUE
    minWordsPopup = if (type == 2) 0 else 4500
    editTitle = if (type == 2) "编辑小标题" else "编辑文字"
    // Stored for the edit-content observer, which applies the returned text at this index.
    mediaType = type
    selectedIndex = index
    addFlag = add
    // 跳转到文字编辑页面
    mNavigator.showTextActivity(maxLength, maxLine, minWordsPopup, hint, editTitle, srcText)
}

override fun onMaterialViewClicked(v: View, position: Int, type: Int, add: Boolean) {
    // Stored before the permission request, because both the grant path and the selector callback
    // read these fields later.
    selectedIndex = position
    mediaType = type
    addFlag = add
    PermissionRequester.request(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)) { success ->
        if (success) {
            val cardData = SmallWindowVideoPlayerCardData(false)
            // A card is posted on the small-window bus before the selector opens.
            LiveBusHolder.mutableLiveData("small_window_play").postValue(cardData)
            // Types 4 and 1 open the image picker; every other type opens the video picker.
            if (type == 4 || type == 1) {
                if (add && type != 1) {
                    // Only adding type 4 items caps the pick count, at the remaining quota: with
                    // imageLimit 9 and imageCount 6, at most 3 can be picked.
                    val limit = adapter.imageLimit - adapter.imageCount
                    mediaSelector.instructor.run {
                        reset().pickImage()
                        setMaxCount(limit)
                        start()
                    }
                }
                else {
                    mediaSelector.instructor.run {
                        reset().pickImage()
                        start()
                    }
                }
            }
            else {
                if (add) {
                    // Adding videos is likewise capped at videoLimit minus videoCount.
                    val limit = adapter.videoLimit - adapter.videoCount
                    mediaSelector.instructor.run {
                        reset().pickVideo()
                        setMaxCount(limit)
                        start()
                    }
                }
                else {
                    mediaSelector.instructor.run {
                        reset().pickVideo()
                        start()
                    }
                }
            }
        }
        else {
            requireContext().showPermissionDialog {
                // With automatic dismissal off, each button dismisses the dialog itself.
                autoDismiss = false
                canceledOnTouchOutside = false
                setTitle("无法访问相册")
                setContentText("建议前往系统设置，\r\n在 \"权限\" 中打开 \"存储权限\" ")
                setPositiveText("去开启")
                setOnConfirm { messageDialog ->
                    messageDialog.dismiss()
                    // 跳转到系统应用设置页以便手动开启权限
                    NotificationsUtils.openSetScreen(requireActivity())
                }
                setOnCancel { messageDialog ->
                    messageDialog.dismiss()
                }
            }
        }
    }
}
}
