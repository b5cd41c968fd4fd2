package com.android.base.rxutils;

import io.reactivex.a0;
import io.reactivex.c0;
import io.reactivex.d0;
import io.reactivex.i0;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.j0;
import io.reactivex.u;
import io.reactivex.z;

import java.util.Objects;

/**
 * One transformer for three stream kinds; each subscribes upstream on the resolved scheduler and
 * observes on io.reactivex.k0.b.a.a().
 */
public final class SchedulerTransformer implements a0, io.reactivex.m, j0 {
    private final int type;

    /**
     * Only IO, COMPUTATION and NEW_THREADS are valid; any other value, READY included, throws
     * IllegalArgumentException.
     */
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
    public h.b.a apply(io.reactivex.h_2 upstream) {
        return upstream.x(resolveScheduler())
                .s(io.reactivex.k0.b.a.a());
    }

    @Override
    public i0 apply(d0 upstream) {
        c0 scheduler = resolveScheduler();
        Objects.requireNonNull(scheduler, "scheduler is null");
        return new SingleSubscribeOn<>(upstream, scheduler)
                .g(io.reactivex.k0.b.a.a());
    }

    @Override
    public z apply(u upstream) {
        return upstream.subscribeOn(resolveScheduler())
                .observeOn(io.reactivex.k0.b.a.a());
    }

    /**
     * The constructor has rejected every other value, so the final branch is reached only for
     * NEW_THREADS.
     */
    private c0 resolveScheduler() {
        if (type == SchedulerTypes.IO) {
            return io.reactivex.q0.a.b();
        } else if (type == SchedulerTypes.COMPUTATION) {
            return io.reactivex.q0.a.a();
        } else {
            return io.reactivex.q0.a.c();
        }
    }
}
