/*
 * Shows a bottom sheet where a group's bulletins can be reordered by dragging and removed, then
 * reports the resulting order. onViewCreated turns each BulletinData into a BulletinItem with a
 * one-line summary. It builds a three-column grid sized from the screen width and attaches
 * BulletinSortAdapter with a DragMoveCallback touch helper. On dismissal, onDismiss maps the
 * adapter's remaining items back to the original BulletinData by id and passes that list to
 * onDialogDismiss.
 */
package cn.garbevel.syyapp.main.widget.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.BulletinData
import com.android.base.utils.android.views.ViewUtils
import com.app.base.AppContext
import com.app.base.utils.TextTagSpans
import com.blankj.utilcode.util.ColorUtils
import app.log.Logger

/**
 * 公告排序
 */
class BulletinSortDialog(
    private val id: String,
    private val list: List<BulletinData>,
    private val fromSupergroup: Boolean,
    val bulletinGuideUrl: String?,
    private val onDialogDismiss: (List<BulletinData>) -> Unit
) : DialogFragment(), BulletinSortCallback {

    /**
     * Receives whatever notifySelected forwards; while null, notifySelected does nothing.
     */
    var listener: OnTextSubmitListener? = null

    /**
     * Used when the system recreates the fragment; then the bulletins and the caller's callbacks
     * are gone, so the dialog closes in onCreate.
     */
    constructor() : this("", emptyList(), false, null, {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NO_TITLE, R.style.style_dialog_fragment)
    }

    /**
     * Nothing happens when a drag ends; the new order is read from the adapter in onDismiss.
     */
    override fun onMoveComplete() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_bulletin_sort, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun notifySelected(text: String) {
        listener?.onTextSubmitted(text)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvBulletins)
        val adapter = recyclerView.adapter as BulletinSortAdapter
        // Keyed by ID in insertion order; if two bulletins share an ID, the later one wins.
        val bMap = linkedMapOf<String, BulletinData>()
        list.forEach {
            bMap[it.ID] = it
        }
        val sortedList = mutableListOf<BulletinData>()
        adapter.getList().forEach {
            Logger.debug(">>>>sortedList.id=${it.id},name=${it.title}")
            // Ids the adapter holds but the original list lacks are skipped. For example,
            // originals A, B, C with adapter order C, A after removing B yield [C, A].
            val b = bMap[it.id]
            b?.let { sortedList.add(it) }
        }
        this.onDialogDismiss(sortedList)
    }

    override fun onStart() {
        super.onStart()
        (dialog!!.window ?: return).run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val dm = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(dm)
            val attrib = attributes
            // Anchors the sheet to the bottom edge at full width and content height.
            attrib.gravity = Gravity.BOTTOM
            attrib.width = ViewGroup.LayoutParams.MATCH_PARENT
            attrib.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = attrib
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dismisses with state loss allowed once this fragment's lifecycle reaches destroy, so no
        // commit is refused after state saving.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                this@BulletinSortDialog.dismissAllowingStateLoss()
            }
        })

        val ivCloseDialog: ImageView = view.findViewById(R.id.ivCloseDialog)
        ViewUtils.onClick(ivCloseDialog) {
            dismiss()
        }

        val screenWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth()
        // Splits the width left after a 56dp allowance into three columns. If the screen is 1080px
        // wide and dpToPx(56) returns 168, spanWidth = (1080 - 168) / 3 = 304.
        val spanWidth = (screenWidth - DimenUtils.dpToPx(2 * 14 + 14 * 2)) / 3
        // Two rows plus a 24dp allowance: with spanWidth 304 and dpToPx(24) returning 72, the
        // height is 680px.
        val recyclerViewHeight = 2 * spanWidth + DimenUtils.dpToPx(24)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rvBulletins)
        recyclerView.layoutParams.height = recyclerViewHeight

        // Without a context the grid gets no layout manager, adapter or drag support.
        context?.let { ctx ->
            val recyclerView = view.findViewById<RecyclerView>(R.id.rvBulletins)
            recyclerView.layoutManager = GridLayoutManager(ctx, 3)
            val list = mutableListOf<BulletinItem>()
            for (bulletinData in this.list) {
                val id = bulletinData.ID
                // Precondition: every bulletin must have a header, because the non-null assertions
                // throw otherwise.
                val name = bulletinData.header!!.name
                val icon = bulletinData.header!!.icon
                // The summary is the first match in order: the title, a fixed label for type 209
                // or postType 9, the body text, a label for the first media's type 0 or 1, else an
                // empty string.
                val tag =
                    if (bulletinData.title != null) {
                        TextTagSpans.createTagSequence(
                            bulletinData.title!!,
                            ColorUtils.getColor(R.color.font_f1)
                        )
                    } else if (bulletinData.type == 209 || bulletinData.postType == 9) {
                        "[文章]"
                    } else {
                        val body = bulletinData.body
                        body?.let {
                            val text = it.text
                            val medias = it.medias
                            if (!text.isNullOrEmpty()) {
                                TextTagSpans.createTagSequence(text, ColorUtils.getColor(R.color.font_f1))
                            } else if (!medias.isNullOrEmpty()) {
                                // The first media entry must be non-null; any type other than 0 or
                                // 1 gives an empty summary.
                                val mediaObject = medias[0]!!
                                if (mediaObject.type == 0) {
                                    "[视频]"
                                } else if (mediaObject.type == 1) {
                                    "[图片]"
                                } else {
                                    ""
                                }
                            } else {
                                ""
                            }
                        } ?: ""
                    }
                list.add(
                    BulletinItem(
                        id = id,
                        icon = icon,
                        title = name,
                        content = tag
                    )
                )
            }
            // Both the adapter and the listener get the computed spanWidth, so cells match the
            // grid height computed above.
            val adapter = BulletinSortAdapter(ctx, this.id, spanWidth, list)
            adapter.listener = BulletinSortDialogListener(adapter, this@BulletinSortDialog, spanWidth)
            recyclerView.adapter = adapter
            // The drag callback gets this dialog as its BulletinSortCallback, whose onMoveComplete
            // is empty here.
            val callback = DragMoveCallback(adapter, this@BulletinSortDialog)
            ItemTouchHelper(callback).attachToRecyclerView(recyclerView)
            // Supergroups never show the guide link; other groups show it only when
            // bulletinGuideUrl is non-empty, and a click opens it in the in-app browser route.
            if (fromSupergroup) {
                val tvBulletinGuide = view.findViewById<TextView>(R.id.tvBulletinGuide2)
                ViewUtils.gone(tvBulletinGuide)
            } else {
                val tvBulletinGuide = view.findViewById<TextView>(R.id.tvBulletinGuide2)
                ViewUtils.visibleOrGone(tvBulletinGuide, !bulletinGuideUrl.isNullOrEmpty())
                ViewUtils.onClick(tvBulletinGuide) {
                    AppContext.appLocator.appRouter.build("/app_browser/browser")
                        .withString("url_key", bulletinGuideUrl)
                        .navigation()
                }
            }
        }
    }


}
