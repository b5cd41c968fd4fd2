/*
 * Backs the article editor's RecyclerView. Each TextTag in the shared items list becomes a row
 * chosen by its tag: title, subtitle, text, image, video, or an empty row for any other tag. Text
 * rows only display content and forward taps to OnOperationClickListener, and edited text returns
 * through updateTextItem. Media rows forward taps through onTakeMedia and are filled in by
 * addNewMedia or updateMedia. Each add button opens showOperations, a popup that inserts a new
 * element after that row. Per-kind counts are kept by hand and compared with limits, which a
 * stored activity_config may replace.
 */
package cn.garbevel.syyapp.publish.presentation.article

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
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
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.library.net_lib.utils.etag.setRoundCorner
import cn.garbevel.syyapp.publish.R
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.click
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.show
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import cn.garbevel.syyapp.admin.data.ActivityConfigResponse
import com.app.base.data.models.TextTag
import com.app.base.utils.BottomNaviBarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.imageview.ShapeableImageView
import com.qmuiteam.qmui.kotlin.onClick
import app.log.Logger

/**
 * These are the same strings setAddAndRemove writes as plain view tags; showOperationsAuto and
 * updateMedia look the add button up by "add".
 */
private const val TAG_ADD = "add"
private const val TAG_REMOVE = "remove"

/**
 * 文章编辑adapter，管理主标题、子标题、内容，图片，视频
 */
