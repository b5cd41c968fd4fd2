/*
 * Wraps each EduApi call, passing the parameter map straight through. The five load calls apply
 * optionalExtractor to the HttpResult stream. Deletion runs resultChecker, then ignoreElements
 * turns the stream into a Completable, so callers see only completion or an error.
 */
package cn.garbevel.syyapp.edu.data

import cn.garbevel.library.net.rxjava.optionalExtractor
import cn.garbevel.library.net.rxjava.resultChecker
import dagger.hilt.android.scopes.ActivityScoped
import io.reactivex.functions.Action
import javax.inject.Inject

/**
 * Hilt supplies one instance per activity scope; no state is kept between calls.
 */
@ActivityScoped
class EduRepository @Inject constructor(private val eduApi: EduApi) {
    // 未读作业列表
    fun loadUnReadHomework(params: Map<String, Any>) =
        eduApi.loadUnReadHomework(params).optionalExtractor()

    // 作业列表
    fun homeworkList(params: Map<String, Any>) =
        eduApi.loadHomeworkList(params).optionalExtractor()

    // 通过group 获取作业列表
    fun loadHomeworkListByGroup(params: Map<String, Any>) =
        eduApi.loadHomeworkListByGroup(params).optionalExtractor()

    // 获取作业详情
    fun loadOneHomework(params: Map<String, Any>) =
        eduApi.loadOneHomework(params).optionalExtractor()

    // 获取评论列表
    fun loadReviewList(params: Map<String, Any>) =
        eduApi.loadReviewList(params).optionalExtractor()

    // 删除作业
    fun deleteHomework(params: Map<String, Any>) = eduApi.deleteHomework(params).resultChecker()
        .doOnComplete(Action { }).ignoreElements()
}
