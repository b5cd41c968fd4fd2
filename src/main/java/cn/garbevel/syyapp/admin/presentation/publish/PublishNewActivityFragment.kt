/*
 * Hosts the admin screen for composing a new activity as an ordered list of material items in a
 * RecyclerView, with the fragment acting as the adapter's callback. Adapter rows ask for media or
 * text through onTakeMedia and onEditTextRequested, which store itemIndex, mediaType and
 * replaceMode; the media selector callback later reads those fields to insert or replace an item.
 * A draft from the activity-scoped view model is restored when its group id matches the saved
 * GroupTag. Leaving with any non-blank content prompts to save the draft or discard it, and the
 * Preview button follows the adapter's getNavBarState.
 */
package cn.garbevel.syyapp.admin.presentation.publish

import android.Manifest
import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.common.permission.PermissionUtils
import cn.garbevel.syyapp.admin.AdminNavigator
import cn.garbevel.syyapp.admin.R
import cn.garbevel.syyapp.admin.data.ActivityMaterialItem
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as CommonUtils
import com.android.base.app.fragment.tools.SavedStateProperty
import com.android.sdk.mediaselector.common.MediaSelectCallback
import com.app.base.data.models.GroupTag
import com.app.base.utils.NotificationsUtils
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.dialog.DialogUtils
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing.model.entity.impl.ImageMedia
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PublishNewActivityFragment : Hilt_PublishNewActivityFragment(), PublishActionCallback {

    @Inject
    lateinit var adminNavigator: AdminNavigator
    /**
     * Lazy because requireContext only works once the fragment is attached; the same instance is
     * used later to look up row views by position.
     */
    private val layoutManager by lazy {
        LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }
    /**
     * Read from the fragment's saved state under "idea_key"; when it is null, empty strings are
     * passed as ids to the view model.
     */
    private val groupTag by SavedStateProperty<GroupTag?>("idea_key")
    /**
     * Scoped to the host activity, so other fragments of that activity that obtain the view model
     * the same way share this instance and its state.
     */
    private val publishViewModel: PublishViewModule by viewModels(ownerProducer = { requireActivity() })
    /**
     * Starts with three items of types 0, 1 and 7; initView replaces them with a matching draft's
     * items when that draft is not empty.
     */
    private val materialItems = mutableListOf(
        ActivityMaterialItem(type = 0),
        ActivityMaterialItem(type = 1),
        ActivityMaterialItem(type = 7))
    /**
     * Shares the materialItems list itself, so clearing or filling that list must be followed by a
     * notify call on the adapter.
     */
    private val adapter by lazy { MediaAdapter(requireActivity(), this, materialItems) }
    /**
     * itemIndex, mediaType and replaceMode hold the pending request between a row's request and
     * the selector callback; each new request overwrites them.
     */
    private var itemIndex = 0
    private var mediaType = 0
    private var replaceMode = false
    /**
     * Created during construction, before the view exists, and tied to this fragment.
     */
    private val mediaSelector = CommonUtils.newMediaSelector(this, object : MediaSelectCallback {
        override fun onStart() {
        }

        override fun onTakeSuccess(result: List<Uri>, medias: List<BaseMedia>) {
            // Only the first picked Uri is used; an empty result does nothing.
            val uri = result.firstOrNull() ?: return

            // When replaceMode is true the media is inserted after the requesting row at itemIndex
            // + 1; otherwise the row at itemIndex is replaced.
            if (replaceMode) {
                if (mediaType == 4) {
                    val imageMedia = medias.first() as ImageMedia
                    // Falls back to reading the file size when the media reports a zero width or
                    // height, e.g. a 0x0 ImageMedia gets its size from ImageUtils.getSize, where
                    // size[0] is the width and size[1] the height.
                    if (imageMedia.width != 0 && imageMedia.height != 0) {
                        adapter.insertMedia(
                            itemIndex + 1, mediaType, uri.path ?: "",
                            imageMedia.width, imageMedia.height,
                        )
                    } else {
                        val size = ImageUtils.getSize(uri.path)
                        adapter.insertMedia(itemIndex + 1, mediaType, uri.path ?: "", size[0], size[1])
                    }


                } else {
                    adapter.insertMedia(itemIndex + 1, mediaType, uri.path ?: "")
                }
                // Waits 300 ms so the inserted row can be laid out; findViewByPosition returns
                // null for a position that has no attached view.
                lifecycleScope.launch {
                    delay(300)
                    val itemView = layoutManager.findViewByPosition(itemIndex + 1)
                    adapter.focusItem(itemView, itemIndex + 1)
                }

            } else {
                if (mediaType == 4) {
                    val imageMedia = medias.first() as ImageMedia
                    // Image replacements pass the reported size and no view; other types pass 0 by
                    // 0 and the current row view.
                    adapter.replaceMedia(itemIndex, uri.path ?: "", imageMedia.width, imageMedia.height, null)
                } else {
                    val itemView = layoutManager.findViewByPosition(itemIndex)
                    adapter.replaceMedia(
                        itemIndex, uri.path ?: "", 0, 0, itemView,
                    )
                }
            }
        }

        override fun onCancel() {
        }
    })


    /* 退出二次确认弹窗, 若存在输入, 保存或退出 */
    private fun showExitConfirmDialog(): Dialog {
        // Save-and-exit stores a draft keyed by the group id; exit-directly clears saved data.
        // Both finish the activity.
        return saveIfSaveActivityWhenExit(
            onSaveAndExit = {
                publishViewModel.saveDraft(groupTag?.groupId ?: "", materialItems)
                requireActivity().supportFinishAfterTransition()
            },
            onExitDirectly = {
                publishViewModel.cleanSavedData()
                requireActivity().supportFinishAfterTransition()
            })
    }

    /**
     * Returns true when at least one item has content that is not empty after trimming, so
     * whitespace-only items count as empty.
     */
    private fun inInjectOnce(): Boolean {
        var host = false
        materialItems.forEach {
            if (!TextUtils.isEmpty(it.content.trim())) {
                host = true
                return@forEach
            }
        }
        return host
    }

    /**
     * Always returns true; with no content the activity finishes with no dialog.
     */
    override fun handleBackPressed(): Boolean {
        if (inInjectOnce()) {
            showExitConfirmDialog()
        } else {
            requireActivity().supportFinishAfterTransition()
        }
        return true
    }

    override fun getLayoutId(): Any? {
        return R.layout.admin_fragment_publish_new
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val navigationBar = requireView().findViewById<AppNavigationBar>(R.id.appNavBar)
        navigationBar.setColorRes(R.color.black)
        navigationBar.setLeftText("取消")
        navigationBar.setLeftClickListener(View.OnClickListener {
            if (inInjectOnce()) {
                showExitConfirmDialog()
            } else {
                activity?.onBackPressed()
            }
        })
        navigationBar.setTitle("发布新活动")
        navigationBar.setRightText("预览")
        navigationBar.setRightClickListener(View.OnClickListener {
            publishViewModel.filterMaterialItems(materialItems)
            adminNavigator.toPreview(groupTag)
        })
        // Disabled first, then set from the adapter once any draft has been loaded.
        navigationBar.setRightEnabled(false)

        requireView().findViewById<RecyclerView>(R.id.rvActivityItem).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rvActivityItem).adapter = adapter
        publishViewModel.loadActivityConfig(groupTag?.activityId ?: "", groupTag?.groupId ?: "")
        val actGid2Model = publishViewModel.loadSavedDraft()
        // A draft is restored only when its groupId equals the current group's id, and only when
        // it has items; otherwise the three default items stay.
        if (actGid2Model != null && groupTag?.groupId == actGid2Model.groupId) {
            if (actGid2Model.items.isNotEmpty()) {
                materialItems.clear()
                materialItems.addAll(actGid2Model.items)
                adapter.notifyDataSetChanged()
                navigationBar.setRightEnabled(adapter.getNavBarState())
            }
        }
        // Runs whether or not a draft was restored, so the Preview state always matches the
        // current items.
        navigationBar.setRightEnabled(adapter.getNavBarState())

        publishViewModel.activityConfig.observe(this) { data ->
            data.onSuccess {

            }
        }

        // Every message emitted by the view model is shown as a short toast.
        publishViewModel.toastMessage.observe(this) {
            ToastUtils.showShort(it)
        }
    }

    /**
     * The request parameters are saved before asking for permission, so the selector callback can
     * use them after the picker returns.
     */
    override fun onTakeMedia(itemView: View, position: Int, type: Int, isInsert: Boolean) {
        itemIndex = position
        mediaType = type
        replaceMode = isInsert
        PermissionUtils.request(
            this,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            object : PermissionUtils.PermissionCallback {
                override fun onResult(granted: Boolean) {
                    if (granted) {
                        // Types 4 and 1 open the image picker; every other type opens the video
                        // picker.
                        if (type == 4 || type == 1) {
                            val instructor = mediaSelector.nativeInstructor()
                            instructor.pickImage()
                            instructor.start()
                        } else {
                            val instructor = mediaSelector.nativeInstructor()
                            instructor.pickVideo()
                            instructor.start()
                        }
                    } else {
                        // On denial, a dialog that cannot be dismissed by cancelling or by tapping
                        // outside offers to open the system settings screen.
                        DialogUtils.showConfirmDialog(
                            requireContext()
                        ) {
                            cancelable(false)
                            cancelableOnTouchOutside(false)
                            title("无法访问相册")
                            message("建议前往系统设置，\r\n在 \"权限\" 中打开 \"存储权限\" ")
                            positiveText("去开启")
                            positiveListener { dialog ->
                                dialog.dismiss()
                                NotificationsUtils.openSetScreen(requireActivity())
                            }
                            negativeListener { dialog -> dialog.dismiss() }
                        }
                    }
                }
            })


    }

    override fun scrollToItem(position: Int) {
        // Waits 200 ms before scrolling so the list has time to update after the adapter's change.
        lifecycleScope.launch {
            delay(200)
            requireView().findViewById<RecyclerView>(R.id.rvActivityItem).apply {
                smoothScrollToPosition(position)
            }
        }
    }

    override fun refreshNavBar() {
        requireView().findViewById<AppNavigationBar>(R.id.appNavBar)
            .setRightEnabled(adapter.getNavBarState())
    }

    /**
     * Type 2 gets title limits (at most 20 characters, minimum 1, byte limit 0); every other type
     * gets body limits (5000 characters, minimum Int.MAX_VALUE, byte limit 4500).
     */
    override fun onEditTextRequested(srcText: String, type: Int, position: Int, replace: Boolean) {
        val hint = if (type == 2) "请输入小标题" else "请输入正文"
        val maxLength = if (type == 2) 20 else 5000
        val minLength = if (type == 2) 1 else Int.MAX_VALUE
        val maxByteLen = if (type == 2) 0 else 4500
        val title = if (type == 2) "编辑小标题" else "编辑文字"
        // Stores the same pending fields that onTakeMedia stores, so the text result can be
        // applied to the right row.
        mediaType = type
        itemIndex = position
        replaceMode = replace
        adminNavigator.openTextEditor(maxLength, minLength, maxByteLen, hint, title, srcText)
    }
}
