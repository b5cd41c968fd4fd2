/*
 * Runs nearby and keyword location searches on viewModelScope and publishes them as Resources on
 * searchResult. Each search cancels the previous job and posts loading first, so only the latest
 * search reports a result. A failed nearby search posts an empty success, while a failed keyword
 * search posts the error.
 */
package cn.garbevel.syyapp.publish.presentation.location

import android.net.Uri
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.garbevel.syyapp.publish.common.AMapLocationUtil
import cn.garbevel.syyapp.publish.common.AmapLocationFailedException
import cn.garbevel.syyapp.publish.common.LocationItem
import cn.garbevel.syyapp.publish.data.PublishRepository
import com.android.base.app.mvvm.RxViewModel
import com.android.base.data.Resource
import com.android.base.data.postError
import com.android.base.data.postLoading
import app.log.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LocationSearchViewModel @ViewModelInject constructor(
    private val aMapLocationUtil: AMapLocationUtil,
    private val publishRepository: PublishRepository
) : RxViewModel() {

    private var currentSearchJob: Job? = null

    private val _searchResult = MutableLiveData<Resource<LocationSearchResult>>()
    val searchResult: LiveData<Resource<LocationSearchResult>>
        get() = _searchResult

    override fun onCleared() {
        super.onCleared()
        // Releases the location helper once the view model is gone.
        aMapLocationUtil.destroy()
    }

    fun getPhotoLocation(uri: Uri): LocationItem? {
        return publishRepository.getPhotoLocation(uri)
    }

    fun searchAround(pageStart: Int, pageSize: Int) {
        Logger.debug("searchAround() called with: pageStart = $pageStart, pageSize = $pageSize")
        currentSearchJob?.cancel()
        _searchResult.postLoading()
        currentSearchJob = viewModelScope.launch {
            try {
                val currentLocation = aMapLocationUtil.getCurrentLocation() ?: throw AmapLocationFailedException()
                val searchAroundResult = aMapLocationUtil.searchAround(currentLocation, pageStart, pageSize)
                // Source 1 equals LocationAdapter.MODE_LOCATION, so these results get the section
                // headers.
                _searchResult.postValue(Resource.success(LocationSearchResult(searchAroundResult, 1)))
            } catch (e: Throwable) {
                // Cancellation is rethrown so a superseded job posts nothing.
                if (e is CancellationException) throw e
                // Any other failure, including a null current location, shows an empty list rather
                // than an error.
                _searchResult.postValue(Resource.success(LocationSearchResult(emptyList(), 1)))
            }
        }
    }

    fun searchKeyword(keyword: String) {
        Logger.debug("searchKeyword $keyword")
        currentSearchJob?.cancel()
        _searchResult.postLoading()
        currentSearchJob = viewModelScope.launch {
            try {
                val searchAroundResult = aMapLocationUtil.searchKeyword(keyword)
                // Source 2 makes the adapter show the list without headers.
                _searchResult.postValue(Resource.success(LocationSearchResult(searchAroundResult, 2)))
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Unlike searchAround, only Exception is caught here, so other Throwables
                // propagate out of the coroutine.
                _searchResult.postError(e)
            }
        }

    }

}
