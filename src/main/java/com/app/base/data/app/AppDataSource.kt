/*
 * Contract for session state: the current user and group, audit check mode, logout, and remote
 * refreshes. The Completable methods signal only success or failure, and the two observable
 * methods stream later changes.
 */
package com.app.base.data.app

import com.app.base.data.models.Device
import com.app.base.data.models.Group
import com.app.base.data.models.User
import io.reactivex.Completable
import io.reactivex.Flowable
import retrofit2.http.Body
import java.util.concurrent.CountDownLatch

interface AppDataSource {
    fun checkIfCheckMode(platform: String, versionName: String): Flowable<Boolean>
    fun isCheckMode(): Boolean

    fun collectionCDL():CountDownLatch
    fun user(): User
    fun userLogined(): Boolean

    fun saveUser(user: User)
    /**
     * Defaults to asking the server, so callers pass false to skip the remote call.
     */
    fun logout(askRemote: Boolean = true): Completable

    fun group(): Group

    fun refreshApplyCount(): Completable

    fun refreshToken(): Completable

    fun uploadPushDevice(@Body device: Device): Completable

    //监听用户信息变化
    fun observableUser(): Flowable<User>

    //监听组信息变化
    fun observableGroup(): Flowable<Group>
}
