package com.android.base.rxutils

import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.IOException
import java.util.concurrent.TimeUnit

class RetryWithDelayTest {

    private fun failing(failures: Int, error: Throwable = IOException("offline")): Pair<Flowable<String>, IntArray> {
        val attempts = intArrayOf(0)
        val source = Flowable.defer {
            if (attempts[0]++ < failures) Flowable.error<String>(error) else Flowable.just("ok")
        }
        return source to attempts
    }

    @Test
    fun retriesAfterTheDelayUntilTheSourceSucceeds() {
        val (source, attempts) = failing(2)
        source.retryWithDelay(3, 10).test().awaitDone(5, TimeUnit.SECONDS).assertValue("ok")
        assertEquals(3, attempts[0])
    }

    @Test
    fun givesUpAfterTheLastRetry() {
        val (source, attempts) = failing(5)
        source.retryWithDelay(3, 10).test().awaitDone(5, TimeUnit.SECONDS).assertError(IOException::class.java)
        assertEquals(4, attempts[0])
    }

    @Test
    fun anErrorThePredicateRejectsIsNotRetried() {
        val (source, attempts) = failing(1, IllegalStateException("bad request"))
        source.retryWithDelay(3, 10, ErrorPredicate { it is IOException }).test().awaitDone(5, TimeUnit.SECONDS)
            .assertError(IllegalStateException::class.java)
        assertEquals(1, attempts[0])
    }
}
