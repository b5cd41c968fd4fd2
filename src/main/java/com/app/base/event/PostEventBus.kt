/*
 * Carries post-related events over keyed LiveData: fixed keys for label changes and blocking, plus
 * caller-named string and boolean channels where poster and observer must agree on the key.
 */
package com.app.base.event

import androidx.lifecycle.LiveData
import com.android.base.app.aac.LiveBus
import com.app.base.data.api.UpdatedLabels
import com.app.base.data.models.PostBlockedInfo

object PostEventBus : LiveBus() {
    val postLabelChangedEvent: LiveData<UpdatedLabels>
        get() = observe("post_label_changed")

    val postBlockedEvent: LiveData<PostBlockedInfo>
        get() = observe("receiver_post_blocked")

    val postUnblockedEvent: LiveData<Any>
        get() = observe("receiver_post_unblocked")

    fun getStringEvent(event: String?): LiveData<String> {
        // event must be non-null; a null throws NullPointerException here.
        return observe(event!!)
    }

    fun postString(value: String, event: String?) {
        getEvent<String>(event!!).postValue(value)
    }

    fun postBoolean(post: Boolean, event: String?) {
        // A null name falls back to the key java.lang.Boolean.
        getEvent<Boolean>(event ?: Boolean::class.javaObjectType.name).postValue(post)
    }

    fun postBooleanEvent(post: Boolean, event: String?) {
        getEvent<Boolean>(event!!).postValue(post)
    }

    fun sendBooleanEvent(post: Boolean, event: String?) {
        getEvent<Boolean>(event!!).postValue(post)
    }
}
