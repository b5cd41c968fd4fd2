package cn.garbevel.syyapp.admin

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.garbevel.syyapp.admin.data.AdminDataSource
import cn.garbevel.syyapp.main.presentation.activity.data.IdeaList
import cn.garbevel.syyapp.main.presentation.activity.data.IdeaRequest

import com.android.base.app.mvvm.RxViewModel
import com.app.base.data.app.AppDataSource

/**
 * Hilt supplies both constructor arguments through ViewModelInject. Holds the admin's idea list:
 * a page of ideas, or the error that stopped it.
 */
class AdminViewModule @ViewModelInject  constructor( activityDataSource: AdminDataSource,
                                                     appDataSource: AppDataSource
):RxViewModel(){
    private val adminDataSource = activityDataSource
    private val appData = appDataSource
    private val ideaListData = MutableLiveData<IdeaList>()
    private val ideaErrorData = MutableLiveData<Throwable>()

    val ideaList: LiveData<IdeaList> get() = ideaListData
    val ideaError: LiveData<Throwable> get() = ideaErrorData

    /** The id the next page starts after. */
    var lastId: Long = 0L
        private set

    /** Loads the page after [lastId] (0: the first page, the cached one shown first). */
    fun loadIdeas(lastId: Long, limit: Int) {
        adminDataSource.postIdeaList(IdeaRequest(appData.user().id, lastId, limit))
            .autoDispose()
            .subscribe({ result ->
                result.orElse(null)?.let {
                    this.lastId = it.lastId
                    ideaListData.postValue(it)
                }
            }, { ideaErrorData.postValue(it) })
    }
}
