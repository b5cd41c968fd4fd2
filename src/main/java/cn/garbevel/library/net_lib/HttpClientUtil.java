/*
 * Builds and caches one OkHttpClient with fixed timeouts, a connection pool, FallbackDns, a
 * signing interceptor and a retry interceptor. getHttpClient builds it lazily from
 * getOkHttpClientBuilder on first use. cleanConnectPool evicts idle connections from that client's
 * pool and reports the outcome to a listener. Certificate checks go through a trust manager that
 * logs each check and delegates to the platform default; the hostname verifier rejects empty names
 * before the default check runs. If this TLS setup fails, the builder keeps OkHttp's own TLS
 * defaults.
 */
package cn.garbevel.library.net_lib;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net_lib.listener.CleanFinishListener;
import cn.garbevel.library.net_lib.dns.FallbackDns;
import cn.garbevel.library.net_lib.interceptor.RetryInterceptor;
import cn.garbevel.library.net_lib.interceptor.SignInterceptor;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public class HttpClientUtil {

    private static final String TAG = "HttpClientUtil";
    private static final String SSL_STR = "SSL";

    /**
     * Shared client, null until getHttpClient or the constructor builds it.
     */
    private static OkHttpClient client;
    /**
     * Pool made by the latest builder call, keeping up to 5 idle connections, each dropped after 3
     * idle minutes; every getOkHttpClientBuilder call replaces it.
     */
    private static ConnectionPool pool;

    private HttpClientUtil() {
        OkHttpClient.Builder builder = getOkHttpClientBuilder();
        client = builder.build();
    }

    /**
     * 清除okhttp连接池
     */
    @SuppressLint("CheckResult")
    public synchronized static void cleanConnectPool(CleanFinishListener cleanFinishListener) {
        try {
            // evictAll closes the idle connections; if no client exists yet, getHttpClient builds
            // one first.
            getHttpClient().connectionPool().evictAll();
            if (cleanFinishListener != null) {
                cleanFinishListener.cleanFinish(true);
            }
        } catch (Exception e) {
            // The listener gets false if building the client or evicting throws; a null listener
            // is skipped in both paths.
            if (cleanFinishListener != null) {
                cleanFinishListener.cleanFinish(false);
            }
        }
    }

    @SuppressLint("TrulyRandom")
    private static SSLSocketFactory createSSLSocketFactory(X509TrustManager trustManager) {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance(SSL_STR);
            // Null key managers mean no client certificate is offered; the given trust manager
            // alone decides whether the server is trusted.
            sc.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception e) {
            xLog.e(TAG, new StringBuilder().append(">>>>createSSLSocketFactory ERROR:").append(e.getMessage()).toString());
        }
        // Null on any failure, which makes the builder skip its custom TLS setup.
        return sSLSocketFactory;
    }

    public static OkHttpClient getHttpClient() {
        if (client == null) {
            OkHttpClient.Builder builder = getOkHttpClientBuilder();
            client = builder.build();
        }
        return client;
    }

    /**
     * 获取okhttp client构造器
     */
    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        // 连接池
        pool = new ConnectionPool(5, 3, TimeUnit.MINUTES);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connecting may take up to 30 seconds; sending and reading may each wait up to 2 minutes.
        builder.connectTimeout(30L, TimeUnit.SECONDS);//建立链接的超时时间
        builder.writeTimeout(2L, TimeUnit.MINUTES);//发送数据的超时时间
        builder.readTimeout(2L, TimeUnit.MINUTES);//读取数据的超时时间
        // The client and the field share this pool; the DNS and interceptors added next run in the
        // order added, so signing comes before retry.
        builder.connectionPool(pool);
        //设置自定义Dns
        builder.dns(new FallbackDns());
        //设置签名拦截器
        builder.addInterceptor(new SignInterceptor());
        //自动重试拦截器
        builder.addInterceptor(new RetryInterceptor(2));
        try {
            // If no default trust manager can be loaded, the constructor throws and the catch
            // below keeps OkHttp's default TLS.
            LoggingTrustManager trustManager = new LoggingTrustManager();
            SSLSocketFactory sSLSocketFactory = createSSLSocketFactory(trustManager);
            if (sSLSocketFactory != null) {
                // OkHttp takes the same trust manager that built the factory.
                builder.sslSocketFactory(sSLSocketFactory, trustManager);
                builder.hostnameVerifier(new NonEmptyHostnameVerifier());
            }
        } catch (Exception e) {
            xLog.v(TAG, new StringBuilder().append("okhttp build error:").append(e.toString()).toString());
        }
        return builder;
    }

    private static class NonEmptyHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // A null or empty hostname fails at once; any other name gets the platform's default
            // check.
            return !TextUtils.isEmpty(hostname)
                    && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }

    }

    /**
     * 记录校验日志，并交给系统默认的证书校验
     */
    private static class LoggingTrustManager implements X509TrustManager {
        private final X509TrustManager defaultTrustManager;

        LoggingTrustManager() throws GeneralSecurityException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore loads the platform's default trust anchors; the first
            // X509TrustManager found is used.
            factory.init((KeyStore) null);
            X509TrustManager found = null;
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    found = (X509TrustManager) manager;
                    break;
                }
            }
            if (found == null) {
                throw new GeneralSecurityException("No default X509TrustManager");
            }
            defaultTrustManager = found;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            xLog.v(TAG, "checkClientTrusted:" + authType);
            defaultTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            xLog.v(TAG, "checkServerTrusted:" + authType);
            // Logs only the auth type, then defers to the default manager, which throws
            // CertificateException for a rejected chain.
            defaultTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return defaultTrustManager.getAcceptedIssuers();
        }
    }

}
