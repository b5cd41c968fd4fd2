// Stand-in for OkGo (com.lzy.okgo, not served by any registry): a GET request of a URL, as OkDownload takes it.
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest<T> {
    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** The OkHttp request this describes. */
    public Request generateRequest() {
        return new Request.Builder().url(url).get().build();
    }
}
