/*
 * Shows a bottom-sheet dialog that lists a post's tags in a chip-style RecyclerView and loads them
 * page by page through the activity-scoped TagViewModule. onViewCreated wires the adapter, the
 * scroll listener and the select listener, then asks for the first page. fetchCallback receives
 * each page, and the scroll listener asks for the next page when the list settles at its end while
 * hasNext holds. keyword serves as the paging cursor: it starts empty, so an empty value marks the
 * first page, and each response replaces it with the server's nextID. Picking a tag that has a
 * non-empty ID closes the sheet and opens that tag's content through MainNavigator.
 */
package cn.garbevel.syyapp.main.widget

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.GroupEventCenter
import com.app.base.data.api.RespGroupTags
import cn.garbevel.syyapp.main.presentation.tag.TagViewModule
import cn.garbevel.syyapp.module_group.data.StickLabel
import cn.garbevel.sysapp.gallery.dpToPx

import com.android.base.app.fragment.tools.NullableArgument
import com.android.base.app.fragment.tools.argument
import com.android.base.utils.common.withList
import com.app.base.AppContext
import com.app.base.data.api.LabelBean
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import dagger.hilt.android.AndroidEntryPoint

import app.log.Logger

import javax.inject.Inject

@AndroidEntryPoint
class TagListDialog : Hilt_TagListDialog() {
    @Inject
    lateinit var commonDependency: GroupEventCenter

    @Inject
    lateinit var mainNavigator: MainNavigator
    /**
     * These values are read from the fragment arguments under the same keys that
     * TagListDialogManager writes into the bundle. filterTag is nullable, so the dialog also works
     * without a tag to filter.
     */
    private var postId: String by argument("tag_post_id")
    private var groupId: String by argument("tag_group_id")
    private var filterTag: LabelBean? by NullableArgument("tag_filter")

    /**
     * This field is assigned in onStart, and only when the bottom-sheet container is found there.
     */
    private lateinit var mBehavior: BottomSheetBehavior<FrameLayout>
    private val tagViewModel: TagViewModule by activityViewModels()
    /**
     * The adapter is built on first use, which happens in onViewCreated, so a context is attached
     * by then.
     */
    private val adapter by lazy {
        TagListAdapter(context!!)
    }

    /**
     * The listener acts only when scrolling comes to rest. It is abstract, so onViewCreated
     * creates an anonymous subclass bound to the same chips layout manager that the RecyclerView
     * uses.
     */
    abstract inner class PagingScrollListener(
        private val layoutManager: ChipsLayoutManager
    ) :
        RecyclerView.OnScrollListener() {
        private var lastVisiblePosition = 0
        private var itemCount = 0
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                itemCount = layoutManager.itemCount
                lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
                // This branch fires when the last completely visible position is the final item,
                // for example 10 items with position 9 fully shown. In that case it either
                // requests the next page with the current cursor or tells the adapter that the
                // list has ended.
                if (itemCount != lastVisiblePosition && lastVisiblePosition == itemCount - 1) {
                    if (hasNext) {
                        adapter.showLoadingMore()
                        tagViewModel.loadPostTags(groupId, postId, keyword, fetchCallback)
                    } else {
                        adapter.loadMoreEnd(true)
                    }
                } else if (adapter.getDataList().size >= 7 && !adapter.isLoadMoreEnd()) {
                    adapter.loadMoreEnd(true)
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        }
    }

