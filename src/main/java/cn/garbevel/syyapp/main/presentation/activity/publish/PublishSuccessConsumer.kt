package cn.garbevel.syyapp.main.presentation.activity.publish

import com.github.dmstocking.optional.java.util.Optional as ApiResult
import cn.garbevel.syyapp.main.data.NewActivityResponse
import io.reactivex.functions.Consumer

class PublishSuccessConsumer<T : Any>(private val owner: PublishNewActivityCallback) : Consumer<T> {

    override fun accept(t: T) {

        // t must be an ApiResult carrying a NewActivityResponse, or the casts throw.
        val result = (t as ApiResult).data()
        val response = result as NewActivityResponse
        response.groupId = owner.viewModel.groupId
        owner.viewModel.postPublishActivityStatus(response)
        // Local drafts are cleared only after the success status is posted.
        owner.viewModel.removeAllLocalData(owner.viewModel.groupId)
    }
}
