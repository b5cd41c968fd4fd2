package com.android.base.app.ui

import androidx.lifecycle.LiveData
import com.android.base.app.fragment.BaseFragment
import com.android.base.data.Resource

/**
 * Shows a page's request states: the loading dialog while it runs, then [ResourceHandler.onSuccess]
 * or the error's message ([ResourceHandler.onError] when set).
 */
object UIKit {

    class ResourceHandler<T> {
        /** Shown in the loading dialog; null shows the dialog without text. */
        var loadingMessage: CharSequence? = null
        var onSuccess: ((T?) -> Unit)? = null
        var onError: ((Throwable?) -> Unit)? = null
    }

    @JvmStatic
    fun <T> handleLiveData(fragment: BaseFragment, liveData: LiveData<Resource<T>>, setup: ResourceHandler<T>.() -> Unit) {
        val handler = ResourceHandler<T>().apply(setup)
        liveData.observe(fragment) { resource ->
            when {
                resource == null -> Unit
                resource.isLoading() -> fragment.showLoadingDialog(handler.loadingMessage, false)
                resource.isSuccess() -> {
                    fragment.dismissLoadingDialog()
                    handler.onSuccess?.invoke(resource.data())
                }
                else -> {
                    fragment.dismissLoadingDialog()
                    val onError = handler.onError
                    if (onError != null) onError(resource.error()) else fragment.showMessage(resource.error()?.message)
                }
            }
        }
    }
}
