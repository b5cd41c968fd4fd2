/*
 * Resends the same request while the reply is not successful.
 */
package cn.garbevel.library.net_lib.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

    private final int maxRetry;

    public RetryInterceptor(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Response response = chain.proceed(request);
        // Only responses that are not successful are retried, at most maxRetry times per request.
        int retryCount = 0;
        // With maxRetry 2 and three failing replies, the third is returned. Zero or less sends
        // once. An IOException from proceed is thrown, not retried.
        while (!response.isSuccessful() && retryCount < maxRetry) {
            retryCount++;
            // Closed first to release the discarded body.
            response.close();
            response = chain.proceed(request);
        }

        return response;
    }
}
