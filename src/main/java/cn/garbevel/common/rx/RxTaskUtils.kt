package cn.garbevel.common.rx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.log.Logger
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxTaskUtils {

    /**
     * Runs doOnThread on the io scheduler and doOnUi with its result on the main thread; nothing
     * reaches doOnUi once the lifecycle is destroyed. A failure is only logged.
     */
    @JvmStatic
    fun <T : Any> doOnThread2Ui(lifecycle: Lifecycle, task: ThreadToUiTask<T>) {
        val disposable = Single.fromCallable { task.doOnThread() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ task.doOnUi(it) }, { Logger.error(it) })
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    disposable.dispose()
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }
}
