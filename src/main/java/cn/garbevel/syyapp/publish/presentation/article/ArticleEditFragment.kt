/*
 * Runs the article editor. It loads or creates an XngArticle, passes its TextTag items plus a
 * trailing "space" item to ArticleEditAdapter, and answers the adapter's callbacks by opening the
 * text editor or the media selector. Results arrive asynchronously: edited text on
 * "receiver_edit_text", a new cover on "article_cover_updated", and picked media through the
 * selector listener. Each result uses the index, type and add fields stored by the call that
 * opened it. On leaving, articleModified and needShowSaveDialog decide whether
 * showSaveConfirmDialog offers to save.
 */
package cn.garbevel.syyapp.publish.presentation.article

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cn.garbevel.library.net_lib.utils.etag.showMessageDialog
import cn.garbevel.syyapp.publish.R
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.router.XngArticle
import com.blankj.utilcode.util.ColorUtils
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.common.permission.PermissionRequester
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.publish.PublishNavigator
import cn.garbevel.syyapp.publish.common.MixPublishDataViewModel
import cn.garbevel.syyapp.publish.data.TextEditData
import cn.garbevel.syyapp.publish.event.PublishEventBus
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.app.fragment.tools.argument
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.fitText
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.setSize
import com.android.base.utils.common.EmptyResult
import com.android.base.utils.common.WithData
import com.android.sdk.mediaselector.common.MediaTakeListener
import com.app.base.common.AppEventCenter
import com.app.base.article.PublishArticleViewModel
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.TextTag
import com.app.base.getStore
import com.app.base.livedata.base.LiveBusHolder
import com.android.base.app.aac.observeNew
import com.app.base.utils.NotificationsUtils
import com.app.base.widget.AppNavigationBar
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing.model.entity.impl.ImageMedia
import com.bilibili.boxing.model.entity.impl.VideoMedia
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import dagger.hilt.android.AndroidEntryPoint
import app.log.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.bribevan.widget.common.XngTextView
import javax.inject.Inject

fun newArticleEditFragment(isEdit: Boolean, article: XngArticle?) = ArticleEditFragment().apply {
    arguments = bundleOf("isEdit" to isEdit, "article" to article)
}

/**
 * Matches by simple class name among the activity's currently added fragments.
 */
fun isFragmentInStack(activity: FragmentActivity, fragmentName: String): Boolean {
    return activity.supportFragmentManager.fragments.firstOrNull {
        it::class.java.simpleName == fragmentName
    } != null
}

/**
 * The same rule as ArticleEditAdapter.allowPreview: a non-empty title plus one item that is not a
 * title, not empty and not the space item.
 */
fun canSave(article: XngArticle, showToast: Boolean = true): Boolean {
    val realTitle = article.content.firstOrNull {
        it.isTitle && !it.isEmptyItem
    }

    val realContent = article.content.firstOrNull {
        !it.isTitle && !it.isEmptyItem && !it.isSpace
    }

    val canSave = realTitle != null && realContent != null
    if (!canSave && showToast) {
        BaseTipsManager.showMessage("文章内容不能为空")
    }

    return canSave
}

/**
 * When isEdit is true the result is true for any non-null article, because the contentList test
 * accepts both empty and non-empty lists. Otherwise both a title and real content are needed. A
 * null article gives false.
 */
fun needShowSaveDialog(article: XngArticle?, isEdit: Boolean): Boolean {
    var needShowSaveDialog = false
    if (article != null) {
        val title = article.content.firstOrNull {
            it.isTitle && !it.isEmptyItem
        }
        val contentList = article.content.filter {
            !it.isTitle && !it.isEmptyItem && !it.isSpace
        }
        if (isEdit) {
            needShowSaveDialog = title != null || contentList.isNotEmpty() ||
                    contentList.isEmpty()
        } else {
            if (title != null && contentList.isNotEmpty()) {
                needShowSaveDialog = true
            }
        }
    }

    return needShowSaveDialog
}

