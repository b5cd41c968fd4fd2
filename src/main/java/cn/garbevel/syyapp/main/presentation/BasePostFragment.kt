/*
 * Abstract list-fragment base for post screens, with items typed as Any.
 */
package cn.garbevel.syyapp.main.presentation

import androidx.fragment.app.activityViewModels
import cn.garbevel.syyapp.main.presentation.feed.FeedViewModel
import com.android.base.app.fragment.BaseListFragment
import com.android.base.data.SingleMutableLiveData

abstract class  BasePostFragment : BaseListFragment<Any>() {

    init {
        SingleMutableLiveData<Any>()
        SingleMutableLiveData<Any>()
        SingleMutableLiveData<Any>()
    }

    /**
     * Resolved lazily from the host activity, so fragments in that activity share one
     * FeedViewModel; reading it before attachment throws.
     */
    private val feedViewModel: FeedViewModel by activityViewModels()

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