    /**
     * keyword is the cursor sent with each request, and an empty value means the first page.
     * hasNext mirrors the latest response and decides whether reaching the end loads more.
     */
    private var keyword = ""
    private var hasNext = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.main_BottomSheetEdit)
        Logger.debug("onCreate $this")
    }

    /**
     * The window draws its own system-bar background with a translucent, transparent status bar,
     * so the sheet can sit under the status bar.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        dialog.window?.setStatusBarColor(Color.TRANSPARENT)
        // On API 24 and above, the status-bar tint is also held in a private DecorView field,
        // which is set here through reflection. If the class or the field is missing, the
        // exception is only logged and the dialog is still returned.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                val instance = Class.forName("com.android.internal.policy.DecorView")
                val field = instance.getDeclaredField("mSemiTransparentStatusBarColor")
                field.isAccessible = true
                field.setInt(dialog.window?.decorView, Color.TRANSPARENT)  //改为透明
            } catch (e: Exception) {
                Logger.error("error: $e")
            }
        }
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.main_tag_list_dialog, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.debug("onDestroy $this")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        Logger.error(">>>>>onDismiss")
        super.onDismiss(dialog)
    }


    /**
     * The sheet window spans the screen width, is anchored to the bottom and is fixed at 427 dp
     * tall, and its container background is made transparent.
     */
    override fun onStart() {
        super.onStart()
        AppContext.app.networkState().isConnected()
        dialog?.apply {
            window?.let {
                val view: View? =
                    it.findViewById(com.google.android.material.R.id.design_bottom_sheet)
                if (view != null) {
                    view.setBackgroundResource(android.R.color.transparent)
                }
                it.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                val attributes: WindowManager.LayoutParams = it.attributes
                attributes.width = ScreenUtils.getScreenWidth()
                attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
                attributes.gravity = Gravity.BOTTOM
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 427.dpToPx())
            }
            // The cast requires the dialog built in onCreateDialog to be a BottomSheetDialog;
            // otherwise it throws.
            val bottomSheetDialog = this as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.delegate?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                // The sheet container's own height is also fixed at 427 dp. After that, 429 dp and
                // the collapsed state are passed to its behavior.
                val layoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
                layoutParams.height = 427.dpToPx()
                mBehavior = BottomSheetBehavior.from(bottomSheet)
                mBehavior.b(429.dpToPx())
                mBehavior.c(BottomSheetBehavior.STATE_COLLAPSED)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.ivTaskClose).setOnClickListener {
            dismiss()
        }
        val manager = ChipsLayoutManager.newBuilder(requireContext()).apply {
            a(true)
            a(1);
        }.build()
        // The same manager instance is handed to the scroll listener, which reads its item count
        // and its last visible position.
        view.findViewById<RecyclerView>(R.id.rvDataList).layoutManager = manager
        view.findViewById<RecyclerView>(R.id.rvDataList).adapter = adapter
        view.findViewById<RecyclerView>(R.id.rvDataList).addOnScrollListener(object :
            PagingScrollListener(
                manager
            ) {})
        adapter.tagSelectListener = tagSelectListener
        // This requests the first page with the current keyword, which starts empty.
        tagViewModel.loadPostTags(groupId, postId, keyword, fetchCallback)
    }


    /**
     * Labels with an empty ID are ignored. Any exception thrown while dismissing or navigating is
     * swallowed by runCatching.
     */
    private val tagSelectListener = object : TagSelectListener {
        override fun onTagSelect(tag: StickLabel) {
            runCatching {
                if (!TextUtils.isEmpty(tag.ID)) {
                    dismiss()
                    mainNavigator.showTagsContent(groupId, tag.ID, tag.name)
                }
            }
        }
    }
    /**
     * This runs for each response. keyword is read before it is overwritten at the end, so it
     * still reflects this request. An empty keyword means the first page, which replaces the
     * adapter data; later pages are appended and the loading footer is completed.
     */
    private val fetchCallback: (RespGroupTags) -> Unit = {
        withList(it.items) {
            val list = arrayListOf<StickLabel>()
            // The filter tag is removed from the server list by ID. On the first page it is then
            // added back at index 0 as a label built from its name only, so it shows once and
            // first.
            if (filterTag != null) {
                list.addAll(filter { it.ID != filterTag!!.ID })
            } else {
                list.addAll(this)
            }
            if (TextUtils.isEmpty(keyword)) {
                filterTag?.let {
                    list.add(
                        0,
                        StickLabel(name = it.name)
                    )
                }
                adapter.replaceData(list)
            } else {
                adapter.addAllData(list)
                adapter.loadMoreComplete()
            }
        }
        hasNext = it.hasNext
        keyword = it.nextID
    }

    /**
     * The fragment is added with commitAllowingStateLoss, so showing it after the host has saved
     * its state does not throw. The transaction still runs asynchronously.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }
}
