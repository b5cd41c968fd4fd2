/*
 * Drives a RecyclerView that edits an ordered list of ActivityMaterialItem rows, choosing a layout
 * for each row type and binding each row's text, images and tap handlers. Taps on a row's add,
 * remove and cover views go to one of three ActionClickListener instances. Each instance reads the
 * row index from a view tag written during binding, so every insert or remove rebinds all rows to
 * keep those tags current. The add button opens a popup menu. When there is too little room below
 * the button, the list scrolls first, and a type is refused once its running count equals the
 * limit read from stored configuration. Subtitle and text rows are inserted directly, while image
 * and video choices, edits and content changes are reported to the optional PreviewActionListener.
 * The four per-type counters are shared state kept by insertItem, the remove action and
 * updateCount.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish

import com.qmuiteam.qmui.kotlin.onClick
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.library.net_lib.utils.etag.dpToPx
import cn.garbevel.library.net_lib.utils.etag.dpToPxFloat
import cn.garbevel.library.net_lib.utils.etag.setRoundCorner
import cn.garbevel.syyapp.home.R

import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onViewClick
import com.android.base.utils.android.views.setViewHeight
import com.android.base.utils.android.views.setViewMargin
import com.android.base.utils.android.views.setViewPadding
import com.android.base.utils.android.views.setViewSize
import com.android.base.utils.android.views.visible
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import cn.garbevel.syyapp.admin.data.ActivityConfigResponse
import com.app.base.data.models.ActivityMaterialItem
import com.app.base.utils.BottomNaviBarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.imageview.ShapeableImageView

import me.bribevan.widget.common.XngConstraintLayout

/**
 * 活动物料列表适配器。
 */
