package cn.garbevel.syyapp.publish.presentation.location

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.common.LocationItem
import cn.garbevel.syyapp.publish.event.PublishEventBus
import cn.garbevel.syyapp.publish.statistical.PageConfig
import cn.garbevel.syyapp.publish.statistical.searchLocationPageClick
import com.android.base.concurrent.SchedulerProvider
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.widget.SimpleTextWatcher
import com.blankj.utilcode.util.KeyboardUtils
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import me.bribevan.widget.text.ClearableEditText
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * 地址搜索：无关键字时列出附近地点（推荐地点、历史搜索在前），有关键字时按关键字搜索。
 * The choice goes back to the fragment that showed this page (its onActivityResult, read with
 * [handResult]); opened as a page of the activity, it is posted on [PublishEventBus]. A null choice
 * means "no location".
 */
@AndroidEntryPoint
class LocationSearchFragment : Hilt_LocationSearchFragment() {

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    private val viewModel: LocationSearchViewModel by viewModels()

    lateinit var locationAdapter: LocationAdapter

    private val keywordSubject = PublishSubject.create<String>()
    private var keywordDisposable: Disposable? = null
    private var keyword = ""

    override fun provideLayout(): Any = R.layout.publish_fragment_location_search

    /** Set when [show] added this page without a container and its view was put over the activity's content. */
    private var overContent = false

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        if (view.parent == null) {
            requireActivity().findViewById<ViewGroup>(android.R.id.content).addView(view)
            overContent = true
        }
        val args = arguments ?: Bundle()
        val photo: Uri? = args.getParcelable(KEY_SEARCHING_PHOTO)
        locationAdapter = LocationAdapter(requireContext()).apply {
            itemClickListener = LocationItemClickListener(this@LocationSearchFragment)
            selectedItem = args.getParcelable<LocationItem>(KEY_SELECTED_ITEM)?.takeIf { it.name.isNotEmpty() }
            historyItems = args.getParcelableArrayList(KEY_LOADED_LOCATION)
            // A location saved for this photo before is offered first.
            recommendItem = photo?.let { viewModel.getPhotoLocation(it) }?.takeIf { it.name.isNotEmpty() }
        }
        view.findViewById<RecyclerView>(R.id.publishRvLocations).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = locationAdapter
        }
        view.findViewById<View>(R.id.publishTvCancel).setOnClickListener(LocationSearchClickListener(0, this))
        view.findViewById<View>(R.id.publishTvDisableLocation).setOnClickListener(LocationSearchClickListener(1, this))

        // Typing settles for 300 ms before a search starts.
        keywordDisposable = keywordSubject
            .debounce(300, TimeUnit.MILLISECONDS, schedulerProvider.computation())
            .distinctUntilChanged()
            .observeOn(schedulerProvider.ui())
            .subscribe {
                keyword = it
                search()
            }
        view.findViewById<ClearableEditText>(R.id.publishEtSearchLocation).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                keywordSubject.onNext(s?.toString()?.trim().orEmpty())
            }
        })

        viewModel.searchResult.observe(viewLifecycleOwner, LocationSearchObserver(this))
        search()
    }

    override fun onStartLoad() {
        search()
    }

    private fun search() {
        if (keyword.isEmpty()) {
            viewModel.searchAround(0, PAGE_SIZE)
        } else {
            viewModel.searchKeyword(keyword)
        }
    }

    override fun handleBackPress(): Boolean {
        logEvent("cancel")
        closeSearchPage()
        return true
    }

    override fun onDestroyView() {
        keywordDisposable?.dispose()
        if (overContent) {
            view?.let { (it.parent as? ViewGroup)?.removeView(it) }
            overContent = false
        }
        super.onDestroyView()
    }

    fun isEmpty(): Boolean = !this::locationAdapter.isInitialized || locationAdapter.isEmpty

    fun handleListData(list: List<LocationItem>) {
        if (isRefreshing()) {
            refreshCompleted()
        }
        locationAdapter.replaceAll(list)
        if (isEmpty()) showBlank() else showContentLayout()
    }

    fun showContentLayout() = showState(null)

    fun showBlank() = showState("")

    fun showLoadingLayout() = showState(getString(R.string.publish_location_loading))

    fun showErrorLayout() = showState(getString(R.string.publish_location_error))

    fun showNetErrorLayout() = showState(getString(R.string.publish_location_net_error))

    fun showServerErrorLayout() = showState(getString(R.string.publish_location_server_error))

    /**
     * A null message shows the list; any other text (empty for a blank page) replaces it.
     */
    private fun showState(message: String?) {
        val root = view ?: return
        val rv = root.findViewById<View>(R.id.publishRvLocations)
        val state = root.findViewById<TextView>(R.id.publishTvLocationState)
        if (message == null) {
            rv.visible()
            state.gone()
        } else {
            rv.gone()
            state.text = message
            state.visible()
        }
    }

    fun logEvent(name: String, location: String? = null) {
        searchLocationPageClick(name, location, PageConfig.PUBLISH_PAGE, "", "", "", "")
    }

    fun reportLocationSelectedOf(name: String, location: String?) = logEvent(name, location)

    fun closeSearchPage() {
        view?.let { KeyboardUtils.hideSoftInput(it) }
        val manager = if (isAdded) parentFragmentManager else return
        if (manager.isStateSaved) return
        // Put over the publish page on the back stack (PublishNavigator): popping shows that page again.
        val top = manager.backStackEntryCount - 1
        if (top >= 0 && manager.getBackStackEntryAt(top).name == javaClass.name) {
            manager.popBackStack()
        } else {
            manager.beginTransaction().remove(this).commit()
        }
    }

    fun returnLocationResult(item: LocationItem?) {
        val target = parentFragment
        if (target != null) {
            target.onActivityResult(
                REQUEST_CODE,
                Activity.RESULT_OK,
                Intent().putExtra(KEY_RESULT, item)
            )
        } else {
            PublishEventBus.postLocation(item ?: LocationItem())
        }
        closeSearchPage()
    }

    companion object {

        const val REQUEST_CODE = 0x10C
        private const val PAGE_SIZE = 20
        private const val KEY_SEARCHING_PHOTO = "searching_photo"
        private const val KEY_SELECTED_ITEM = "selected_item"
        private const val KEY_LOADED_LOCATION = "loaded_location"
        private const val KEY_RESULT = "location_result"

        /**
         * Shows the page over the activity's content; given the caller's child fragment manager, the
         * caller stays its parent and gets the choice in onActivityResult.
         */
        fun show(
            fragmentManager: FragmentManager,
            photo: Uri?,
            selected: LocationItem?,
            loaded: List<LocationItem>?
        ) {
            if (fragmentManager.isStateSaved) return
            val fragment = LocationSearchFragment().apply {
                arguments = bundleOf(
                    KEY_SEARCHING_PHOTO to photo,
                    KEY_SELECTED_ITEM to selected,
                    KEY_LOADED_LOCATION to loaded?.let { ArrayList(it) }
                )
            }
            fragmentManager.beginTransaction()
                .add(fragment, LocationSearchFragment::class.java.name)
                .commit()
        }

        /**
         * The locations given by name only (no detail) head the list as history.
         */
        fun show(fragmentManager: FragmentManager, selected: List<String>) =
            show(fragmentManager, null, null, selected.map { LocationItem(it) })

        fun handResult(requestCode: Int, resultCode: Int, data: Intent?, onResult: (LocationItem?) -> Unit) {
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                onResult(data?.getParcelableExtra(KEY_RESULT))
            }
        }

        fun handleResult(requestCode: Int, resultCode: Int, data: Intent?, onResult: (LocationItem?) -> Unit) =
            handResult(requestCode, resultCode, data, onResult)
    }
}
