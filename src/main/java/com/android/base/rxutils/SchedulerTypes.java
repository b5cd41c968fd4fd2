/*
 * Int codes that select a scheduler for SchedulerTransformer.
 */
package com.android.base.rxutils;

/*
 * 调度类型
 */
public class SchedulerTypes {
    /**
     * IO线程
     */
    public static final int IO = 1;
    /**
     * 计算线程
     */
    public static final int COMPUTATION = 2;
    /**
     * 新任务线程
     */
    public static final int NEW_THREADS = 3;

    public static final int READY;

    static {
        READY = 0;
        // Builds one transformer per code at class load, so an invalid code fails class
        // initialization.
        SchedulerTransformer.of(IO);
        SchedulerTransformer.of(COMPUTATION);
        SchedulerTransformer.of(NEW_THREADS);
    }
}
