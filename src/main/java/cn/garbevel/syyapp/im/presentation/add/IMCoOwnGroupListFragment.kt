/*
 * Shows the groups the current user shares with another user, whose User comes from the "im_data"
 * argument, as a paged list. onCreate subscribes four CoOwnGroupListObserver instances to event
 * buses for remark changes, page events, list responses and error codes. onViewPrepared sets up
 * the title bar and the RecyclerView with load-more, then starts a refresh. The refresh reaches
 * onStartLoad, which calls requestGroupList and asks MeViewModel for a page. The fields cursor and
 * selectedPosition are internal, so observers and listeners in this package can share them with
 * the fragment.
 */
package cn.garbevel.syyapp.im.presentation.add

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.dp2px
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMFragmentNavigator
import cn.garbevel.syyapp.im.data.CoOwnGroupListData
import cn.garbevel.syyapp.im.data.CoOwnGroupListDataResp
import cn.garbevel.syyapp.im.event.IMEventBus
import cn.garbevel.syyapp.main.presentation.me.MeViewModel
import com.android.base.app.fragment.BaseListFragment
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.show
import com.app.base.app.ErrorCallback
import com.app.base.data.models.User
import com.app.base.event.PostEventBus
import com.app.base.livedata.base.ResourceBus
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.view.FeedEmptyView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.widget.recycler.decoration.SpaceItemDecoration

@AndroidEntryPoint
class IMCoOwnGroupListFragment : Hilt_IMCoOwnGroupListFragment<CoOwnGroupListData>() {

  @Inject
  lateinit var errorHandler: ErrorCallback

  /**
   * Fragment
   */
  override fun getPageName(): String = "userGroupAggPosts"

  private val viewModel: MeViewModel by viewModels()

  /**
   * When no User argument is present, requestGroupList and updateTitleBar do nothing.
   */
  internal val userData: User? by FragmentArgumentDelegate("im_data")

  internal val adapter: CoOwnGroupListAdapter by lazy { CoOwnGroupListAdapter(requireContext()) }

  /**
   * This is the paging cursor. requestGroupList sends it only when loading more; a refresh always
   * sends an empty string instead.
   */
  internal var cursor = ""
  internal var selectedPosition = -1

  @Inject
  lateinit var mNavigator: IMFragmentNavigator