class ArticleEditAdapter(
    /**
     * 宿主
     */
    private val activity: Activity,
    private val operateClick: OnOperationClickListener?,
    /**
     * 资源数据集
     */
    private val items: MutableList<TextTag>,
    /**
     * 宿主rv
     */
    private val rvItems: RecyclerView
) : BaseRecyclerAdapter<TextTag, ContainerViewHolder>(activity) {

    /**
     * 每种元素个数
     */
    private var titleCount = 0
    private var textCount = 0
    /**
     * imageCount and videoCount are public because ArticleEditFragment subtracts them from the
     * limits to cap how many files the selector may return. Each count changes only in
     * addNewMedia, the remove listener and updateCount, so items inserted any other way go
     * uncounted.
     */
    var imageCount = 0
    var videoCount = 0

    /**
     * 最多支持元素个数
     */
    private var titleLimit = 100
    private var textLimit = 100
    /**
     * These are the defaults until setConfig runs. The popup disables an option only when a count
     * equals its limit exactly.
     */
    var imageLimit = 100
    var videoLimit = 20

    private val inflater = LayoutInflater.from(activity)

    /**
     * 点击添加资源
     */
    private val addListener = View.OnClickListener {
        // The position comes from the keyed tag written at bind time. It is correct only because
        // every insert and removal is followed by notifyDataSetChanged, which rebinds all tags.
        val pos = it.getTag(R.id.id_view_position) as Int
        showOperations(it, pos)
    }

    /**
     * 删除指定item
     */
    private val removeListener = View.OnClickListener {
        // The tag is read before the item is removed, then the matching count is lowered. Subtitle
        // rows use titleCount, and removing any other tag changes no count.
        val pos = it.getTag(R.id.id_view_position) as Int
        val tagOrigin = items[pos].tag
        items.removeAt(pos)
        notifyDataSetChanged()

        when (tagOrigin) {
            "image" -> {
                imageCount--
            }
            "video" -> {
                videoCount--
            }
            "text" -> {
                textCount--
            }
            "subtitle" -> {
                titleCount--
            }
        }
        // Lets the host record that the article was modified.
        operateClick?.onItemRemoved()
    }

    /**
     * 点击媒体预览或拍摄
     */
    private val mediaClickListener = View.OnClickListener { clickView ->
        val pos = clickView.getTag(R.id.id_view_position) as Int
        // add is false here: the tap is on an existing media row, so the host replaces that row
        // instead of inserting a new one.
        val item = items[pos]
        operateClick?.onTakeMedia(clickView, pos, item.tag, false)
    }

    /**
     * Limits come from the JSON stored under "activity_config" when it exists; otherwise the
     * defaults above stay in place.
     */
    init {
        // 最大支持item数(初始数据)
        val activityConfig =
            AppContext.locator.storageManager.stableStorage().getString("activity_config")
        if (activityConfig != null) {
            val activityConfigResponse =
                GsonUtils.fromJson(activityConfig, ActivityConfigResponse::class.java)
            setConfig(activityConfigResponse)
        }
    }

    /**
     * 设置添加或删除按钮
     *
     * @param aChild 添加按钮
     * @param rChild 删除按钮
     * @param pos 位置
     */
    private fun setAddAndRemove(aChild: View, rChild: View?, pos: Int) {
        // The position goes into the keyed tag that the listeners read, and the plain tag gets the
        // marker that findViewWithTag looks up. A row that is only rebound keeps both tags
        // current.
        aChild.setTag(R.id.id_view_position, pos)
        aChild.setOnClickListener(addListener)
        aChild.tag = "add"

        if (rChild != null) {
            rChild.setTag(R.id.id_view_position, pos)
            rChild.setOnClickListener(removeListener)
            rChild.tag = "remove"
        }
    }

    /**
     * 设置插入位置的图标
     *
     * @param resourcesId 资源id
     * @param tvItem 位置view
     */
    private fun setDrawableTop(resourcesId: Int, tvItem: TextView) {
        // The drawable is bounded to 36 dp square, because setCompoundDrawables draws with the
        // bounds the drawable already has.
        val drawable: Drawable = context.resources.getDrawable(resourcesId) // 设置顶部图片
        drawable.setBounds(
            0,
            0,
            36f.dp.toInt(),
            36f.dp.toInt()
        ) // 设置边界
        tvItem.setCompoundDrawables(null, drawable, null, null)
    }

    override fun getList(): MutableList<TextTag> {
        return items
    }

    override fun getItem(position: Int): TextTag {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * 根据不同的item类型
     * 返回不同的ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContainerViewHolder {
        // Image and video share one layout. Any other view type, including -1 from an unknown tag,
        // gets the empty layout.
        return when (viewType) {
            TEXT_TITLE -> {
                val view =
                    inflater.inflate(R.layout.publish_layout_article_type_title, parent, false)
                ContainerViewHolder(view)
            }
            TEXT_SUBTITLE -> {
                val view = inflater.inflate(
                    R.layout.publish_layout_article_type_subtitle,
                    parent,
                    false
                )
                ContainerViewHolder(view)
            }
            TEXT_NORMAL -> {
                val view = inflater.inflate(
                    R.layout.publish_layout_article_type_content,
                    parent,
                    false
                )
                ContainerViewHolder(view)
            }
            TEXT_IMAGE, TEXT_VIDEO -> {
                val view = inflater.inflate(
                    R.layout.publish_layout_article_type_media,
                    parent,
                    false
                )
                ContainerViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(
                    R.layout.publish_layout_article_type_empty,
                    parent,
                    false
                )
                ContainerViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: ContainerViewHolder, position: Int) {
        val item = items[position]
        when (getItemViewType(position)) {
            // The title is edited in place, unlike subtitles and text, which open a separate
            // editor.
            TEXT_TITLE -> {
                // 主标题
                val editText = holder.getView<AppCompatEditText>(R.id.etActivityTitle)
                // 初始赋值
                editText.setText(item.content)
                // 初始化计数器
                val tvCount =
                    holder.getView<AppCompatTextView>(R.id.tvRight1).also {
                        it.text = "${item.content.length}/20"
                    }
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    // Each keystroke stores the text on the item, tells the host (which marks the
                    // article modified and copies the text into row 0) and refreshes the counter.
                    override fun afterTextChanged(s: Editable?) {
                        item.text = s.toString()
                        operateClick?.onItemTitleChanged(item.text)
                        tvCount.text = "${item.content.length}/20"
                    }
                })
                // 拦截回车键
                editText.setOnEditorActionListener { _, _, keyEvent ->
                    keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER
                }

                // 获取焦点时光标移到末尾
                fun abnormalHide() {
                    (editText.text?.length ?: 0).let { length ->
                        if (length < 0) return
                        editText.setSelection(length)
                    }
                }
                runCatching {
                    editText.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            abnormalHide()
                        }
                    }
                }

                val addView = holder.getView<AppCompatImageView>(R.id.ivAddItem1)
                // The title row gets an add button but no remove button, so the title cannot be
                // deleted from the list.
                setAddAndRemove(addView, null, position)
            }
            TEXT_SUBTITLE -> {
                // 子标题
                holder.getView<AppCompatTextView>(R.id.etSubtitle).apply {
                    text = item.content
                    // The tap opens the external editor with add set to false, so the result
                    // replaces this row's text.
                    setOnClickListener {
                        operateClick?.onTextAction(
                            text.toString(),
                            "subtitle",
                            position,
                            false
                        )
                    }
                }
                // Runs on every bind, so the host's preview button follows the current items.
                operateClick?.onItemContentChanged()

                // 输入指示
                holder.getView<AppCompatTextView>(R.id.tvRight2).text =
                    "${item.content.length}/20"

                val addView = holder.getView<AppCompatImageView>(R.id.ivAddItem2)
                val removeView = holder.getView<AppCompatImageView>(R.id.ivRemoveItem2)
                setAddAndRemove(addView, removeView, position)

                showOrHide(addView, removeView)
            }
            TEXT_NORMAL -> {
                // 正文
                val text = holder.getView<AppCompatTextView>(R.id.etContent).apply {
                    this.text = item.content
                }
                operateClick?.onItemContentChanged()

                // 当输入接近5000字
                if (item.content.length >= 4500) {
                    // Example: at 4600 characters the counter shows 4600/5000. Below 4500 it is
                    // hidden.
                    val v = holder.getView<AppCompatTextView>(R.id.tvRight3)
                    if (v.visibility == View.GONE) {
                        holder.getView<AppCompatTextView>(R.id.tvRight3).show()
                    }
                    holder.getView<AppCompatTextView>(R.id.tvRight3).text =
                        "${item.content.length}/5000"
                } else {
                    val v = holder.getView<AppCompatTextView>(R.id.tvRight3)
                    if (v.visibility == View.VISIBLE) {
                        holder.getView<AppCompatTextView>(R.id.tvRight3).hide()
                    }
                }

                text.setOnClickListener {
                    operateClick?.onTextAction(
                        holder.getView<AppCompatTextView>(R.id.etContent)
                            .text.toString(), "text", position, false
                    )
                }

                val addView = holder.getView<AppCompatImageView>(R.id.ivAddItem3)
                val removeView = holder.getView<AppCompatImageView>(R.id.ivRemoveItem3)
                setAddAndRemove(addView, removeView, position)

                showOrHide(addView, removeView)
            }
            TEXT_IMAGE -> {
                // 页面UI一致，设置图片
                if (!TextUtils.isEmpty(item.content)) {
                    // Content holds the image path or URL to show. When it is empty, no load is
                    // started.
                    ImageLoader2.getInstance()
                        .display(holder.getView<ShapeableImageView>(R.id.ivCover), item.content)
                }
                val ivCover = holder.getView<ShapeableImageView>(R.id.ivCover)
                ivCover.setRoundCorner(12f.dp)
                val playIv = holder.getView<AppCompatImageView>(R.id.ivPlay)
                // The play icon is hidden because image and video rows share one layout.
                playIv.hide()

                val addView = holder.getView<AppCompatImageView>(R.id.ivAddItem4)
                val removeView = holder.getView<AppCompatImageView>(R.id.ivRemoveItem4)
                setAddAndRemove(addView, removeView, position)

                // 添加图片监听预览
                holder.getView<ImageView>(R.id.ivCover).setTag(
                    R.id.id_view_position,
                    position
                )
                // The position is also stored on the cover view, because mediaClickListener reads
                // it from the clicked view, not from the add button.
                holder.getView<ShapeableImageView>(R.id.ivCover).click {
                    mediaClickListener.onClick(it)
                }

                showOrHide(
                    holder.getView(R.id.ivAddItem4),
                    holder.getView(R.id.ivRemoveItem4)
                )
            }
            TEXT_VIDEO -> {
                if (!TextUtils.isEmpty(item.content)) {
                    ImageLoader2.getInstance()
                        .display(holder.getView<ShapeableImageView>(R.id.ivCover), item.content)
                }
                val ivCover = holder.getView<ShapeableImageView>(R.id.ivCover)
                ivCover.setRoundCorner(12f.dp)

                val addView = holder.getView<AppCompatImageView>(R.id.ivAddItem4)
                val removeView = holder.getView<AppCompatImageView>(R.id.ivRemoveItem4)
                setAddAndRemove(addView, removeView, position)

                // 设置视频相关
                if (TextUtils.isEmpty(item.content)) {
                    // The play icon appears only once the video row has content.
                    holder.getView<AppCompatImageView>(R.id.ivPlay).hide()
                } else {
                    holder.getView<AppCompatImageView>(R.id.ivPlay).show()
                }

                holder.getView<ImageView>(R.id.ivCover).setTag(
                    R.id.id_view_position,
                    position
                )
                holder.getView<ShapeableImageView>(R.id.ivCover).click {
                    mediaClickListener.onClick(it)
                }

                holder.getView<AppCompatImageView>(R.id.ivPlay).setTag(
                    R.id.id_view_position,
                    position
                )
                // The cover and the play icon both open the same handler with the same position.
                holder.getView<AppCompatImageView>(R.id.ivPlay).click {
                    mediaClickListener.onClick(it)
                }

                showOrHide(
                    holder.getView(R.id.ivAddItem4),
                    holder.getView(R.id.ivRemoveItem4)
                )

            }
        }
    }

    /**
     * Must agree with the view-type branches in onCreateViewHolder and onBindViewHolder. The -1
     * for an unknown tag, such as the trailing space item, matches no bind branch, so that row is
     * left as inflated.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].tag) {
            "title" -> {
                TEXT_TITLE
            }
            "subtitle" -> {
                TEXT_SUBTITLE
            }
            "text" -> {
                TEXT_NORMAL
            }
            "image" -> {
                TEXT_IMAGE
            }
            "video" -> {
                TEXT_VIDEO
            }
            else -> {
                -1
            }
        }
    }

    /**
     * 移动item
     */
    fun itemMove(fromPosition: Int, toPosition: Int) {
        // Called while dragging, and only the moved row is notified. The position tags on other
        // rows stay stale until the fragment rebinds everything when the drag completes.
        val v = items[fromPosition]
        items.removeAt(fromPosition)
        items.add(toPosition, v)
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * 更新config数据
     */
    fun setConfig(config: ActivityConfigResponse) {
        // The config field title sets titleLimit, which is compared with titleCount, the subtitle
        // count.
        imageLimit = config.img
        videoLimit = config.video
        textLimit = config.text
        titleLimit = config.title
    }

    /**
     * 添加按钮控制元素选择列表
     */
    @SuppressLint("InflateParams")
    internal fun showOperations(v: View, pos: Int) {

        // isResumed is cleared in the fragment's onPause, so a delayed call that arrives after the
        // page has left does nothing.
        if (!isResumed) {
            return
        }

        // 隐藏输入法
        KeyboardUtils.hideSoftInput(activity)

        // Example: a 2340 px screen, the button top at y 1900, a 35 dp bar of 105 px at 3x
        // density, no navigation bar and a 165 px margin give space 170 px. The 110 dp popup (330
        // px) does not fit below, so visible is false.
        val location = intArrayOf(0, 0)
        v.getLocationOnScreen(location)
        val other = location[1]
        val width = ScreenUtils.getAppScreenWidth()
        val curHeight = if (DisplayAdapter.isCustomScale()) 130.dp else 110.dp
        val margin = 55.dp
        val navigationHeight = BottomNaviBarUtils.getNavigationHeight(activity)
        val bar = if (DisplayAdapter.isCustomScale()) 45 else 35
        val btmNavHeight = bar.dp

        val space =
            ScreenUtils.getScreenHeight() - other - btmNavHeight - navigationHeight - margin

        val visible = space >= curHeight

        // Once the list can scroll no further, the popup opens above the button instead.
        if (!visible && rvItems.canScrollVertically(1)) {
            // 处理位置: room for the popup plus 10 dp (120 dp, or 140 dp under the custom scale)
            rvItems.scrollBy(0, curHeight + 10.dp - space)

            // 延时处理点击
            rvItems.postDelayed({
                if (!isResumed) {
                    return@postDelayed
                }
                // After a full scroll the new space equals curHeight plus 10 dp, which is enough
                // to open below. After a partial scroll the list can scroll no further. Either way
                // the second call shows the popup, so the recursion ends.
                showOperations(v, pos)
            }, 300L)
            return
        }

        val popView =
            inflater.inflate(R.layout.publish_layout_popup_article_materials, null)
        // A focusable popup as wide as the app screen and curHeight tall.
        val popupWindow = PopupWindow(popView, width, curHeight, true)

        Logger.debug(
            StringBuilder().apply {
                append(">>>>")
                append("btmNavHeight")
                append("=")
                append(navigationHeight)
                append(",")
                append("space")
                append("=")
                append(space)
                append(",")
                append("other")
                append("=")
            }.append(other)
                .toString()
        )

        // With outside touches enabled and a transparent background, tapping outside dismisses the
        // popup.
        popupWindow.apply {
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        val tvTitle = popView.findViewById<TextView>(R.id.tvMenu1)
        val tvSubtitle = popView.findViewById<TextView>(R.id.tvMenu2)
        val tvImage = popView.findViewById<TextView>(R.id.tvMenu3)
        val tvVideo = popView.findViewById<TextView>(R.id.tvMenu4)
        val ivPopBg = popView.findViewById<ImageView>(R.id.ivPopBg)
        val llMenuBg = popView.findViewById<LinearLayout>(R.id.llMenus)

        // tvTitle inserts a subtitle and tvSubtitle inserts a text block, as their click handlers
        // below show; the image and video icons follow.
        setDrawableTop(R.drawable.app_base_icon_menu_subtitle, tvTitle)
        setDrawableTop(R.drawable.app_base_ic_menu_content, tvSubtitle)
        setDrawableTop(R.drawable.app_base_icon_menu_image, tvImage)
        setDrawableTop(R.drawable.app_base_icon_menu_video, tvVideo)

        // The disabled icon only signals the limit; each click handler checks the same equality
        // again and shows a message instead of acting.
        if (titleCount == titleLimit) {
            setDrawableTop(R.drawable.app_base_icon_menu_subtitle_disable, tvTitle)
        }

        if (textCount == textLimit) {
            setDrawableTop(R.drawable.app_base_icon_menu_content_disable, tvSubtitle)
        }

        if (imageCount == imageLimit) {
            setDrawableTop(R.drawable.app_base_icon_menu_image_disable, tvImage)
        }

        if (videoCount == videoLimit) {
            setDrawableTop(R.drawable.app_base_icon_menu_video_disable, tvVideo)
        }

        if (DisplayAdapter.isCustomScale()) {
            (ivPopBg.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = 130.dp
                this.width = 340.dp
            }
        }

        (llMenuBg.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = 10.dp
            if (DisplayAdapter.isCustomScale()) {
                this.width = 310.dp
            }
        }

        // 点击添加子标题
        tvTitle.onClick {
            // 已达到最大数量
            if (titleCount == titleLimit) {
                BaseTipsManager.showMessage("已超最大限制")
                return@onClick
            }
            popupWindow.dismiss()
            // Inserts an empty row just after the tapped one, then opens the editor with add set
            // to true. The fragment writes the edited text back at pos + 1.
            addNewMedia("", pos + 1, "subtitle")
            operateClick?.onTextAction("", "subtitle", pos + 1, true)
        }
        // 点击添加内容
        tvSubtitle.onClick {
            if (textCount == textLimit) {
                BaseTipsManager.showMessage("已超最大限制")
                return@onClick
            }
            popupWindow.dismiss()
            addNewMedia("", pos + 1, "text")
            operateClick?.onTextAction("", "text", pos + 1, true)
        }
        // 点击图片
        tvImage.onClick {
            if (imageCount == imageLimit) {
                BaseTipsManager.showMessage("已超最大限制")
                return@onClick
            }
            popupWindow.dismiss()
            // Nothing is inserted here. onTakeMedia with add set to true makes the fragment insert
            // the picked files after pos.
            operateClick?.onTakeMedia(
                v,
                pos,
                "image",
                true
            )
        }
        // 点击视频
        tvVideo.onClick {
            if (videoCount == videoLimit) {
                BaseTipsManager.showMessage("已超最大限制")
                return@onClick
            }
            popupWindow.dismiss()
            operateClick?.onTakeMedia(
                v,
                pos,
                "video",
                true
            )
        }

        // 适配不同版本showAsDropDown
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Below Android N the popup is placed with showAsDropDown on its own content view;
            // from N on, showAtLocation takes the screen y directly. When visible, y is the button
            // top plus btmNavHeight; otherwise it is curHeight above the button top.
            if (visible) {
                popupWindow.showAsDropDown(popView, 0, other + btmNavHeight)
            } else {
                popupWindow.showAsDropDown(popView, 0, other - curHeight)
            }
        } else if (visible) {
            popupWindow.showAtLocation(
                popView,
                Gravity.NO_GRAVITY,
                0,
                other + btmNavHeight
            )
        } else {
            popupWindow.showAtLocation(
                popView,
                Gravity.NO_GRAVITY,
                0,
                other - curHeight
            )
        }
    }

    /**
     * 显示操作按钮组
     */
    private fun showOrHide(addView: View, removeView: View) {
        // Both buttons are shown on every bind, so a recycled row never keeps them hidden.
        addView.show()
        removeView.show()
    }

    /**
     * 更新文本框的内容
     */
    fun updateTextItem(index: Int, content: String) {
        // Only the text changes; the counts are untouched because the tag stays the same.
        items[index].text = content
        notifyItemChanged(index)
    }

    /**
     * 添加新的内容元素
     *
     * @param localId 本地资源id
     * @param index 位置
     * @param tag 类型
     * @param content 内容
     */
    fun addNewMedia(localId: String, index: Int, tag: String, content: String = "", width: Int = 0, height: Int = 0) {
        // Media put content into url and text kinds put it into text. The index must be between 0
        // and items.size, or add throws.
        when {
            tag != "subtitle" && tag != "text" -> {
                // 添加图片或视频
                items.add(
                    index,
                    TextTag(
                        tag = tag,
                        url = content,
                        width = width,
                        height = height,
                        localId = localId
                    )
                )
            }
            else -> {
                // 添加文字或子标题
                items.add(
                    index,
                    TextTag(
                        text = content,
                        tag = tag,
                        width = width,
                        height = height,
                        localId = localId
                    )
                )
            }
        }
        // notifyDataSetChanged rebinds every row, so the rows after the new one show their own items
        // and position tags.
        notifyDataSetChanged()

        // Counts rise only after the insertion succeeds. A tag outside these four kinds is
        // inserted but not counted.
        when (tag) {
            "image" -> {
                imageCount++
            }
            "video" -> {
                videoCount++
            }
            "text" -> {
                textCount++
            }
            "subtitle" -> {
                titleCount++
            }
        }
        operateClick?.onItemContentChanged()
        // ArticleEditFragment's scrollToBottom has an empty body.
        operateClick?.scrollToBottom(index)
    }

    /**
     * 更新图片或视频资源
     */
    fun updateMedia(
        localId: String,
        index: Int,
        content: String,
        width: Int = 0,
        height: Int = 0,
        view: View?
    ) {

        // Captured before it is overwritten: an empty old url means the slot was an empty
        // placeholder. Only then, and only when a row view is given, does the add popup reopen 500
        // ms later.
        val oldSource = items[index].url

        items[index].also {
            it.localId = localId
            it.url = content
            it.width = width
            it.height = height

            // 重置已有的url
            it.id = ""
            it.coverURL = ""
            it.thumb = ""
            it.firstFrame = ""
        }

        // Counts stay the same because the item keeps its tag.
        notifyItemChanged(index)
        operateClick?.onItemContentChanged()
        if (view != null && TextUtils.isEmpty(oldSource)) {
            // Searches only inside the row view the caller passed in.
            val addBtn = view.findViewWithTag<View>("add")
            view.postDelayed({
                showOperations(addBtn, index)
            }, 500L)
        }
    }

    /**
     * 是否允许预览
     */
    fun allowPreview(): Boolean {
        // Needs a non-empty title plus at least one item that is not empty, not a title and not
        // the space item, the same rule as canSave in the fragment.
        val title = items.find {
            it.isTitle && !it.isEmptyItem
        }
        val content = items.find {
            !it.isEmptyItem && !it.isTitle && !it.isSpace
        }
        return title != null && content != null
    }

    /**
     * 添加新的item集
     */
    fun addNewItems(newItems: MutableList<TextTag>) {
        this.items.addAll(newItems)
        // Only the new items are counted; the ones already in the list were counted when they came in.
        updateCount(newItems)
        notifyDataSetChanged()
    }

    /**
     * 外部刷新，计数器
     *
     * @param items 元素列表
     */
    fun updateCount(items: MutableList<TextTag>) {
        // Adds to the current counts, so passing the same items twice counts them twice.
        items.forEach {
            when (it.tag) {
                "image" -> {
                    imageCount++
                }
                "video" -> {
                    videoCount++
                }
                "text" -> {
                    textCount++
                }
                "subtitle" -> {
                    titleCount++
                }
                else -> {}
            }
        }
    }

    /**
     * Set by the fragment's onResume and cleared by its onPause; showOperations returns at once
     * while this is false.
     */
    var isResumed: Boolean = true

    /**
     * 自动显示操作弹框
     */
    fun showOperationsAuto(v: View?, index: Int) {
        v?.let {
            // A null row, for example one not laid out yet, skips the popup.
            showOperations(v.findViewWithTag<View>("add"), index)
        }
    }

    companion object {
        /**
         * View types returned by getItemViewType for the tags title, subtitle, text, image and
         * video.
         */
        private const val TEXT_TITLE = 0
        private const val TEXT_SUBTITLE = 1
        private const val TEXT_NORMAL = 2
        private const val TEXT_IMAGE = 3
        private const val TEXT_VIDEO = 4
    }
}
