package cn.garbevel.library.net.callbacks;

import cn.garbevel.library.net.HttpTask;

import com.garbevel.lib.common.bean.ErrorMessage;

/**
 * Result of an HttpTask run with runPost, delivered on the main thread.
 */
public interface NetCallback<T> {

    void onSuccess(T result);

    void onFailure(HttpTask task, ErrorMessage errorMessage);
}
