package cn.garbevel.syyapp.main.presentation.me

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.MainEventCenter
import cn.garbevel.syyapp.main.common.PostItemBinder
import cn.garbevel.syyapp.main.common.PostMapper
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.widget.StatisticsFeedRecycleView
import com.android.base.concurrent.DispatcherProvider
import com.app.base.app.ErrorHandler
import com.app.base.data.api.FeedHasMoreResponse
import com.app.base.data.app.StorageManager
import com.app.base.data.models.User
import com.app.base.debug.compressLog
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The former "me" tab: the user's header (avatar, nickname, id, settings) above the user's posts.
 * A long press on the header shares the packed app log.
 */
@AndroidEntryPoint
class MeFragment : Hilt_MeFragment<Any>(), HeaderOperationCallback {

    @Inject
    lateinit var storageManager: StorageManager

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var mainEventCenter: MainEventCenter

    @Inject
    lateinit var postItemBinder: PostItemBinder

    @Inject
    lateinit var postMapper: PostMapper

    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    private val meViewModel by activityViewModels<MeViewModel>()

    private lateinit var meAdapter: MeAdapter

    override fun provideLayout(): Any = R.layout.main_fragment_post_list

    override fun getPageName(): String = "meIndex"

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        meAdapter = MeAdapter(requireContext())
        meAdapter.register(User::class.java, HeaderItemBinder(this))
        meAdapter.register(PostVO::class.java, postItemBinder)
        postItemBinder.setPageName(pageName)
        setDataManager(meAdapter)
        view.findViewById<StatisticsFeedRecycleView>(R.id.meRvList).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = setupLoadMore(meAdapter)
        }
        meViewModel.userState.observe(viewLifecycleOwner, Observer { meAdapter.replaceUser(it) })
        mainEventCenter.postExpandOrFoldEvent.observe(viewLifecycleOwner, Observer { meAdapter.expandOrFoldPost(it.postId) })
        autoRefresh()
    }

    override fun onStartLoad() {
        val refresh = !isLoadingMore()
        meViewModel.startLoadPost(pageName, refresh, pager.pageSize())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ showPosts(it, refresh) }, {
                errorHandler.handleError(it)
                if (refresh) refreshCompleted() else loadMoreFailed()
            })
    }

    private fun showPosts(response: FeedHasMoreResponse, refresh: Boolean) {
        if (refresh) {
            meAdapter.replaceAll(response.feedList)
            refreshCompleted()
        } else {
            meAdapter.addItems(response.feedList)
        }
        loadMoreCompleted(response.hasNext)
    }

    override fun onClickSettings() {
        mainNavigator.showSettings()
    }

    /** Packs the log files off the main thread, then offers the archive to a sharing app. */
    override fun onShareLog() {
        val context = requireContext().applicationContext
        lifecycleScope.launch {
            val zip = withContext(dispatcherProvider.io()) { compressLog(context) } ?: return@launch
            val uri = FileProvider.getUriForFile(context, "cn.garbevel.syyapp.file.provider", zip)
            val intent = Intent(Intent.ACTION_SEND)
                .setType("application/zip")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(intent, null))
        }
    }

}
