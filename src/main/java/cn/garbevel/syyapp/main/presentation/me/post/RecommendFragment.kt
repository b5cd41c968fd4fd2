/*
 * A PostFragment flagged as recommended. It loads pages through meViewModel.startLoadRecommended
 * and skips the load when the activity is missing, finishing or destroyed, or when the fragment is
 * detached.
 */
package cn.garbevel.syyapp.main.presentation.me.post

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import cn.garbevel.syyapp.main.presentation.me.PostFragment

class RecommendFragment : PostFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flag is set before super.onCreate, so it is already in place during the parent's
        // creation.
        setRecommended(true)
        super.onCreate(savedInstanceState)
    }

     override fun onStartLoad() {
        // The null check comes first because requireActivity would throw without an activity.
        if (activity == null) return
        val activity = requireActivity()
        if (activity.isFinishing || activity.isDestroyed || isDetached) {
            return
        }
        val isDataEmpty = isLoadingMore
        // isLoadingMore is passed negated. The subscription is disposed when the view is destroyed.
        meViewModel.startLoadRecommended(pageName,isDataEmpty == false,pager.currentPage())
            .autoDisposeOn(Lifecycle.Event.ON_DESTROY)
            .subscribe(
                LoadDataSuccessConsumer<Any>(this, isDataEmpty),
                LoadDataErrorConsumer<Any>(this)
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