/**
 * Declining always leaves, and saving leaves only when needBack is set. The exit finishes the
 * activity when fromPost2Article() is true, pops one entry when isBack is set, and otherwise pops
 * back to and including ArticleMainFragment. The save or cancel callback runs before the exit.
 */
fun FragmentActivity.showSaveConfirmDialog(
    article: XngArticle,
    isBack: Boolean,
    needBack: Boolean,
    save: (XngArticle) -> Unit,
    cancel: () -> Unit
) {
    val activity = this
    activity.showMessageDialog {
        contentText = "是否保存文章？"
        setNegativeText("不保存")
        setOnCancel {
            it.dismiss()
            cancel()

            if (article.fromPost2Article()) {
                activity.finish()
            } else {
                if (isBack) {
                    activity.supportFragmentManager.popBackStack()
                } else {
                    activity.supportFragmentManager.popBackStackImmediate(
                        ArticleMainFragment::class.java.name,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
            }
        }
        positiveText = "保存"
        positiveColor = ColorUtils.getColor(R.color.app_main_b1)
        setOnConfirm {
            it.dismiss()
            save(article)
            if (needBack) {
                if (article.fromPost2Article()) {
                    activity.finish()
                } else {
                    if (isBack) {
                        activity.supportFragmentManager.popBackStack()
                    } else {
                        activity.supportFragmentManager.popBackStackImmediate(
                            ArticleMainFragment::class.java.name,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                    }
                }
            }
        }
    }
}

/**
 * 编辑文章
 */
@AndroidEntryPoint
class ArticleEditFragment : Hilt_ArticleEditFragment(), OnOperationClickListener {

    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    @Inject
    lateinit var mNavigator: PublishNavigator

    /**
     * Set by edits, removals, moves, media picks and a new cover; a brand-new article starts with
     * it true. Leaving asks to save only while it is set.
     */
    private var articleModified: Boolean = false

    @Inject
    lateinit var appEventCenter: AppEventCenter

    @Inject
    lateinit var appDataSource: AppDataSource

    /**
     * Uses the same application-wide store as ArticleCoverChangedFragment, so both fragments work
     * with one PublishArticleViewModel.
     */
    private val viewModel: PublishArticleViewModel by ViewModelLazy(
            PublishArticleViewModel::class,
            { getStore().viewModelStore },
            { defaultViewModelProviderFactory }
    )

    /**
     * Scoped to the activity, so it outlives this fragment.
     */
    private val postViewModel: MixPublishDataViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Lazy so that requireView() runs only after the view exists; the adapter is first used in
     * onViewPrepared.
     */
    private val mAdapter: ArticleEditAdapter by lazy {
        ArticleEditAdapter(
                requireActivity(),
                this@ArticleEditFragment,
                arrayListOf(),
                requireView().findViewById(R.id.rvArticleEditItems)
        )
    }

    /**
     * index, type and add remember which row, which kind and whether to insert for the editor or
     * selector opened last. A second request before the first result returns overwrites them.
     */
    private var article: XngArticle? by FragmentArgumentDelegate("article")
    private var isEdit: Boolean by argument("isEdit")
    private var index: Int = 0
    private var type = ""
    private var add: Boolean = false

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        val nav: AppNavigationBar = view.findViewById(R.id.appNavBar)
        //1.nav bar
        nav.showBackIcon(false)
        nav.showLeftText(true)
        nav.setLeftText("取消")
        // The right item calls checkCloseOrBackPress with true, which pops one entry; the left
        // item calls it with false, which pops to and including ArticleMainFragment.
        nav.setOnNavBarRightClickListener {
            checkCloseOrBackPress(true)
        }
        nav.rightTextView.fitText()
        nav.showRightIcon(true)
        nav.setRightIcon(R.drawable.publish_ic_close_article)
        if (DisplayAdapter.isCustomScale()) {
            nav.rightIcon.setSize(DimenUtils.dp(120), DimenUtils.dp(70))
        }
        nav.setOnNavBarLeftClickListener {
            checkCloseOrBackPress(false)
        }
        //2.bottom view buttons
        setPreViewBtnEnable(false)
        // Preview drops the space item and validates the rest. It then replaces the article
        // content with the cleaned list and gives the article a local id if it has none.
        view.findViewById<XngTextView>(R.id.tvPreview).onClick {
            val list = mAdapter.list
                    .filter { item -> item.tag != "space" }
                    .let { list -> checkArticle(list) }
            if (list.isEmpty()) {
                return@onClick
            }
            article?.let { mArticle ->
                mArticle.apply {
                    this.content.clear()
                    this.content.addAll(list)
                    if (this.localId.isEmpty()) {
                        this.localId = DimenUtils.createLocalId()
                    }
                }
                mNavigator.openArticlePreview(mArticle, isEdit, articleModified = articleModified)
            }
        }
        //3.setup article items
        setupList()
        //4.reset button status
        setPreViewBtnEnable(needShowSaveDialog(article!!, isEdit))
        //5.livedata
        subscribeViewModel()
    }

    /**
     * Left empty; addNewMedia calls it after every insert.
     */
    override fun scrollToBottom(index: Int) {
    }

    /**
     * Replaces the article with the loaded copy. A leading image becomes the cover and is removed
     * from the content, then the space item is appended before the items reach the adapter.
     */
    private fun getArticleDetail() {
        postViewModel.getArticleDetail(article!!.id) { mArticle, result ->
            if (result) {
                article = mArticle
                article?.let { nonNullArticle ->
                    val list = mutableListOf<TextTag>()
                    val firstTag = nonNullArticle.content.firstOrNull()
                    if (firstTag != null && firstTag.isImage) {
                        nonNullArticle.cover = firstTag
                        nonNullArticle.content.remove(firstTag)
                    }
                    nonNullArticle.content.add(TextTag("space"))
                    list.addAll(nonNullArticle.content)
                    mAdapter.addNewItems(list)
                }

                setPreViewBtnEnable(needShowSaveDialog(article!!, isEdit))
            }
        }
    }

    override fun provideLayout(): Any = R.layout.publish_fragment_article_edit

    /**
     * Only the alpha changes. The preview click still runs, and checkArticle rejects incomplete
     * content.
     */
    private fun setPreViewBtnEnable(enable: Boolean) {
        requireView().findViewById<View>(R.id.tvPreview).apply {
            if (enable) {
                alpha = 1.0f
            } else {
                alpha = 0.3f
            }
        }
    }

    private fun setupList() {
        //set recycler view
        requireView().findViewById<RecyclerView>(R.id.rvArticleEditItems).apply {
            layoutManager = this@ArticleEditFragment.layoutManager
            adapter = mAdapter
        }
        // The block reads id, localId, content and cover from the article as its receiver. An
        // EmptyResult leads to a new blank article in the when below.
        val loadResult = DimenUtils.loadArticle(article) {
            this@ArticleEditFragment.isEdit = true
            // A server id without a local id loads details from the server; everything else is
            // treated as a local draft.
            if (id.isNotEmpty() && localId.isEmpty()) {
                //详情
                getArticleDetail()
            } else {
                //草稿箱
                syncTitleData()
                //check error items
                val cover = this.cover?.url ?: ""
                // Collects empty items and local media whose file no longer exists, then removes
                // them from content, clearing the cover if it pointed at a missing file. Example:
                // a draft whose cover is an image at a deleted path loses both that item and its
                // cover.
                content.mapNotNull { mTag ->
                    when {
                        mTag.isEmptyItem -> mTag
                        (mTag.isMedia && mTag.isLocalMedia) -> {
                            if (!FileUtils.isFileExists(mTag.url)) {
                                if (mTag.url == cover && cover.isNotEmpty()) {
                                    this.cover = null
                                }
                                mTag
                            } else {
                                null
                            }
                        }
                        else -> null
                    }
                }.apply {
                    if (this.isNotEmpty()) {
                        this@loadArticle.content.removeAll(this)
                    }
                }
                // The space item is always appended last; lists built from the adapter filter it
                // out again.
                article!!.content.add(TextTag("space"))
                mAdapter.addNewItems(article!!.content)
            }
        }
        when (loadResult) {
            is EmptyResult -> {
                // A new article starts as modified and not in edit mode, with a fresh local id.
                articleModified = true
                isEdit = false
                article = XngArticle(localId = DimenUtils.createLocalId())
                article!!.syncTitleData()
                article!!.content.add(TextTag("space"))
                mAdapter.addNewItems(article!!.content)
            }
            is WithData<*> -> loadResult.data
        }
        // Drags notify one row at a time. On completion the whole list is rebound so that every
        // row's position tag is current again.
        val callback = ItemDragCallback(mAdapter, object : ItemDragCallback.OnMoveCompleteListener {
            override fun onMoveComplete() {
                articleModified = true
                mAdapter.notifyDataSetChanged()
            }
        })
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(requireView().findViewById(R.id.rvArticleEditItems))
    }

    override fun getPageName(): String = DimenUtils.pageName(this)

    /**
     * Back behaves like the right nav item.
     */
    override fun handleBackPress(): Boolean {
        checkCloseOrBackPress(true)
        return true
    }

    override fun onItemContentChanged() {
        setPreViewBtnEnable(mAdapter.allowPreview())
    }

    override fun onItemRemoved() {
        articleModified = true
    }

    /**
     * Copies the title into item 0 when that item is the title row. An empty list makes getItem
     * throw, and the catch logs it.
     */
    override fun onItemTitleChanged(text: String) {
        articleModified = true
        setPreViewBtnEnable(mAdapter.allowPreview())
        try {
            val titleTag = mAdapter.getItem(0) as TextTag
            if (titleTag.isTitle) {
                titleTag.text = text
            }
        } catch (e: Exception) {
            Logger.error("error: $e")
        }
    }

    /**
     * Blocks delayed popups and moves focus to the root view.
     */
    override fun onPause() {
        super.onPause()
        mAdapter.isResumed = false
        requireView().findViewById<View>(R.id.clRootView).requestFocus()
    }

    override fun onResume() {
        super.onResume()
        mAdapter.isResumed = true
    }

    /**
     * The selector cap is what remains, for example an imageLimit of 100 with 97 images gives 3.
     * The same cap applies whether the pick adds or replaces.
     */
    override fun onTakeMedia(v: View, position: Int, type: String, add: Boolean) {
        this.index = position
        this.type = type
        this.add = add
        if (hasSDPermission()) {
            if (type == "image") {
                newMediaSelector.instructor().apply {
                    val topLimit = (mAdapter.imageLimit - mAdapter.imageCount)
                    imageMode()
                    setMaxCount(topLimit)
                    start()
                }
            } else {
                newMediaSelector.instructor().apply {
                    val topLimit = (mAdapter.videoLimit - mAdapter.videoCount)
                    videoMode()
                    setMaxCount(topLimit)
                    start()
                }
            }
        } else {
            // Without storage permission this explains first, then requests it. If granted, the
            // same selector setup runs; if denied, a dialog offers the system settings screen.
            DimenUtils.showPermissionDeniedDialog(requireContext()) {
                setTitle("提醒")
                setContentText("当您编辑文章素材时，我们会申请访问您的图库权限")
                setOnConfirm {
                    PermissionRequester.request(
                        this@ArticleEditFragment,
                        arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"),
                        PermissionRequester.Callback {
                            if (it) {
                                if (type == "image") {
                                    newMediaSelector.instructor().apply {
                                        val topLimit = (mAdapter.imageLimit - mAdapter.imageCount)
                                        imageMode()
                                        setMaxCount(topLimit)
                                        start()
                                    }
                                } else {
                                    newMediaSelector.instructor().apply {
                                        val topLimit = (mAdapter.videoLimit - mAdapter.videoCount)
                                        videoMode()
                                        setMaxCount(topLimit)
                                        start()
                                    }
                                }
                            } else {
                                DimenUtils.showPermissionDeniedDialog(requireContext()) {
                                    setCancelable(false)
                                    setCanceledOnTouchOutside(false)
                                    setTitle("无法访问相册")
                                    setContentText("建议前往系统设置，\r\n在 \"权限\" 中打开 \"存储权限\" ")
                                    setPositiveText("去开启")
                                    setOnConfirm {
                                        it.dismiss()
                                        NotificationsUtils.openSetScreen(requireActivity())
                                    }
                                    setOnCancel {
                                        it.dismiss()
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Subtitles get one line, 20 characters and no warning threshold; text gets unlimited lines,
     * 5000 characters and a warning from 4500. These match the counters the adapter shows.
     */
    override fun onTextAction(srcText: String, type: String, index: Int, add: Boolean) {
        val hint: String = when (type) {
            "subtitle" -> "请输入小标题"
            else -> "请输入正文"
        }
        val maxCount: Int = when (type) {
            "subtitle" -> 20
            else -> 5000
        }
        val lines: Int = when (type) {
            "subtitle" -> 1
            else -> Int.MAX_VALUE
        }
        val maxTolerance: Int = when (type) {
            "subtitle" -> 0
            else -> 4500
        }
        val title: String = when (type) {
            "subtitle" -> "编辑小标题"
            else -> "编辑文字"
        }
        this.type = type
        this.index = index
        this.add = add
        mNavigator.openTextEditing(maxCount, lines, maxTolerance, hint, title, srcText, null, 0, true)
    }


    fun subscribeViewModel() {
        // The draft is written to the database only when needShowSaveDialog allows it.
        LiveBusHolder.bus.channel<Boolean>("save_draft").observe(this, Observer {
            if (needShowSaveDialog(article, isEdit)) {
                viewModel.saveArticle2DB(article!!, false)
            }
        })

        // The edited text goes to the row at the stored index. If the edit started from the add
        // popup, the popup reopens on that row 600 ms later so the user can keep adding.
        PublishEventBus.bus.channel<TextEditData>("receiver_edit_text").observeNew(this, Observer { data ->
            mAdapter.getItem(index).let {
                val newText = data.textCharSequence.toString()
                if (it.text != newText) {
                    articleModified = true
                }
                mAdapter.updateTextItem(index, newText)
                if (add) {
                    add = false
                    try {
                        lifecycleScope.launch {
                            delay(600L)
                            val view = this@ArticleEditFragment.layoutManager.findViewByPosition(index)
                            mAdapter.showOperationsAuto(view, index)
                        }
                    } catch (e: Exception) {
                        Logger.error("error: $e")
                    }
                }
            }
        })

        // Only the cover is taken from the posted article; this fragment keeps its own instance.
        PublishEventBus.bus.channel<XngArticle>("article_cover_updated").observe(this, Observer {
            articleModified = true
            article!!.cover = it.cover
        })
    }

    /**
     * Treats position 0 as the title and keeps only subtitles and text with text, and images and
     * videos with a url. It shows a message and returns an empty list when the title is empty or
     * no content remains. Example: [title "A", empty text, image with url] gives [title, image].
     */
    private fun checkArticle(list: List<TextTag>): List<TextTag> {
        val content: MutableList<TextTag> = mutableListOf()
        val titleItem = list.get(0)
        if (titleItem.isTitle && titleItem.text.isEmpty()) {
            BaseTipsManager.showMessage("请先输入标题")
            return arrayListOf()
        }
        if (list.size == 1) {
            BaseTipsManager.showMessage("请点击+插入文章内容")
            return arrayListOf()
        }
        if (list.size >= 2) {
            list.subList(1, list.size).forEach { tag ->
                when {
                    (tag.isSubtitle && tag.text.isNotEmpty()) -> content.add(tag)
                    (tag.isContent && tag.text.isNotEmpty()) -> content.add(tag)
                    (tag.isImage && tag.url.isNotEmpty()) -> content.add(tag)
                    (tag.isVideo && tag.url.isNotEmpty()) -> content.add(tag)
                }
            }
            if (content.isEmpty()) {
                BaseTipsManager.showMessage("请插入文章内容")
                return arrayListOf()
            }
        }
        content.add(0, titleItem)
        return content
    }

    /**
     * Copies the adapter's rows, minus the space item, into the article first, so the save
     * decision sees the current content. Saving still requires canSave.
     */
    private fun checkCloseOrBackPress(isBackAction: Boolean) {
        val list = mAdapter.list.filter { item ->
            item.tag != "space"
        }
        article!!.content.clear()
        article!!.content.addAll(list)
        if (needShowSaveDialog(article, isEdit) && articleModified) {
            checkActivity()?.let {
                it.showSaveConfirmDialog(
                    article!!,
                    isBack = isBackAction,
                    needBack = true,
                    save = { title ->
                        if (canSave(article!!)) {
                            this.viewModel.addPublishArticle(title)
                        }
                    },
                    cancel = {
                        if (article!!.postId.isEmpty()) {
                            this.viewModel.removeArticleFromDB(article!!)
                        }
                    }
                )
            }
        } else {
            if (article!!.fromPost2Article()) {
                checkActivity()?.finish()
            } else if (isBackAction) {
                requireActivity().supportFragmentManager.popBackStack()
            } else {
                // 1 is the value of FragmentManager.POP_BACK_STACK_INCLUSIVE.
                checkActivity()?.supportFragmentManager?.popBackStackImmediate(ArticleMainFragment::class.java.name, 1)
            }
        }
    }

    /**
     * With add set, each Uri is inserted after the tapped row in order, at index + 1 + i. Without
     * add, the row at index is replaced. Every resulting item is passed to uploadMedia.
     */
    private val newMediaSelector = DimenUtils.newMediaSelector(this, object : MediaTakeListener {
        override fun onTakeSuccess(result: List<Uri>, medias: List<BaseMedia>) {
            result.forEachIndexed { i, uri ->
                articleModified = true
                val itemTag = if (add) {
                    val pos = index + 1 + i
                    when (type) {
                        "image" -> {
                            val media = medias[i] as ImageMedia
                            if (media.width != 0 && media.height != 0) {
                                mAdapter.addNewMedia(DimenUtils.createLocalId(), pos, type, uri.path ?: "", media.width, media.height)
                            } else {
                                // When the picker reports a width or height of 0, the size is read
                                // from the file instead.
                                val size = ImageUtils.getSize(uri.path)
                                mAdapter.addNewMedia(DimenUtils.createLocalId(), pos, type, uri.path ?: "", size[0], size[1])
                            }

                        }
                        else -> {
                            val media = medias[i] as VideoMedia
                            mAdapter.addNewMedia(DimenUtils.createLocalId(), pos, type, uri.path ?: "", media.width, media.height)
                        }
                    }
                    // Refresh again, scroll and show the operations only once, after the last insert.
                    // The 500 ms wait gives the row time to be laid out, because
                    // findViewByPosition returns null for a row that has no view yet.
                    if (i == (result.size - 1)) {
                        mAdapter.notifyDataSetChanged()
                        requireView().findViewById<RecyclerView>(R.id.rvArticleEditItems).scrollToPosition(pos)
                        lifecycleScope.launch {
                            delay(500L)
                            val view = layoutManager.findViewByPosition(pos)
                            mAdapter.showOperationsAuto(view, pos)
                        }
                    }

                    // The item just inserted at pos is passed on for upload.
                    mAdapter.getItem(pos)
                } else {
                    // For an image no row view is passed, so updateMedia never reopens the popup.
                    // For a video the row view lets it reopen the popup when the slot was empty.
                    when (type) {
                        "image" -> {
                            val media = medias.first() as ImageMedia
                            mAdapter.updateMedia(DimenUtils.createLocalId(), index, uri.path ?: "", media.width, media.height, null)
                        }
                        else -> {
                            val view = layoutManager.findViewByPosition(index)
                            val media = medias.first() as VideoMedia
                            mAdapter.updateMedia(DimenUtils.createLocalId(), index, uri.path ?: "", media.width, media.height, view)
                        }
                    }
                    mAdapter.getItem(index)
                }
                itemTag?.let {
                    viewModel.uploadMedia(itemTag)
                }
            }
        }

        // Failure and cancel leave the editor unchanged.
        override fun onTakeFail() {
        }

        override fun onCancel() {
        }
    })

}
