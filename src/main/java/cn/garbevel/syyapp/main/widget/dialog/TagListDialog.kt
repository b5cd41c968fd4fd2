/*
 * Shows a bottom-sheet dialog listing a post's tags as chips, loaded page by page through the view
 * model the dialog shares with its activity. onViewCreated asks for the first page, and
 * fetchDataCallback fills the adapter and advances nextId and hasNext. The scroll listener reads
 * nextId, hasNext and isLoadingMore to ask for further pages when the list comes to rest on its
 * last item. Tapping a tag closes the dialog, opens that tag's content through mainNavigator and
 * records the click.
 */
package cn.garbevel.syyapp.main.widget.dialog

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
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.presentation.statistics.Statistics
import cn.garbevel.syyapp.main.presentation.tag.TagViewModel
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.app.fragment.tools.argument
import com.android.base.utils.common.ifNotEmpty
import com.app.base.AppContext
import com.app.base.data.api.LabelBean
import com.app.base.data.api.RespGroupTags
import com.app.base.data.api.StickLabel
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.main_tag_list_dialog.*

@AndroidEntryPoint
class TagListDialog : Hilt_TagListDialog() {

    // Hilt fills this field when the fragment attaches, so it is ready before any tag can be
    // tapped.
    @Inject
    lateinit var mainNavigator: MainNavigator

    // Each of these is read from the fragment arguments under the given key.
    private val postId by argument<String>("tag_post_id")
    private val groupId by argument<String>("tag_group_id")
    private val pageName by argument<String>("tag_page_name")
    private val activityId by argument<String>("activity_id")
    private val isCanEdit by argument<Boolean>("tag_is_can_edit")
    // The tag to leave out of the list. When present, its name is shown as the first chip on the
    // first page and as the filter name in click tracking.
    private val filterTag: LabelBean? by FragmentArgumentDelegate("tag_filter")

