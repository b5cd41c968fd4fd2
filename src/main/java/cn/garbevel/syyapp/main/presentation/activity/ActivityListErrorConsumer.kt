package cn.garbevel.syyapp.main.presentation.activity

import com.android.base.data.Resource
import io.reactivex.functions.Consumer

/**
 * A failed page of the activity list reaches the list's observers as an error.
 */
internal class ActivityListErrorConsumer(private val viewModel: ActivityViewModule) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        viewModel._feedLiveData.postValue(Resource.error(error))
    }
}
