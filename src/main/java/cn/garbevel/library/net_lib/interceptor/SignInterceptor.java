/*
 * Adds trace, token and shared public headers to every outgoing request, and signing headers for
 * hosts listed by Config.getSignHost(). Signed requests to the log-callback path get a date, a
 * body digest and an hmac Authorization built over those two headers. Other signed hosts get
 * method, date, content type and an hmac-sha1 Authorization over a newline-joined string. Any
 * exception while building drops all additions and sends the original request unchanged.
 */
package cn.garbevel.library.net_lib.interceptor;

import android.text.TextUtils;

import cn.garbevel.library.net.NetLibary;
import cn.garbevel.library.net.utils.Util;

import com.garbevel.lib.common.config.Config;
import com.garbevel.lib.common.utils.StringEncrypt;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 公共参数以及加密算法
 */
public class SignInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        try {
            Request.Builder build = request.newBuilder();
            // One trace id per request, used both inside the signature string and as the
            // x-b3-traceid header, so the two always match.
            String traceId = Util.get64Long();

            if (null != request.url() && Config.getSignHost() != null &&
                    Config.getSignHost().contains(request.url().host())) {
                //HTTP 方法
                String httpMethod = request.method();
                //content-md5
                String contentMD5 = request.header("Content-MD5");
                // A missing Content-MD5 header becomes an empty line in the signature string.
                if (TextUtils.isEmpty(contentMD5)) {
                    contentMD5 = "";
                }
                //当前时间
                String currentTime = Util.getRFC1123();
                //请求类型
                String requestType = "";
                if (null != request.body() && null != request.body().contentType()) {
                    // MediaType.toString keeps any parameters, so a JSON body may give
                    // "application/json; charset=utf-8" here and in the CONTENT-TYPE header.
                    requestType = request.body().contentType().toString();
                }
                // Five lines joined by newlines: method, Content-MD5, content type, date and trace
                // id. For example, a GET without body gives "GET", two empty lines, then the date
                // and trace id.
                String signStr = httpMethod + "\n" +
                        contentMD5 + "\n" +
                        requestType + "\n" +
                        currentTime + "\n" +
                        traceId;
                if (request.url() != null && request.url().encodedPath() != null &&
                        request.url().encodedPath().contains("logs/auth/callback/app/split")) {
                    build.addHeader("date", currentTime);
                    String digest = "";
                    try {
                        if (request.body() != null) {
                            RequestBody body = request.body();
                            Buffer buffer = new Buffer();
                            // Copies the whole body into memory to read it as text, using the
                            // charset from its content type or UTF-8 when none is given. If this
                            // fails, the digest input stays empty.
                            body.writeTo(buffer);
                            Charset charset = Charset.forName("UTF-8");
                            MediaType contentType = body.contentType();
                            if (contentType != null) {
                                charset = contentType.charset(Charset.forName("UTF-8"));
                            }
                            digest = buffer.readString(charset);
                        }
                    } catch (Exception e) {
                    }

                    digest = "SHA-256=" + StringEncrypt.Encrypt(digest);
                    build.addHeader("Digest", digest);
                    // The signed text lists date then Digest, in the same order named in the
                    // headers field of Authorization.
                    String sign = "date: " + currentTime + "\n" +
                            "Digest: " + digest;
                    String logKey = "hmac-sha256";
                    build.addHeader("Authorization", "hmac username=\"" + "hmac_log_id" + "\"," +
                            "algorithm=\"" + logKey + "\"," +
                            "headers=\"" + "date Digest" + "\"," +
                            "signature=\"" + StringEncrypt.sign_sha256(sign) + "\"");
                } else {
                    build.addHeader("VERB", httpMethod);
                    build.addHeader("x-signaturemethod", "hmac-sha1");
                    build.addHeader("Date", currentTime);
                    build.addHeader("CONTENT-TYPE", requestType);
                    build.addHeader("Authorization", StringEncrypt.hmac_sha1(signStr));
                }
            }

            // Added whatever the host. addHeader appends, so a header the caller already set under
            // the same name is sent with both values.
            build.addHeader("x-b3-traceid", traceId);
            build.addHeader("X-Token-Id", NetLibary.getX_token_id());
            if (null != Config.getPublicHead() && !Config.getPublicHead().isEmpty()) {
                for (Map.Entry<String, String> entry : Config.getPublicHead().entrySet()) {
                    build.addHeader(entry.getKey(), entry.getValue());
                }
            }
            request = build.build();
        } catch (Exception e) {

        }
        return chain.proceed(request);
    }
}