    private lateinit var mBehavior: BottomSheetBehavior<FrameLayout>
    private val viewModel by activityViewModels<TagViewModel>()
    // Built on first use. That happens in onViewCreated, when a context is attached.
    private val adapter: TagListAdapter by lazy {
        TagListAdapter(context!!)
    }
    // Cursor for the next page. While it is empty, the callback treats a response as the first
    // page and replaces the data.
    private var nextId: String = ""
    // Starts true so the first scroll to the end can request a page. After every response it takes
    // the response's hasNext, and false when the response is null.
    private var hasNext: Boolean = true
    // True while a later page request is pending.
    private var isLoadingMore: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.main_BottomSheetEdit)
        Logger.debug("onCreate $this")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val version = Build.VERSION.SDK_INT

        dialog.window?.let {
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            /// 去阴影
            it.statusBarColor = Color.TRANSPARENT
        }
        // 反射去掉半透明状态栏的色值
        if (version >= 24) {
            // The hidden DecorView class or field may not exist on a given device. Any failure is
            // only logged, and the dialog from the line above is still returned.
            try {
                val decorViewClazz = Class.forName("com.android.internal.policy.DecorView")
                val field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor")
                field.isAccessible = true
                field.setInt(dialog.window?.decorView, Color.TRANSPARENT) //改为透明
            } catch (e: Exception) {
                Logger.error("error: $e")
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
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
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        NetworkUtil.isConnected(AppContext.instance)
        val dialog = dialog
        if (null != dialog) {
            val window = dialog.window
            if (null != window) {
                val bottomSheet = window.findViewById<View>(MaterialR.id.design_bottom_sheet)
                //透明背景
                bottomSheet?.setBackgroundResource(android.R.color.transparent)
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                //计算弹出dialog的宽度
                val params = window.attributes
                params.width = ( ScreenUtils.getScreenWidth()).toInt()
                params.height = WindowManager.LayoutParams.MATCH_PARENT
                //弹出dialog紧贴着底部
                params.gravity = Gravity.BOTTOM
                // The window is given a fixed height of 427dp. The bottom sheet container below
                // gets the same height, so the sheet fills the window.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(427))
            }

            // The cast holds because the dialog comes from the BottomSheetDialog-based style and
            // base class; a plain Dialog here would throw.
            val delegate = (dialog as BottomSheetDialog).delegate
            //获取布局
            val bottomSheet: FrameLayout? = delegate?.findViewById(MaterialR.id.design_bottom_sheet)

            if (null != bottomSheet) {
                val params = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
                //填充布局
                params.height = DimenUtils.dpToPx(427);
                //获取expandable
                mBehavior = BottomSheetBehavior.from(bottomSheet)
                mBehavior.setPeekHeight(DimenUtils.dpToPx(429))
                mBehavior.setState(4);
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivTaskClose.setOnClickListener {
            dismiss()
        }
        val chipsLayoutManager = ChipsLayoutManager.z(requireContext())
            .c(true)
            .b(1)
            .a()
        rvDataList.layoutManager = chipsLayoutManager
        rvDataList.adapter = adapter
        // The listener is abstract, so it is created through an empty anonymous subclass.
        rvDataList.addOnScrollListener(object : ChipsScrollListener(chipsLayoutManager) {

        })
        adapter.setCallback(itemClickListener)
        // The first call runs with nextId still empty, so the callback replaces the adapter data
        // instead of appending to it.
        viewModel.fetchPostTags(groupId, postId, nextId, fetchDataCallback)
        tvTagsTitle.paint.run { isFakeBoldText = true }
    }

    // Pages on scroll by watching for the moment scrolling stops with the last item fully visible.
    abstract inner class ChipsScrollListener(private val layoutManager: ChipsLayoutManager) : RecyclerView.OnScrollListener() {
        // 总条目数
        private var itemCount = 0

        // 停留位置
        private var lastVisiblePosition = 0

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                itemCount = layoutManager.itemCount
                val visibleItemPos: Int = layoutManager.findLastCompletelyVisibleItemPosition()
                lastVisiblePosition = visibleItemPos
                // Example: with 20 items and item 19 fully visible, a page is requested. If item
                // 18 is the last one fully visible, nothing is requested.
                if (itemCount != lastVisiblePosition && lastVisiblePosition == itemCount - 1) {
                    // Once a response reports no further pages, reaching the end only shows the
                    // no-more state.
                    if (!hasNext) {
                        adapter.setNoMore(true)
                        return
                    }
                    // A second idle event while a request is still pending would send the same
                    // cursor twice, so it is dropped.
                    if (isLoadingMore) {
                        return
                    }
                    // The flag is set before the request and cleared by every callback, including
                    // one with a null or empty response.
                    isLoadingMore = true
                    adapter.showLoading()
                    viewModel.fetchPostTags(groupId, postId, nextId, fetchDataCallback)
                } else if (adapter.labels.size >= 7 && !adapter.isNoMore()) {
                    adapter.setNoMore(true)
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        }

    }

    override fun show(manager: FragmentManager, tag: String?) {
        // commitAllowingStateLoss lets the dialog be added after the host's state has been saved,
        // without throwing. In that case the addition may be lost if the state is restored.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    private val itemClickListener = object : StickLabelListener {

        // runCatching swallows any exception from these steps. If navigation throws, the click is
        // not tracked.
        override fun onStickLabelSelected(it: StickLabel) {
            runCatching {
                // Labels with an empty ID do nothing when tapped.
                if (!TextUtils.isEmpty(it.ID)) {
                    dismiss()
                    mainNavigator.showTagsContent(groupId, it.ID, it.name, it.boardID, isCanEdit)
                    Statistics.trackLabelClick(
                        pageName, groupId, LabelBean(it.ID, it.name),
                        postId, activityId, filterTag?.name ?: ""
                    )
                }
            }
        }
    }

    // Drops the filter tag from the page by ID. On the first page it puts a name-only chip for it
    // in front and replaces the data. Later pages are appended and the loading item is hidden. An
    // empty page adds nothing; after a later page's request it only hides the loading item.
    private val fetchDataCallback: (RespGroupTags?) -> Unit = { respGroupTags ->
        respGroupTags?.items.ifNotEmpty {
            // Example: filter ID "a" and items [a, b, c] give [b, c]. On the first page this
            // becomes [chip with the filter name, b, c].
            val result = arrayListOf<StickLabel>()
            filterTag?.run {
                result.addAll(this@ifNotEmpty.filterNot {
                    it.ID == this@run.ID
                })
            } ?: run {
                result.addAll(this@ifNotEmpty)
            }
            // This checks the cursor used for the request. nextId is only updated at the end of
            // this block.
            if (TextUtils.isEmpty(nextId)) {
                filterTag?.let {
                    result.add(0, StickLabel(name = it.name))
                }
                adapter.replaceData(result)
            } else {
                adapter.addAllData(result)
                adapter.hideLoading()
            }
        }
        if (isLoadingMore && respGroupTags?.items.isNullOrEmpty()) {
            adapter.hideLoading()
        }
        isLoadingMore = false
        hasNext = respGroupTags?.hasNext ?: false
        nextId = respGroupTags?.nextID ?: nextId
    }
}
