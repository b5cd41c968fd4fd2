package cn.garbevel.syyapp.main.presentation.activity.publish

import cn.garbevel.syyapp.main.data.NewActivityResponse
import io.reactivex.functions.Consumer
import com.github.dmstocking.optional.java.util.Optional as ApiResult

/**
 * Unwraps a successful update response and hands it to onFinish.
 */
internal class SuccessConsumer(
    private val onFinish: (NewActivityResponse) -> Unit
) : Consumer<Any?> {

    override fun accept(response: Any?) {
        // Unchecked cast; a value that is not an ApiResult throws ClassCastException.
        val rsp = (response as ApiResult<NewActivityResponse>).data()
        onFinish.invoke(rsp)
    }

}
