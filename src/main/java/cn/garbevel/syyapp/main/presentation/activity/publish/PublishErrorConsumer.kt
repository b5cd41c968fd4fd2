/*
 * Turns a publish failure into a NewActivityResponse, tagged with the group id and local draft id,
 * and posts it as the publish status. An API error also supplies its code. For code 530001, the
 * group's local data is removed and the group is reset before posting.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish

import cn.garbevel.library.net.exception.ApiErrorException
import cn.garbevel.syyapp.main.data.NewActivityResponse
import io.reactivex.functions.Consumer

class PublishErrorConsumer<T : Any>(private val owner: PublishNewActivityCallback) : Consumer<T> {

    override fun accept(t: T) {

        // At runtime t must be a Throwable, otherwise this cast throws.
        val throwable = t as Throwable
        val response = NewActivityResponse(
            groupId = owner.viewModel.groupId,
            localId = owner.viewModel.publishActivityLocalData!!.localId
        )

        if (throwable is ApiErrorException) {

            response.errorCode = throwable.code

            if (throwable.code == 530001) {
                owner.viewModel.removeAllLocalData(owner.viewModel.groupId)
                owner.viewModel.reset(owner.viewModel.groupId)
            }
        }

        owner.viewModel.postPublishActivityStatus(response)
    }
}
