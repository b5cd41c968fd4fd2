/*
 * Retry handler in the shape that RxJava's Flowable.retryWhen expects. Each upstream error becomes
 * either a delayed timer, which resubscribes the source, or an error Flowable, which ends it. The
 * predicate filters errors first, and then a counter on the instance caps how many retries happen.
 */
package com.android.base.rxutils;

import androidx.annotation.Nullable;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableError;

import org.reactivestreams.Publisher;

import timber.log.Timber;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Flowable<Throwable>, Publisher<?>> {
    private final int maxRetries;
    private final long delayMillis;
    /**
     * Never reset, so one instance counts retries across every error it handles. Sharing an
     * instance between streams shares the cap.
     */
    private int retryCount = 0;
    @Nullable
    private ErrorPredicate predicate;

    public RetryWithDelay(int maxRetries, long delayMillis, @Nullable ErrorPredicate predicate) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        // A null predicate becomes RetryAlways, so only the count limits retries.
        this.predicate = predicate == null ? RetryAlways.INSTANCE : predicate;
    }

    @Override
    public Publisher<?> apply(Flowable<Throwable> throwableFlowable) throws Exception {
        return throwableFlowable.flatMap(this::retryFlowable);
    }

    /**
     * 自动重试
     * 回报 Function , Function应用于源Flowable，并基于它的返回值处理重试。 目标如果不重试，则返回<code>Flowable.error（error）</code>;
     * 如果想重试源序列，则返回<code>Flowable.timer（…）</ code>
     *
     * @param throwable 上游的错误
     * @return <code>Flowable</code>
     */
    public Publisher<?> retryFlowable(Throwable throwable) {

        // True when the predicate rejects the error. Such errors end the stream at once and do not
        // use up a retry.
        boolean shouldRetry = predicate != null && !predicate.shouldRetry(throwable);
        if (shouldRetry) {
            // 不需要重试，直接返回错误
            Objects.requireNonNull(throwable, "throwable is null");
            Callable<Throwable> callable = Functions.justCallable(throwable);
            return new FlowableError<>(callable);
        }

        // Example: with maxRetries 3, the first three errors each resubscribe after delayMillis
        // and the fourth is passed downstream. With maxRetries 0, no error is retried.
        if (++retryCount <= maxRetries) {
            // 延时未达到也不会发射
            // 重新订阅已有的序列
            Timber.i(new Date().toLocaleString() + " 自动重试" + retryCount + "次，在" + Thread.currentThread() + "线程");
            return Flowable.timer(delayMillis, TimeUnit.MILLISECONDS);
        }
        Objects.requireNonNull(throwable, "throwable is null");
        Callable<Throwable> callable = Functions.justCallable(throwable);
        return new FlowableError<>(callable);
    }

}
