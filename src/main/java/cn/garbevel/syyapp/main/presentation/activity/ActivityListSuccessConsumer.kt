package cn.garbevel.syyapp.main.presentation.activity

import cn.garbevel.syyapp.main.data.SimpleActivityList
import com.android.base.data.Resource
import com.app.base.data.api.FeedHasMoreResponse
import com.github.dmstocking.optional.java.util.Optional
import io.reactivex.functions.Consumer

/**
 * Hands a page of the activity list to the list's observers; an empty answer is an empty last page.
 */
internal class ActivityListSuccessConsumer(private val viewModel: ActivityViewModule) : Consumer<Optional<SimpleActivityList>> {
    override fun accept(result: Optional<SimpleActivityList>) {
        val list = result.orElse(null)
        viewModel._feedLiveData.postValue(
            Resource.success(
                FeedHasMoreResponse(list?.items ?: emptyList<Any>(), list?.hasNext == true, startId = list?.nextID.orEmpty())
            )
        )
    }
}
