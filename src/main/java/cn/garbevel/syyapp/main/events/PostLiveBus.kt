package cn.garbevel.syyapp.main.events

import androidx.lifecycle.LiveData
import cn.garbevel.syyapp.main.common.ChangedPost
import com.android.base.app.aac.LiveBus

/**
 * Changed-post events share one fixed key, while text and tag events are keyed by the caller's
 * receiver.
 */
object PostLiveBus : LiveBus() {
    // The receiver is ignored; the event is always keyed by the class name.
    fun observeChangedPost(receiver: String? = null): LiveData<ChangedPost> {
        return c(ChangedPost::class.java.name)
    }

    // The receiver is ignored; the event is always keyed by the class name.
    fun postChangedPost(
        value: ChangedPost,
        receiver: String? = null
    ) {
        d(ChangedPost::class.java.name).postValue(value)
    }

    fun observeText(receiver: String?): LiveData<String> {
        return c(receiver!!)
    }

    /**
     * postText and postTag use the same key space, so one receiver gets both.
     */
    fun postText(value: String, receiver: String?) {
        d(receiver!!).postValue(value)
    }

    fun postTag(value: String, receiver: String?) {
        d(receiver!!).postValue(value)
    }
}