class ActivityMaterialItemAdapter(
    activity: Activity,
    private val listener: PreviewActionListener?,
    private val items: MutableList<ActivityMaterialItem>,
    rvItems: RecyclerView
) : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(activity) {

    /**
     * The type constants also serve as RecyclerView view types: getItemViewType returns an item's
     * type unchanged, and both onCreateViewHolder and onBindViewHolder switch on these same
     * values.
     */
    companion object {
        /** The page told of the rows' taps and edits. */
        @JvmStatic
        fun getListener(adapter: ActivityMaterialItemAdapter): PreviewActionListener? = adapter.listener

        /**
         * 物料类型：标题
         */
        const val ITEM_TYPE_TITLE = 0

        /**
         * 物料类型：封面
         */
        const val ITEM_TYPE_BG = 1

        /**
         * 物料类型：小标题
         */
        const val ITEM_TYPE_SUBTITLE = 2

        /**
         * 物料类型：文字
         */
        const val ITEM_TYPE_CONTENT = 3

        /**
         * 物料类型：图片
         */
        const val ITEM_TYPE_IMAGE = 4

        /**
         * 物料类型：视频
         */
        const val ITEM_TYPE_VIDEO = 5
    }

    /**
     * Kept for hiding the soft keyboard and for measuring the navigation bar height when the add
     * menu opens.
     */
    private val activity = activity
    /**
     * Inflates both the row layouts and the popup menu layout.
     */
    private val inflater = LayoutInflater.from(activity)
    /**
     * The list that showOperations scrolls to make room for the popup below an add button.
     */
    private val recyclerView = rvItems

    /**
     * Running counts of image and video rows. Like the two private counters below, they rise in
     * insertItem and updateCount, fall in the remove action, and are compared with the limits in
     * showOperations.
     */
    var imageCount = 0
    var videoCount = 0
    private var contentCount = 0
    private var subtitleCount = 0

    /**
     * 添加元素。
     */
    private val addClickListener = ActionClickListener(ActionClickListener.ACTION_ADD, this)
    /**
     * 删除元素。
     */
    private val removeClickListener = ActionClickListener(ActionClickListener.ACTION_REMOVE, this)
    /**
     * 编辑元素。
     */
    private val editClickListener = ActionClickListener(ActionClickListener.ACTION_EDIT, this)

    /**
     * These defaults hold only when no configuration is stored, because the init block then
     * overwrites all four limits. titleLimit caps subtitle rows and textLimit caps text rows, as
     * compared in showOperations.
     */
    var imageLimit = 100
        private set
    var videoLimit = 20
        private set

    private var textLimit = 100
    private var titleLimit = 100

    /**
     * Parses the JSON stored under "activity_config" and copies its img, video, text and title
     * fields into the four limits. When the key is absent, the defaults above stay.
     */
    init {
        val activityConfig =
            AppContext.appLocator.storageManager.stableStorage().getString("activity_config")
        if (activityConfig != null) {
            val activityConfigResponse =
                GsonUtils.fromJson(activityConfig, ActivityConfigResponse::class.java)
            imageLimit = activityConfigResponse.img
            videoLimit = activityConfigResponse.video
            textLimit = activityConfigResponse.text
            titleLimit = activityConfigResponse.title
        }
    }

    /**
     * 为指定的 TextView 设置上方的 Drawable.
     */
    private fun setDrawableTop(id: Int, textView: TextView) {
        // setCompoundDrawables draws with the drawable's own bounds, unlike the intrinsic-bounds
        // variant, so a 36 dp square is set first; a drawable with no bounds would not show.
        val drawable = context.resources.getDrawable(id)
        drawable!!.setBounds(0, 0, dpToPxFloat(36F).toInt(), dpToPxFloat(36F).toInt())
        textView.setCompoundDrawables(null, drawable, null, null)
    }

    /**
     * 显示编辑操作目录。
     */
    private fun showOperations(view: View, position: Int) {
        KeyboardUtils.hideSoftInput(activity)
        // location receives the view's on-screen x and y; only the y value, viewY, is used for
        // placing the popup.
        val location = intArrayOf(0, 0)
        view.getLocationOnScreen(location)
        val popupWidth = ScreenUtils.getAppScreenWidth()
        // The popup spans the full app width, so it is always shown at x 0. Its height is 130 dp
        // under custom scale and 110 dp otherwise.
        val popupHeight = if (DisplayAdapter.isCustomScale()) dpToPx(130) else dpToPx(110)
        val viewY = location[1]
        val container = inflater.inflate(R.layout.admin_layout_popup_materials, null as ViewGroup?)
        val popupWindow = PopupWindow(container, popupWidth, popupHeight, true)
        val bottomBarHeight = BottomNaviBarUtils.getNavigationHeight(activity)
        // The distance from viewY to the popup's top edge when the popup opens below the view: 45
        // dp under custom scale, else 35 dp.
        val ivAddItemOffset = if (DisplayAdapter.isCustomScale()) dpToPx(45) + 0 else dpToPx(35) + 0
        // Example at 3 px per dp without custom scale: screen height 2340, viewY 2034, offset 105
        // px and a 132 px navigation bar leave 2340 - 2034 - 105 - 132 = 69 px. That is less than
        // popupHeight 330, so needScroll is true.
        val remainHeight = ScreenUtils.getScreenHeight() - viewY - ivAddItemOffset - bottomBarHeight
        val needScroll = remainHeight < popupHeight
        if (needScroll && recyclerView.canScrollVertically(1)) {
            // The list scrolls by 150 dp minus the remaining space (450 - 69 = 381 px in the
            // example above). After 300 ms the whole method runs again, so the view's new screen
            // position is measured after the scroll. The retry repeats until remainHeight reaches
            // popupHeight, or until the list can scroll no further; the popup then opens above the
            // view.
            recyclerView.smoothScrollBy(0, dpToPx(150) - remainHeight)
            recyclerView.postDelayed({
                showOperations(view, position)
            }, 300)
            return
        }
        // Setting a background drawable together with isOutsideTouchable lets a touch outside the
        // popup dismiss it; ColorDrawable(0) keeps that background transparent.
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        //views
        val tvMenu1 = container.findViewById<TextView>(R.id.tvMenu1)
        val tvMenu2 = container.findViewById<TextView>(R.id.tvMenu2)
        val tvMenu3 = container.findViewById<TextView>(R.id.tvMenu3)
        val tvMenu4 = container.findViewById<TextView>(R.id.tvMenu4)
        val llMenus = container.findViewById<LinearLayout>(R.id.llMenus)
        //init drawable
        setDrawableTop(R.drawable.app_base_icon_menu_subtitle, tvMenu1)
        setDrawableTop(R.drawable.app_base_ic_menu_content, tvMenu2)
        setDrawableTop(R.drawable.app_base_icon_menu_image, tvMenu3)
        setDrawableTop(R.drawable.app_base_icon_menu_video, tvMenu4)
        // disable them according to the limitation.
        if (subtitleCount == titleLimit) {
            setDrawableTop(R.drawable.app_base_icon_menu_subtitle_disable, tvMenu1)
        }
        if (contentCount == textLimit) {
            setDrawableTop(R.drawable.app_base_icon_menu_content_disable, tvMenu2)
        }
        if (imageCount == imageLimit) {
            setDrawableTop(R.drawable.app_base_icon_menu_image_disable, tvMenu3)
        }
        if (videoCount == videoLimit) {
            setDrawableTop(R.drawable.app_base_icon_menu_video_disable, tvMenu4)
        }
        val ivPopBg = container.findViewById<ImageView>(R.id.ivPopBg)
        // Under custom scale, the popup background is enlarged to 340 × 130 dp and the menu row is
        // widened to 310 dp, matching the larger popupHeight.
        if (DisplayAdapter.isCustomScale()) {
            val lp = ivPopBg.layoutParams as ConstraintLayout.LayoutParams
            lp.width = dpToPx(340)
            lp.height = dpToPx(130)
        }
        val lp = llMenus.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = dpToPx(10)
        if (DisplayAdapter.isCustomScale()) {
            lp.width = dpToPx(310)
        }
        // Subtitle and text rows need no picker, so they are inserted right after the tapped row
        // (position + 1) with empty localId and content. They are then reported to the listener
        // with true as the last argument.
        tvMenu1.onClick {
            popupWindow.dismiss()
            if (subtitleCount == titleLimit) {
                BaseTipsManager.showMessage("添加的小标题数超过限制")
            } else {
                insertItem("", position + 1, ITEM_TYPE_SUBTITLE)
                listener?.onMaterialChosen("", ITEM_TYPE_SUBTITLE, position + 1, true)
            }
        }
        tvMenu2.onClick {
            popupWindow.dismiss()
            if (contentCount == textLimit) {
                BaseTipsManager.showMessage("添加的文字项数超过限制")
            } else {
                insertItem("", position + 1, ITEM_TYPE_CONTENT)
                listener?.onMaterialChosen("", ITEM_TYPE_CONTENT, position + 1, true)
            }
        }
        // Image and video rows are not inserted here. The tapped view, its position and the type
        // go to the listener with true as the last argument, whereas an edit tap on an existing
        // row passes false.
        tvMenu3.onClick {
            popupWindow.dismiss()
            if (imageCount == imageLimit) {
                BaseTipsManager.showMessage("添加的图片数超过限制")
            } else {
                listener?.onMaterialViewClicked(view, position, ITEM_TYPE_IMAGE, true)
            }
        }
        tvMenu4.onClick {
            popupWindow.dismiss()
            if (videoCount == videoLimit) {
                BaseTipsManager.showMessage("添加的视频数超过限制")
            } else {
                listener?.onMaterialViewClicked(view, position, ITEM_TYPE_VIDEO, true)
            }
        }
        //show
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            when (needScroll) {
                true -> popupWindow.showAsDropDown(container, 0, viewY - popupHeight)
                false -> popupWindow.showAsDropDown(container, 0, viewY + ivAddItemOffset)
            }
        } else {
            when (needScroll) {
                true -> popupWindow.showAtLocation(
                    view, Gravity.NO_GRAVITY,
                    0, viewY - popupHeight
                )
                false -> popupWindow.showAtLocation(
                    view, Gravity.NO_GRAVITY,
                    0, viewY + ivAddItemOffset
                )
            }
        }
    }

    /**
     * Returns true only when the list is non-empty, items 0 and 1 have non-blank content after
     * trimming, and at least one item from index 2 onward is non-blank. With exactly two items,
     * find stays false. return@forEach only ends the current lambda call, so later items are still
     * checked, but find never returns to false.
     */
    fun allowPreview(): Boolean {
        return if (items.isNotEmpty()
            && !TextUtils.isEmpty(items[0].content.trim())
            && !TextUtils.isEmpty(items[1].content.trim())
        ) {
            var find = false
            if (items.size > 2) {
                (2 until items.size).forEach { it ->
                    if (!TextUtils.isEmpty(items[it].content.trim())) {
                        find = true
                        return@forEach
                    }
                }
            }
            find
        } else {
            false
        }
    }

    override fun getItem(position: Int): Any = items[position]

    override fun getItemCount(): Int = items.size

    /**
     * The stored type doubles as the view type, so a single value selects both the inflated layout
     * and the binding branch.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    /**
     * Returns the adapter's live list itself, not a copy.
     */
    override fun getList(): MutableList<ActivityMaterialItem> = items

    /**
     * 列表项拖动。
     */
    fun itemMove(oldPosition: Int, newPosition: Int) {
        // The item is taken out and reinserted at newPosition in the shortened list. For
        // [a,b,c,d,e], moving 2 to 4 gives [a,b,d,e] and then [a,b,d,e,c].
        val item = items[oldPosition]
        items.removeAt(oldPosition)
        items.add(newPosition, item)
        notifyItemMoved(oldPosition, newPosition)
    }

    /**
     * Each bind looks up views by id and reattaches listeners. Rows that can be acted on get
     * R.id.id_view_position tagged with this bind position, which ActionClickListener reads on a
     * tap. The cast holds because onCreateViewHolder only creates ContainerViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ContainerViewHolder
        val item = items[position]
        when (items[position].type) {
            ITEM_TYPE_TITLE -> {
                //title
                if (DisplayAdapter.isCustomScale()) {
                    h.containerView.findViewById<AppCompatImageView>(R.id.tvTitleLeftIcon)
                        .setViewSize(dpToPx(20))
                } else {
                    h.containerView.findViewById<AppCompatImageView>(R.id.tvTitleLeftIcon)
                        .setViewSize(dpToPx(17))
                }
                h.containerView.findViewById<AppCompatTextView>(R.id.tvRight1).setViewMargin(dpToPx(8))
                //标题
                h.containerView.findViewById<AppCompatEditText>(R.id.etActivityTitle)
                    .setViewPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(12))
                //set data
                h.containerView.findViewById<AppCompatEditText>(R.id.etActivityTitle).setText(item.content)
                // A new MaterialTextWatcher, built with this item and holder, is added on every
                // bind of the title row.
                h.containerView.findViewById<AppCompatEditText>(R.id.etActivityTitle)
                    .addTextChangedListener(MaterialTextWatcher(this, item, h))
                h.containerView.findViewById<AppCompatEditText>(R.id.etActivityTitle)
                    .setOnEditorActionListener(ImeSendListener)
                // runCatching drops any exception thrown while setting the focus listener.
                h.containerView.findViewById<AppCompatEditText>(R.id.etActivityTitle).runCatching {
                    onFocusChangeListener = CursorToEndFocusListener(this)
                }
            }
            ITEM_TYPE_BG -> {
                //背景
                val containerCoverBg =
                    h.containerView.findViewById<XngConstraintLayout>(R.id.containerCoverBg)
                containerCoverBg.setViewHeight(dpToPx(182))
                //show cover
                if (!TextUtils.isEmpty(item.content)) {
                    ImageLoader2.getInstance()
                        .display(h.containerView.findViewById<ShapeableImageView>(R.id.ivCover), item.content)
                }
                //set data
                h.itemView.setTag(R.id.id_view_position, position)
                h.itemView.onViewClick { editClickListener.onClick(it) }
                h.containerView.findViewById<ShapeableImageView>(R.id.ivCover)
                    .setTag(R.id.id_view_position, position)
                h.containerView.findViewById<ShapeableImageView>(R.id.ivCover)
                    .onViewClick { editClickListener.onClick(it) }
                h.containerView.findViewById<AppCompatImageView>(R.id.ivAddItem)
                    .setTag(R.id.id_view_position, position)
                h.containerView.findViewById<AppCompatImageView>(R.id.ivAddItem)
                    .setOnClickListener(addClickListener)
                //add bg
                if (TextUtils.isEmpty(item.content)) {
                    h.containerView.findViewById<AppCompatTextView>(R.id.ivAddBg).visible()
                } else {
                    h.containerView.findViewById<AppCompatTextView>(R.id.ivAddBg).gone()
                }
                h.containerView.findViewById<AppCompatImageView>(R.id.ivAddItem).visible()
                h.containerView.findViewById<ShapeableImageView>(R.id.ivCover)
                    .setRoundCorner(dpToPxFloat(12F))
            }
            ITEM_TYPE_SUBTITLE -> {
                //小标题
                h.containerView.findViewById<AppCompatTextView>(R.id.etSubtitle).text = item.content
                h.containerView.findViewById<AppCompatTextView>(R.id.etSubtitle)
                    .setOnClickListener(MaterialClickListener(0, position, this, h))
                // onItemContentChanged is reported on every bind of a subtitle or text row, not
                // only when the text changes.
                listener?.onItemContentChanged()
                //计数
                h.containerView.findViewById<AppCompatTextView>(R.id.tvRight2)
                    .text = "${item.content.length}/20"
                //事件
                h.containerView.findViewById<AppCompatImageView>(R.id.ivAddItem)
                    .setTag(R.id.id_view_position, position)
                h.containerView.findViewById<AppCompatImageView>(R.id.ivAddItem)
                    .setOnClickListener(addClickListener)
                h.containerView.findViewById<AppCompatImageView>(R.id.ivRemoveItem)
                    .setTag(R.id.id_view_position, position)
                h.containerView.findViewById<AppCompatImageView>(R.id.ivRemoveItem)
                    .setOnClickListener(removeClickListener)
                h.containerView.findViewById<AppCompatImageView>(R.id.ivAddItem).visible()
                h.containerView.findViewById<AppCompatImageView>(R.id.ivRemoveItem).visible()
            }
            ITEM_TYPE_CONTENT -> {
                h.containerView.findViewById<AppCompatTextView>(R.id.etContent).setText(item.content)
                listener?.onItemContentChanged()
                // The counter appears only from 4500 characters onward: 4600 characters show
                // "4600/5000", while 4499 hides the counter. Visibility is changed only when it
                // differs from the target state.
                if (item.content.length >= 4500) {
                    if (h.containerView.findViewById<AppCompatTextView>(R.id.tvRight3).visibility == View.GONE) {
                        h.containerView.findViewById<AppCompatTextView>(R.id.tvRight3).visible()
                    }
                    h.containerView.findViewById<AppCompatTextView>(R.id.tvRight3)
                        .text = "${item.content.length}/5000"
                } else {
                    if (h.containerView.findViewById<AppCompatTextView>(R.id.tvRight3).visibility == View.VISIBLE) {
                        h.containerView.findViewById<AppCompatTextView>(R.id.tvRight3).gone()
                    }
                }
                // The first MaterialClickListener argument is 1 for text rows and 0 for subtitle
                // rows.
                h.containerView.findViewById<AppCompatTextView>(R.id.etContent)
                    .setOnClickListener(MaterialClickListener(1, position, this, h))
                h.containerView.findViewById<AppCompatImageView>(R.id.ivAddItem)
                    .setTag(R.id.id_view_position, position)
                h.containerView.findViewById<AppCompatImageView>(R.id.ivAddItem)
                    .setOnClickListener(addClickListener)
                h.containerView.findViewById<AppCompatImageView>(R.id.ivRemoveItem)
                    .setTag(R.id.id_view_position, position)
                h.containerView.findViewById<AppCompatImageView>(R.id.ivRemoveItem)
                    .setOnClickListener(removeClickListener)
                h.containerView.findViewById<AppCompatImageView>(R.id.ivAddItem).visible()
                h.containerView.findViewById<AppCompatImageView>(R.id.ivRemoveItem).visible()
            }
            ITEM_TYPE_IMAGE -> {
                //show cover
                if (!TextUtils.isEmpty(item.content)) {
                    ImageLoader2.getInstance()
                        .display(h.containerView.findViewById<ShapeableImageView>(R.id.ivCover), item.content)
                }
                val ivAddItem = h.containerView.findViewById<AppCompatImageView>(R.id.ivAddItem)
                h.containerView.findViewById<ShapeableImageView>(R.id.ivCover)
                    .setRoundCorner(dpToPxFloat(12F))
                // Image and video rows share the media layout, so the image branch always hides
                // ivPlay, while the video branch shows it only when content is set.
                h.containerView.findViewById<AppCompatImageView>(R.id.ivPlay).gone()
                //set data
                ivAddItem.setTag(R.id.id_view_position, position)
                ivAddItem.setOnClickListener(addClickListener)
                h.containerView.findViewById<AppCompatImageView>(R.id.ivRemoveItem)
                    .setTag(R.id.id_view_position, position)
                h.containerView.findViewById<AppCompatImageView>(R.id.ivRemoveItem)
                    .setOnClickListener(removeClickListener)
                h.containerView.findViewById<ShapeableImageView>(R.id.ivCover)
                    .setTag(R.id.id_view_position, position)
                h.containerView.findViewById<ShapeableImageView>(R.id.ivCover)
                    .onViewClick { editClickListener.onClick(it) }
                h.containerView.findViewById<AppCompatImageView>(R.id.ivAddItem).visible()
                h.containerView.findViewById<AppCompatImageView>(R.id.ivRemoveItem).visible()
            }
            ITEM_TYPE_VIDEO -> {
                //show cover
                if (!TextUtils.isEmpty(item.content)) {
                    ImageLoader2.getInstance()
                        .display(h.containerView.findViewById<ShapeableImageView>(R.id.ivCover), item.content)
                }
                h.containerView.findViewById<ShapeableImageView>(R.id.ivCover)
                    .setRoundCorner(dpToPxFloat(12F))
                //set data
                h.containerView.findViewById<AppCompatImageView>(R.id.ivAddItem)
                    .setTag(R.id.id_view_position, position)
                h.containerView.findViewById<AppCompatImageView>(R.id.ivAddItem)
                    .setOnClickListener(addClickListener)
                h.containerView.findViewById<AppCompatImageView>(R.id.ivRemoveItem)
                    .setTag(R.id.id_view_position, position)
                h.containerView.findViewById<AppCompatImageView>(R.id.ivRemoveItem)
                    .setOnClickListener(removeClickListener)
                //set show play or not
                if (TextUtils.isEmpty(item.content)) {
                    h.containerView.findViewById<AppCompatImageView>(R.id.ivPlay)
                        .gone()
                } else {
                    h.containerView.findViewById<AppCompatImageView>(R.id.ivPlay)
                        .visible()
                }
                h.containerView.findViewById<AppCompatImageView>(R.id.ivAddItem).visible()
                h.containerView.findViewById<AppCompatImageView>(R.id.ivRemoveItem).visible()
                //set edit listener
                h.containerView.findViewById<ShapeableImageView>(R.id.ivCover)
                    .setTag(R.id.id_view_position, position)
                // In video rows, both the cover and the play icon raise an edit of this row.
                h.containerView.findViewById<ShapeableImageView>(R.id.ivCover)
                    .onViewClick { editClickListener.onClick(it) }
                h.containerView.findViewById<AppCompatImageView>(R.id.ivPlay)
                    .setTag(R.id.id_view_position, position)
                h.containerView.findViewById<AppCompatImageView>(R.id.ivPlay)
                    .onViewClick { editClickListener.onClick(it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Rows are inflated against parent without attaching, so the RecyclerView attaches each
        // one itself. Image and video share one layout, and any unknown type gets the empty
        // layout.
        return when (viewType) {
            ITEM_TYPE_TITLE -> ContainerViewHolder(
                inflater.inflate(
                    R.layout.admin_layout_activity_type_title,
                    parent,
                    false
                )
            )
            ITEM_TYPE_BG -> ContainerViewHolder(
                inflater.inflate(
                    R.layout.admin_layout_activity_type_bg,
                    parent,
                    false
                )
            )
            ITEM_TYPE_SUBTITLE -> ContainerViewHolder(
                inflater.inflate(
                    R.layout.admin_layout_activity_type_subtitle,
                    parent,
                    false
                )
            )
            ITEM_TYPE_CONTENT -> ContainerViewHolder(
                inflater.inflate(
                    R.layout.admin_layout_activity_type_content,
                    parent,
                    false
                )
            )
            ITEM_TYPE_IMAGE -> ContainerViewHolder(
                inflater.inflate(
                    R.layout.admin_layout_activity_type_media,
                    parent,
                    false
                )
            )
            ITEM_TYPE_VIDEO -> ContainerViewHolder(
                inflater.inflate(
                    R.layout.admin_layout_activity_type_media,
                    parent,
                    false
                )
            )
            else -> ContainerViewHolder(
                inflater.inflate(
                    R.layout.admin_layout_activity_type_empty,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * 根据 [type] 在指定的位置 [position] 添加一个指定的元素。
     */
    fun insertItem(
        localId: String,
        position: Int,
        type: Int,
        content: String = "",
        width: Int = 0,
        height: Int = 0
    ) {
        // The new item receives the insert position as its last constructor argument. insertItem
        // itself checks no limits; only the menu taps in showOperations do.
        items.add(position, ActivityMaterialItem(localId, 0, type, content, width, height, position))
        // notifyDataSetChanged rebinds every row, so the rows after the new one show their own items
        // and position tags.
        notifyDataSetChanged()
        // Only the four countable types change a counter; inserting a title or cover row leaves
        // all counts alone. For example, inserting a subtitle when subtitleCount is 2 makes it 3.
        when (type) {
            ITEM_TYPE_SUBTITLE -> subtitleCount += 1
            ITEM_TYPE_CONTENT -> contentCount += 1
            ITEM_TYPE_IMAGE -> imageCount += 1
            ITEM_TYPE_VIDEO -> videoCount += 1
        }
        listener?.onItemContentChanged()
        // scrollToBottom receives the position where the row was inserted.
        listener?.scrollToBottom(position)
    }

    /**
     * 自动弹出添加菜单。
     */
    fun showOperationsAuto(v: View?, index: Int) {
        // Opens the add menu anchored on the row's ivAddItem, as a tap on that button would.
        // Nothing happens when v is null.
        if (v != null) {
            val addButton = v.findViewById<View>(R.id.ivAddItem)
            showOperations(addButton, index)
        }
    }

    /**
     * 返回指定位置的元素。
     */
    fun getItemAt(position: Int): ActivityMaterialItem? = items[position]

    fun getItemOrNull(position: Int): ActivityMaterialItem? {
        // Returns null only when position is at or past the end; a negative position still indexes
        // the list.
        return if (position >= items.size) null else items[position]
    }

    /**
     * 更新选中的元素的内容。
     */
    fun updateItem(
        localId: String,
        position: Int,
        content: String,
        width: Int,
        height: Int,
        v: View?
    ) {
        val item = items[position]
        // oldContent is read before it is overwritten, so the check below can tell a first cover
        // choice from a replacement.
        val oldContent = item.content
        item.localId = localId
        item.content = content
        item.width = width
        item.height = height
        // Only this row is rebound, since no other row's position changes.
        notifyItemChanged(position)
        listener?.onItemContentChanged()
        // The add menu opens automatically only for the cover row whose content was empty before
        // this update, and only when a row view v is given.
        if (v != null && item.type == ITEM_TYPE_BG && TextUtils.isEmpty(oldContent)) {
            val addButton = v.findViewById<View>(R.id.ivAddItem)
            showOperations(addButton, position)
        }
    }

    /**
     * Changes only content, leaving localId, width and height untouched. It rebinds the row and
     * returns the same item object. Unlike updateItem, it does not notify the listener.
     */
    fun updateContent(position: Int, content: String): ActivityMaterialItem {
        val item = items[position]
        item.content = content
        notifyItemChanged(position)
        return item
    }

    /**
     * 事件监听类。
     */
    private class ActionClickListener(private val action: Int, private val host: Any) :
        View.OnClickListener {

        companion object {
        /** The page told of the rows' taps and edits. */
        @JvmStatic
        fun getListener(adapter: ActivityMaterialItemAdapter): PreviewActionListener? = adapter.listener

            /**
             * The action codes passed to the constructor; the adapter creates one listener for
             * each code.
             */
            const val ACTION_ADD = 0

            const val ACTION_EDIT = 1

            const val ACTION_REMOVE = 2
        }

        /**
         * host is typed Any and cast to the adapter on every click, and each action first reads
         * the row index from the tag set in onBindViewHolder. Any action code other than the three
         * constants throws NullPointerException.
         */
        override fun onClick(v: View?) {
            val adapter = host as ActivityMaterialItemAdapter
            when (action) {
                ACTION_ADD -> {
                    val position = v!!.getTag(R.id.id_view_position) as Int
                    // The menu is anchored on the tapped add button and inserts after this row's
                    // tagged position.
                    adapter.showOperations(v, position)
                }
                ACTION_EDIT -> {
                    val position = v!!.getTag(R.id.id_view_position) as Int
                    val item = adapter.items[position]
                    // The edit tap reports the row's stored type with false as the last argument,
                    // unlike the add menu's true.
                    adapter.listener?.onMaterialViewClicked(v, position, item.type, false)
                }
                ACTION_REMOVE -> {
                    val position = v!!.getTag(R.id.id_view_position) as Int
                    // The type is read before removal because the item is gone afterwards. The
                    // full rebind then rewrites the position tags, so a row that was at 5 is
                    // tagged 4. No listener is notified here.
                    val type = adapter.items[position].type
                    adapter.items.removeAt(position)
                    adapter.notifyDataSetChanged()
                    //update count
                    when (type) {
                        ITEM_TYPE_IMAGE -> adapter.imageCount -= 1
                        ITEM_TYPE_VIDEO -> adapter.videoCount -= 1
                        ITEM_TYPE_SUBTITLE -> adapter.subtitleCount -= 1
                        ITEM_TYPE_CONTENT -> adapter.contentCount -= 1
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * 根据给定的物料累加各类型的计数。
     */
    fun updateCount(items: MutableList<ActivityMaterialItem>) {
        // Adds to the current counters without resetting them; the parameter shadows the adapter's
        // own items field. For example, a list of two images and one subtitle raises imageCount by
        // 2 and subtitleCount by 1.
        items.forEach {
            when (it.type) {
                ITEM_TYPE_IMAGE -> imageCount += 1
                ITEM_TYPE_VIDEO -> videoCount += 1
                ITEM_TYPE_SUBTITLE -> subtitleCount += 1
                ITEM_TYPE_CONTENT -> contentCount += 1
            }
        }
    }

}
