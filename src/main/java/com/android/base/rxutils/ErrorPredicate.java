/*
 * Decides, for each error, whether a retrying stream should try again.
 */
package com.android.base.rxutils;

public interface ErrorPredicate {
    /**
     * 根据错误实例判断是否继续，true-重试，false-不重试
     */
    boolean shouldRetry(Throwable error);
}
