/*
 * Turns each search Resource into the fragment's layout state. Loading and error screens appear
 * only while the list is empty, and refresh and load-more indicators are closed on error. A
 * success passes the result's source and locations on to the adapter and the fragment.
 */
package cn.garbevel.syyapp.publish.presentation.location

import androidx.lifecycle.Observer
import com.android.base.app.AppForegroundState
import com.android.base.data.Resource

class LocationSearchObserver<T>(private val fragment: LocationSearchFragment) : Observer<T> {

    override fun onChanged(result: T) {
        // Unchecked cast; the observed value is assumed to be a Resource of LocationSearchResult
        // whatever T is.
        val resource = result as Resource<LocationSearchResult>
        when {
            resource.isLoading() -> {
                if (fragment.isEmpty()) {
                    // A refresh shows a blank layout rather than the loading layout.
                    if (fragment.isRefreshing()) {
                        fragment.showBlank()
                    } else {
                        fragment.showLoadingLayout()
                    }
                }
            }

            resource.isError() -> {
                // A missing error is replaced so the classifier always receives a value.
                val error = resource.error() ?: IllegalStateException()
                if (fragment.isRefreshing()) {
                    fragment.refreshCompleted()
                }

                if (fragment.isLoadingMore()) {
                    fragment.loadMoreFailed()
                }

                if (fragment.isEmpty()) {
                    val errorClassifier = AppForegroundState.getErrorClassifier()
                    if (errorClassifier != null) {
                        when {
                            errorClassifier.isNetworkError(error) -> {
                                fragment.showNetErrorLayout()
                            }

                            errorClassifier.isServerError(error) -> {
                                fragment.showServerErrorLayout()
                            }

                            else -> {
                                fragment.showErrorLayout()
                            }
                        }
                    } else {
                        fragment.showErrorLayout()
                    }
                } else {
                    // With items already shown, an error keeps the content.
                    fragment.showContentLayout()
                }
            }

            resource.isSuccess() -> {
                val searchResult = resource.data() as LocationSearchResult
                // The mode is set before handleListData so the adapter lays out this batch by its
                // own source.
                fragment.locationAdapter.mode = searchResult.source
                fragment.handleListData(searchResult.location)
            }
        }

    }

}
