/*
 * Shows a group's tags as chips in a RecyclerView, split into a pinned section and an other-tags
 * section, and opens a tag's content when its chip is clicked. setupView wires the item binders,
 * the layout manager, pull-to-refresh and app events, then calls getTagLabelData. That method asks
 * the shared TagViewModule for a page and keeps asking while the response reports more. On a
 * refreshing response it rebuilds the adapter and compares the pinned tags with mStickLabel,
 * raising an event when they differ. groupId and nextId are the state every load depends on.
 */
package cn.garbevel.syyapp.main.presentation.tag

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.widget.LabelClickListener
import cn.garbevel.syyapp.module_group.data.StickLabel
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as Preconditions
import com.android.base.adapter.recycler.TagAdapter
import com.android.base.app.fragment.tools.PersistedValueDelegate
import com.android.base.utils.common.notEmpty
import com.android.base.widget.ScrollChildSwipeRefreshLayout
import com.app.base.common.AppEventCenter
import com.app.base.widget.AppNavigationBar
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.tencent.bugly.crashreport.CrashReport
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TagsManagerFragment: Hilt_TagsManagerFragment() {

    /**
     * The group whose tags are loaded; while it is null no load starts and clicks do nothing.
     */
    private val groupIdDelegate = PersistedValueDelegate<String?>("TagsManagerFragment")
    private var groupId by groupIdDelegate


    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var appEventCenter: AppEventCenter

    @Inject
    lateinit var mTagItemBinder: TagItemBinder
    @Inject
    lateinit var mTagManagerTitleItemBinder: TagTitleItemBinder
    @Inject
    lateinit var mTagManagerNoMoreBinder: TagNoMoreBinder

    /**
     * Cached pinned labels; their first entry is skipped when compared with the server's stick
     * items.
     */
    private val stickLabelDelegate = PersistedValueDelegate<List<StickLabel>?>("TagsManagerFragmentTOP")
    private var mStickLabel by stickLabelDelegate

    /**
     * Scoped to the host activity, so this view model instance is shared with that activity.
     */
    private val tagViewModelLazy:   TagViewModule by activityViewModels()

    private val _tagAdapter by lazy{
        TagAdapter(requireContext())
    }

    /**
     * Paging cursor, starting empty and replaced by each response's nextID before the next
     * request.
     */
    private var nextId = ""

    override fun getLayoutId(): Any? = R.layout.main_fragment_tags_manager

    override fun setupView(view: View, savedInstanceState: Bundle?) {

        requireView().findViewById<AppNavigationBar>(R.id.tagsManagerAtl).setNavigationListener(
            TagNavigationListener(this)
        )
        // 设置监听器
        mTagItemBinder.setLabelClickListener(tagItemListener)

        // Rows are dispatched by item class: StickLabel to tag chips, String to section titles and
        // Boolean to the end-of-list footer.
        _tagAdapter.register(StickLabel::class.java ,mTagItemBinder)
        _tagAdapter.register(String::class.java, mTagManagerTitleItemBinder)
        // javaObjectType is used because the footer is added as a boxed Boolean, which the
        // primitive class would not match.
        _tagAdapter.register(Boolean::class.javaObjectType, mTagManagerNoMoreBinder)
        val tagListRv = requireView().findViewById<RecyclerView>(R.id.tagsListRv)

        val layoutManager = ChipsLayoutManager.newBuilder(requireContext())
            .let {
                it.a(true)
                it.a(1)
                it.a()
            }

        tagListRv.apply {
            setLayoutManager(layoutManager)
            adapter = _tagAdapter
        }
        requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.tagsManagerSwipRefresh).setOnRefreshListener(TagRefreshListener(this))


        getTagLabelData()

        // Bound to viewLifecycleOwner, so observation ends when the view is destroyed.
        appEventCenter.events().observe(viewLifecycleOwner, TagsObserver(this))
    }

    /**
     * 加载标签数据
     */
    private fun getTagLabelData(){
        // Returns without loading, and without showing the spinner, when groupId is null.
        groupId?.let { groupId ->
            requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.tagsManagerSwipRefresh).setRefreshing(true)
            tagViewModelLazy.loadGroupTags(groupId, nextId) { isRefresh, resp ->
                try {
                    requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.tagsManagerSwipRefresh).setRefreshing(false)
                    nextId = resp.nextID

                    val hasNext = resp.hasNext

                    if (isRefresh) {
                        // A refresh rebuilds the whole list, so rows from earlier pages are
                        // dropped first.
                        _tagAdapter.clear()
                        // 检查后台置顶标签是否更新，如果改变，则通知更新置顶标签
                        if(!mStickLabel.isNullOrEmpty()){
                            lifecycleScope.launch(Dispatchers.Main) {
                                try {
                                    // Offset by one: a cached list of 3 matches 2 stick items only
                                    // if response names 0 and 1 equal cached names 1 and 2. Any
                                    // size or name mismatch, or an exception, sends
                                    // notifyStickTagsChanged(0).
                                    if(resp.stickItems.size != mStickLabel!!.size - 1){
                                        appEventCenter.notifyStickTagsChanged(0)
                                        return@launch
                                    }
                                    for(i in 0..(resp.stickItems.size - 1)){
                                        if(resp.stickItems[i].name != mStickLabel!![i + 1].name){
                                            appEventCenter.notifyStickTagsChanged(0)
                                            return@launch
                                        }
                                    }
                                } catch (e: Exception) {
                                    appEventCenter.notifyStickTagsChanged(0)
                                }
                            }

                        }
                        _tagAdapter.addItem("置顶的标签")
                        _tagAdapter.addItem(StickLabel(name = "全部"))
                        // Row order is the pinned title, a synthetic all-tags chip, the pinned
                        // items, then the other-tags title.
                        if(resp.stickItems.isNotEmpty()) _tagAdapter.addItems(resp.stickItems)
                        _tagAdapter.addItem( "其它标签")
                        resp.items.notEmpty {
                            // Drops entries equal to a stick item so a pinned tag is not listed
                            // twice on this page.
                            if (resp.stickItems.isNotEmpty()) resp.items.removeAll(resp.stickItems)
                            _tagAdapter.addItems(resp.items)
                        }
                    } else {
                        resp.items.notEmpty {
                            if (resp.stickItems.isNotEmpty()) resp.items.removeAll(resp.stickItems)
                            _tagAdapter.addItems(resp.items)
                        }
                    }

                    // Requests the next page at once, so all pages load in sequence; if hasNext is
                    // set but nextID is empty, paging stops and no footer is added.
                    if(hasNext && nextId.length > 0){
                        getTagLabelData()
                    } else if(!hasNext){
                        // Waits on Preconditions.delay(300) before reading positions from the
                        // layout manager.
                        lifecycleScope.launch {
                            Preconditions.delay(300)
                            view?.findViewById<RecyclerView>(R.id.tagsListRv)?.let{
                                try {
                                    val itemCount = it.layoutManager?.itemCount ?: 0
                                    val lastVisiblePosition = (it.layoutManager as ChipsLayoutManager?)
                                        ?.findLastCompletelyVisibleItemPosition() ?: -1
                                    // Adds the footer only when the list overflows the screen and
                                    // no footer exists yet. With 20 rows and last fully visible
                                    // position 11 it is added; if position 19 is fully visible it
                                    // is not.
                                    if (itemCount > 0 && lastVisiblePosition != -1 && lastVisiblePosition < itemCount - 1 && _tagAdapter.items.last() !is Boolean) {
                                        _tagAdapter.addItem(true)
                                    }
                                }catch(t : Throwable){}
                            }

                        }
                    }
                } catch (e : Exception){
                    // Any failure while applying a page is reported through CrashReport instead of
                    // propagating.
                    CrashReport.postCatchedException(RuntimeException("getTagLabelData",e))
                }
            }
        }
    }

    /**
     * 标签点击事件
     */
    private val tagItemListener = object :LabelClickListener{
        override fun onLabelClick(stickLabel: StickLabel) {

            try {
                // Navigates only when a group is set and the clicked label has a non-empty ID; any
                // throwable from navigation is swallowed.
                groupId?.takeIf { !TextUtils.isEmpty(stickLabel.ID) }?.let { mainNavigator.showTagsContent(it, stickLabel.ID, stickLabel.name) }

            } catch (e: Throwable){}
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
