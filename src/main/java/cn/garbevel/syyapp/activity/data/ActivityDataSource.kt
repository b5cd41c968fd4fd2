/*
 * Defines the data-source contract for activities and tags. The getters wrap payloads in Optional
 * because RxJava cannot emit null, and cancelling completes without a value.
 */
package cn.garbevel.syyapp.activity.data

import com.github.dmstocking.optional.java.util.Optional
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * Detail and cancel take id and mid directly, not a raw parameter map.
 */
interface ActivityDataSource {
    /**
     * 获取活动详情
     */
    fun getActivityDetail(id: String, mid: Int): Flowable<Optional<ActivityData>>

    /**
     * 获取活动列表
     */
    fun getActivityList(request: ActivityRequest): Flowable<Optional<ActivityList>>
    /**
     * post 获取活动列表
     */
    fun postActivityList(request: ActivityRequest): Flowable<Optional<ActivityList>>
    /**
     * 取消活动
     */
    fun cancleActivity(id: String, mid: Int): Completable

    /**
     * 获取话题详情
     */
    fun getTagDetail(id: String): Flowable<Optional<TagData>>
}
