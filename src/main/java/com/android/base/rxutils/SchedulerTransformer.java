/*
 * Instances come only from the package-private of() factory. The constructor rejects any code
 * other than IO, COMPUTATION or NEW_THREADS with IllegalArgumentException. resolveScheduler maps
 * the stored code to a scheduler on every apply call.
 */
package com.android.base.rxutils;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.util.Objects;

/**
 * One transformer for three stream kinds; each subscribes upstream on the resolved scheduler and
 * observes on the main thread.
 */
public final class SchedulerTransformer implements ObservableTransformer, FlowableTransformer, SingleTransformer {
    private final int type;

    private SchedulerTransformer(int type) {
        this.type = type;

        if (type != SchedulerTypes.IO
                && type != SchedulerTypes.COMPUTATION
                && type != SchedulerTypes.NEW_THREADS) {
            throw new IllegalArgumentException("type error: " + type);
        }
    }

    static SchedulerTransformer of(int type) {
        return new SchedulerTransformer(type);
    }

    @Override
    public Publisher apply(Flowable upstream) {
        // Example: with IO, a network call inside upstream runs on an io thread, while onNext,
        // onError and onComplete are delivered on the main thread.
        return upstream.subscribeOn(resolveScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public SingleSource apply(Single upstream) {
        Scheduler scheduler = resolveScheduler();
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Builds the subscribeOn operator directly, after the same null check that
        // Single.subscribeOn performs, and then switches to the main thread.
        return new SingleSubscribeOn<>(upstream, scheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public ObservableSource apply(Observable upstream) {
        return upstream.subscribeOn(resolveScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Scheduler resolveScheduler() {
        if (type == SchedulerTypes.IO) {
            return Schedulers.io();
        } else if (type == SchedulerTypes.COMPUTATION) {
            return Schedulers.computation();
        } else {
            // Only NEW_THREADS reaches this branch, since the constructor rejects other codes;
            // each subscription gets a fresh thread.
            return Schedulers.newThread();
        }
    }
}
