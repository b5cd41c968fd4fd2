package cn.garbevel.library.net_lib.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

    private int retryCount = 0;

    public RetryInterceptor(int maxRetry) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Response response = chain.proceed(request);
        // Only responses that are not successful are retried, and at most while retryCount is
        // below 2.
        while (!response.isSuccessful() && retryCount < 2) {
            retryCount++;
            // Each earlier response is closed before the next proceed so its connection is
            // released.
            response.close();
            response = chain.proceed(request);
        }

        return response;
    }
}
