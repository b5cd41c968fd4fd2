/*
 * Reacts to network state changes: on a connection with a logged-in user it asks IM to check
 * login, and on disconnection it pauses audio and cancels and clears every upload job.
 */
package cn.garbevel.syyapp.main

import timber.log.Timber
import cn.garbevel.syyapp.im.IMManager
import com.android.base.receiver.NetworkState
import com.app.base.audio.AudioPlaybackManager
import com.app.base.upload.UploadJobManager
import io.reactivex.functions.Consumer

class NetworkStateConsumer(private val target: MainActivity) : Consumer<Any?> {
    override fun accept(networkState: Any?) {
        val networkState = networkState as NetworkState
        // The isImLoggingIn guard skips the IM check while a login is flagged as in progress.
        if (networkState.isConnected &&
            !target.isImLoggingIn &&
            target.isUserLoggedIn
        ) {
            IMManager.getInstance().checkLogin(target.applicationContext, null)
            target.isImLoggingIn = false
            Timber.d("checkLogin")
        }
        if (!networkState.isConnected) {
            AudioPlaybackManager.getInstance().pause()
            Timber.d(">>>>post media upload reset...")
            // 断网时取消全部上传任务
            try {
                for (job in UploadJobManager.uploadJobs.values) {
                    job.cancel()
                }
                // Clearing after cancelling removes the cancelled jobs from the shared map.
                UploadJobManager.uploadJobs.values.clear()
            } catch (e: Exception) {
                Timber.d("error: $e")
            }
        }
    }
}
