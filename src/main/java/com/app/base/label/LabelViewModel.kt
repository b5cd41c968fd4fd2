/*
 * Loads a group's tags and saves a post's labels through ILabelApi, running each request on the io
 * scheduler and delivering results on the main thread. Each chain is passed to autoDispose before
 * subscribing. Success, empty results and errors all end in the caller's callback with a fallback
 * object, so the callback never receives an exception.
 */
package com.app.base.label

import androidx.hilt.lifecycle.ViewModelInject
import cn.garbevel.library.net.rxjava.optionalExtractor
import com.android.base.app.mvvm.RxViewModel
import com.app.base.data.api.LabelsUpdateResp
import com.app.base.data.api.RespGroupTags
import com.app.base.data.app.AppDataSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LabelViewModel @ViewModelInject constructor(
    val appDataSource: AppDataSource,
    private val labelApi: ILabelApi
) : RxViewModel() {

    fun fetchGroupTags(
        groupId: String,
        startId: String = "",
        loadComplete: ((isRefresh: Boolean, data: RespGroupTags) -> Unit)? = null
    ) {
        // The request always includes sticky tags and asks for at most 99 tags. StartID is sent
        // even when it is empty.
        val params = mapOf(
            "GroupID" to groupId,
            "StartID" to startId,
            "IncludeSticks" to true,
            "LimitNum" to 99
        )
        // An empty startId marks a first-page load, so the callback gets isRefresh = true. Any
        // other startId gives false.
        val refresh = startId.isEmpty()
        autoDispose(
            labelApi.fetchGroupTags(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .optionalExtractor()
        )
            .subscribe({
                // An empty result and a failure both produce an empty RespGroupTags, so callers
                // cannot tell an error apart from having no tags.
                loadComplete?.invoke(refresh, it.orElse(RespGroupTags()))
            }, {
                loadComplete?.invoke(refresh, RespGroupTags())
            })
    }

    fun updatePostLabels(
        GroupID: String,
        LabelIDs: List<String>,
        PostID: String,
        onResponse: (resp: LabelsUpdateResp) -> Unit
    ) {
        val params = mapOf(
            "GroupID" to GroupID,
            "PostID" to PostID,
            "LabelIDs" to LabelIDs
        )
        autoDispose(
            labelApi.updatePostLabels(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .optionalExtractor()
        )
            .subscribe({
                // A missing body and an error both report succeed = false, so onResponse runs on
                // either path.
                onResponse.invoke(it.orElse(LabelsUpdateResp(succeed = false)))
            }, {
                onResponse.invoke(LabelsUpdateResp(succeed = false))

            })
    }
}