  override fun provideLayout(): Any = R.layout.co_own_group_list

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The same observer class is used four times, told apart by the leading code 0 to 3. Each is
    // bound to this fragment's lifecycle.
    IMEventBus.observeRemarkChange().observe(this, CoOwnGroupListObserver(0, this))
    ResourceBus.observeEvent(getPageName()).observe(this, CoOwnGroupListObserver(1, this))
    // The event key joins the page name with the response class name. The page name is also the
    // first argument passed to the view model in requestGroupList.
    val eventName = getPageName() + CoOwnGroupListDataResp::class.java.name
    ResourceBus.register(eventName, this)
    ResourceBus.getEvent<CoOwnGroupListDataResp>(eventName).observe(this, CoOwnGroupListObserver(2, this))
    ResourceBus.getEvent<Int>("receiver_error_code").observe(this, CoOwnGroupListObserver(3, this))
  }

  /**
   * BaseListFragment
   */
  override fun setCollectData(): MutableMap<String, String> {
    val map = HashMap<String, String>()
    map["from_page"] = fromPage
    // With no user, related_uid is sent as an empty string.
    map["related_uid"] = userData?.id ?: ""
    return map
  }

  override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
    super.onViewPrepared(view, savedInstanceState)
    requireView().findViewById<AppNavigationBar>(R.id.co_own_group_list_titleLy).run {
      setLeftIconVisible(true)
      setOnLeftClickListener {
        requireActivity().supportFragmentManager.popBackStack()
      }
      setTitleTextSize(16)
      updateTitleBar()

      setOnTitleClickListener {
      }

    }

    // The adapter is given to setDataManager before setupLoadMore wraps it for the RecyclerView.
    setDataManager(adapter)
    requireView().findViewById<RecyclerView>(R.id.coOwnGroupRvList).apply {
      layoutManager = LinearLayoutManager(requireContext())
      adapter = setupLoadMore(this@IMCoOwnGroupListFragment.adapter)
      addItemDecoration(SpaceItemDecoration(0, 12.dp2px(), 0, 0))
    }
    // These flags on the base class's loadMoreController keep load-more enabled but turn off its
    // automatic loading.
    loadMoreController.setLoadMoreEnabled(true)
    loadMoreController.setAutoLoadEnabled(false)
    adapter.setOnItemClickListener(GroupItemClickListener(this))

    lifecycleScope.launch {
      // The first refresh starts 200 ms after the view is prepared. It runs in the fragment's
      // lifecycleScope, so it is cancelled if the fragment is destroyed first.
      delay(200)
      autoRefresh()
    }
  }

  override fun onStartLoad() {
    super.onStartLoad()
    requestGroupList()
  }

  private fun requestGroupList() {
    // On a refresh, isNext is false, so the request passes true and an empty cursor. On a
    // load-more, it passes false and the stored cursor.
    val isNext = isLoadingMore
    val nextCursor = if (isNext) cursor else ""
    userData?.run {
      viewModel.getCoOwnGroupListOfUser(getPageName(), !isNext, pager.pageSize, id, "", nextCursor)
    }
  }

  // Shows the list when the user shares groups with content; returns whether the list is shown
  internal fun applyGroupListResult(resp: CoOwnGroupListDataResp): Boolean {
    var hasSameGroup = false
    // There are three outcomes. With no shared group, the empty view says so. With shared groups
    // but no items, it shows the "mysterious" text. Otherwise the list is shown on the line_l1
    // background, and the method returns true.
    if (!resp.hasInnerGroup) {
      showEmptyView(false)
    } else if (resp.items.isNullOrEmpty() && resp.hasInnerGroup) {
      showEmptyView(true)
    } else {
      requireView().findViewById<ConstraintLayout>(R.id.clGroupsLayout)
        .setBackgroundColor(ColorUtils.getColor(R.color.line_l1))
      requireView().findViewById<RecyclerView>(R.id.coOwnGroupRvList).show()
      requireView().findViewById<FeedEmptyView>(R.id.tvNoCoOwnGroups).gone()
      hasSameGroup = true
    }
    return hasSameGroup
  }

  // 更新标题栏 (头像和昵称)
  internal fun updateTitleBar() {
    userData?.apply {
      // The remark is preferred, and the nick is used when the remark is empty.
      var name = remark.ifEmpty { nick }
      requireView().findViewById<AppNavigationBar>(R.id.co_own_group_list_titleLy).run {
        val p = (titleTv.paint)
        val width = p.measureText(name)
        val screenWidth = ScreenUtils.getScreenWidth().toFloat()
        val btnWidth = 152.dp2px()
        // The space left for the title is the screen width minus 152 dp scaled by
        // DisplayAdapter.getScale(). For example, on a 1080 px screen with scale 1 and 152 dp
        // equal to 456 px, the title gets 624 px.
        val targetWidth = screenWidth - DisplayAdapter.getScale() * btnWidth
        if (width > targetWidth) {
          // breakText returns how many characters fit. One more is dropped before "..." is
          // appended, so if 10 characters fit, 9 are kept.
          val endIndex = p.breakText(name, 0, name.length, true, targetWidth, null)
          name = name.substring(0, endIndex - 1) + "..."
        }
      }
      requireView().findViewById<AppNavigationBar>(R.id.co_own_group_list_titleLy).setTitle(name)
      requireView().findViewById<AppNavigationBar>(R.id.co_own_group_list_titleLy).avatarView?.show()
      ImageLoader2.getImageLoader().display(
        requireView().findViewById<AppNavigationBar>(R.id.co_own_group_list_titleLy).avatarView,
        hurl
      )
    }
  }

  /**
   * A true value means groups are shared but nothing can be listed. A false value means no group
   * is shared. This choice sets both the tip text and the empty-state image.
   */
  private fun showEmptyView(hasSameGroup: Boolean) {
    requireView().findViewById<FeedEmptyView>(R.id.tvNoCoOwnGroups).show()
    requireView().findViewById<RecyclerView>(R.id.coOwnGroupRvList).gone()
    requireView().findViewById<ConstraintLayout>(R.id.clGroupsLayout)
      .setBackgroundColor(ColorUtils.getColor(R.color.white))
    val tips =
      if (hasSameGroup) "他（她）很神秘，什么都没有留下…"
      else "对方和你没有共同的群，不能查看\n他（她）的帖子"
    requireView().findViewById<FeedEmptyView>(R.id.tvNoCoOwnGroups).run {
      this.setContent(tips)
      if (!hasSameGroup) {
        findViewById<ImageView>(com.app.base.R.id.emptyImageView).setImageResource(R.drawable.feed_empty_no_co_own_groups)
      } else {
        findViewById<ImageView>(com.app.base.R.id.emptyImageView).setImageResource(R.drawable.feed_empty_new_icon)
      }
    }
  }

  override fun handleBackPress(): Boolean {
    // When the activity's back stack has entries, it is popped and the press is consumed.
    // Otherwise the base class handles it.
    return if (requireActivity().supportFragmentManager.backStackEntryCount > 0) {
      requireActivity().supportFragmentManager.popBackStack()
      true
    } else super.handleBackPress()
  }

}
