package cn.garbevel.library.net;

import android.content.Context;

import cn.garbevel.library.net_lib.HttpClientUtil;
import cn.garbevel.syyapp.R;

import com.garbevel.lib.common.config.Config;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the app's Retrofit services. They share the one OkHttpClient of HttpClientUtil (DNS
 * fallback, signing and retry) and the REST base URL, which is the setting api_base_url
 * (res/values/strings_net.xml). Requests to that host are signed by SignInterceptor.
 */
public class RetrofitHelp {

    private static volatile RetrofitHelp instance;

    private final Retrofit retrofit;

    public RetrofitHelp(String baseUrl) {
        this(baseUrl, HttpClientUtil.getHttpClient());
    }

    public RetrofitHelp(String baseUrl, OkHttpClient client) {
        Config.addSignHost(HttpUrl.get(baseUrl).host());
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The one instance on the current base URL setting: built again when the setting changed since (a run pointed at
     * another server).
     */
    public static RetrofitHelp getInstance() {
        String baseUrl = apiBaseUrl(NetLibary.getInstance().getContext());
        if (instance == null || !instance.retrofit.baseUrl().toString().equals(baseUrl)) {
            synchronized (RetrofitHelp.class) {
                if (instance == null || !instance.retrofit.baseUrl().toString().equals(baseUrl)) {
                    instance = new RetrofitHelp(baseUrl);
                }
            }
        }
        return instance;
    }

    /**
     * The REST base URL setting, ending in "/": a Java system property of the resource's name (api_base_url) wins over
     * the resource, so a run or a test points the app at a server on this machine.
     */
    public static String apiBaseUrl(Context context) {
        String url = System.getProperty("api_base_url");
        return url != null ? url : context.getString(R.string.api_base_url);
    }

    public <T> T createRetrofitFrom(Class<T> service) {
        return retrofit.create(service);
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
