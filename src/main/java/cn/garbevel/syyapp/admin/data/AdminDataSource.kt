/*
 * Lists the admin data operations that AdminRepository implements. Payloads are wrapped in
 * Optional inside a Flowable, because RxJava 2 streams cannot emit null and an absent result still
 * needs a value. postIdea only completes or fails. postIdeaList differs from getIdeaList in how it
 * caches later pages.
 */
package cn.garbevel.syyapp.admin.data

import cn.garbevel.syyapp.main.presentation.activity.data.IdeaList
import cn.garbevel.syyapp.main.presentation.activity.data.IdeaRequest
import cn.garbevel.syyapp.main.presentation.activity.data.PostIdeaRequest

import com.github.dmstocking.optional.java.util.Optional

import io.reactivex.Completable
import io.reactivex.Flowable

interface AdminDataSource {

    fun getIdeaList(request: IdeaRequest): Flowable<Optional<IdeaList>>

    fun postIdea(request: PostIdeaRequest): Completable

    fun postIdeaList(request: IdeaRequest): Flowable<Optional<IdeaList>>

    fun getPostIdeaCount(
        userId: String,
        groupId: String,
        originalId: String
    ): Flowable<Optional<IdeaCount>>

    /** 发布活动 */
    fun publishNewActivity(params: ActivityPostParams): Flowable<Optional<NewActivityResponse>>

    /** 获取发布活动配置 */
    fun getPublishActivityConfig(
        activityId: String,
        groupId: String
    ): Flowable<Optional<ActivityConfigResponse>>
}
