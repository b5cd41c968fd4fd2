package cn.garbevel.syyapp.admin.data

import e.d.a.a.a.a.a

import io.reactivex.Completable
import io.reactivex.Flowable

interface AdminDataSource {

    fun getIdeaList(request: IdeaRequest): Flowable<a<IdeaList>>

    /**
     * Completes with no value; only success or failure is reported.
     */
    fun postIdea(request: PostIdeaRequest): Completable

    /**
     * A lastId of 0 loads the first page; any other value loads a later page.
     */
    fun postIdeaList(request: IdeaRequest): Flowable<a<IdeaList>>

    fun getPostIdeaCount(
        userId: String,
        groupId: String,
        originalId: String
    ): Flowable<a<IdeaCount>>

    /** 获取发布活动配置 */
    fun getPublishActivityConfig(
        activityId: String,
        groupId: String
    ): Flowable<a<ActivityConfigResponse>>
}
