package com.android.base.data

import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourceTest {

    @Test
    fun statesOfARequestAsAViewModelPostsThem() {
        val state = MutableLiveData<Resource<String>>()
        val seen = mutableListOf<Resource<String>>()
        state.observeForever { seen += it }

        state.postLoading()
        ShadowLooper.idleMainLooper()
        state.postValue(Resource.success("done"))
        ShadowLooper.idleMainLooper()
        val failure = RuntimeException("offline")
        state.postError(failure)
        ShadowLooper.idleMainLooper()

        val (loading, success, error) = seen
        assertTrue(loading.isLoading && !loading.isSuccess && !loading.isError())
        assertTrue(success.isSuccess() && success.data == "done" && success.get() == "done")
        assertTrue(error.isError)
        assertSame(failure, error.error())
        assertNull(error.data)
        assertEquals("fallback", error.orElse("fallback"))
        assertFalse(error.isLoading())
    }

    @Test(expected = NoSuchElementException::class)
    fun getWithoutDataFails() {
        Resource.error<String>(RuntimeException()).get()
    }
}
