package testing

import android.os.Handler
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData's deliveries to the main thread, kept until they run (a service that Robolectric loads before each test).
 * Robolectric drops what waits on the main looper between tests. A value posted to a LiveData from another thread waits
 * there, and while it waits the LiveData queues no other delivery: a bus channel whose delivery was dropped (a request
 * answered as its test ended) would take no value for the rest of the run, in every later class. A delivery that is no
 * longer queued is queued again at the next use of LiveData, and runs once, as the app's main looper would run it.
 */
class MainPosts : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = ArchTaskExecutor.getInstance().setDelegate(Deliveries)

    private object Deliveries : DefaultTaskExecutor() {
        private val main by lazy { Handler.createAsync(Looper.getMainLooper()) }
        private val waiting = LinkedHashSet<Runnable>()

        override fun postToMainThread(runnable: Runnable) {
            val ran = AtomicBoolean()
            val delivery = object : Runnable {
                override fun run() {
                    synchronized(waiting) { waiting.remove(this) }
                    if (ran.compareAndSet(false, true)) runnable.run()
                }
            }
            synchronized(waiting) { requeueDropped(); waiting += delivery }
            main.post(delivery)
        }

        override fun isMainThread(): Boolean {
            synchronized(waiting) { requeueDropped() }
            return super.isMainThread()
        }

        private fun requeueDropped() = waiting.filterNot(main::hasCallbacks).forEach { main.post(it) }
    }
}
