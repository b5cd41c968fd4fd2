package com.android.base.app.aac

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LiveBusTest {

    object Bus : LiveBus()

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun postAndObserveMeetUnderOneKeyUntilTheOwnerIsDestroyed() {
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val got = mutableListOf<String>()
        Bus.bindLifecycle("page1:login", owner)
        Bus.of("page1:login").observe(owner, Observer<String> { got += it })
        Bus.d("page1:login").postValue("ok")
        Bus.mutableLiveDataOf("other").postValue("not for us")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("ok"), got)
        assertSame(Bus.getChannel("page1:login"), Bus.of("page1:login"))

        val channel = Bus.getChannel("page1:login")
        owner.registry.currentState = Lifecycle.State.DESTROYED
        assertNotSame(channel, Bus.getChannel("page1:login"))
    }

    @Test
    fun singleLiveDataDeliversEachValueOnce() {
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val event = SingleLiveData<String>()
        val first = mutableListOf<String>()
        event.value = "saved"
        event.observe(owner, Observer { first += it })
        val second = mutableListOf<String>()
        event.observe(owner, Observer { second += it })
        assertEquals(listOf("saved"), first)
        assertEquals(emptyList<String>(), second)

        event.value = "again"
        assertEquals(listOf("saved", "again"), first + second)
    }
}
