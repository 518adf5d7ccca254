/*
 * Reads control headers set on a request, removes them, and rewrites the request before passing it
 * down the OkHttp chain. Headers are checked in a fixed order: exclude, url, url_base, then
 * timeout. The exclude header decides whether the m, s and s1 headers from AD are added. The
 * timeout header switches to a chain with per-call timeouts. Each path ends in exactly one proceed
 * call.
 */
package com.by.zhangying.adhelper.https.interceptor;

import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.https.ADRequestManager;
import com.by.zhangying.adhelper.https.Urls;
import com.by.zhangying.adhelper.util.ADUtil;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @description 自定义拦截器<br>
 * 通过tag标记进行拦截器处理
 */
public class CustomInterceptor implements Interceptor {
    public static final String TAG = "CustomInterceptor";

    /**
     * Timeout header format, in seconds: "c:10,r:20,w:30" sets connect 10, read 20 and write 30.
     * Empty digits or zero fall back to the ADRequestManager defaults, so "c:,r:0,w:5" gives
     * default connect and read timeouts with write 5. Any text after the w digits makes matches()
     * fail.
     */
    public static Pattern sPattern = Pattern.compile("^c:([0-9]*),r:([0-9]*),w:([0-9]*)");

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        boolean hasOtherArg = false;

        //是否需要过滤公共参数
        List<String> exclude = request.headers("exclude");
        // Any exclude header, whatever its value, suppresses the m, s and s1 headers added at the
        // end.
        if (exclude != null && exclude.size() > 0) {
            ADUtil.logi(TAG, "exclude arg");
            hasOtherArg = true;
            builder.removeHeader("exclude");
        }

        //是否需要进行url替换
        List<String> urls = request.headers("url");
        // The first url header replaces the whole address but keeps the old query. A request
        // ending in ?p=1 sent with a url header value ending in /y?k=2 becomes /y?k=2&p=1. With no
        // ? in the header value, it becomes /y?p=1.
        if (urls != null && urls.size() > 0) {
            ADUtil.logi(TAG, "change url oldUrl:" + request.url().toString());
            builder.removeHeader("url");

            String url = urls.get(0);
            String query = "";
            String oldQuery;
            if (request.url().toString().contains("?")) {
                oldQuery = request.url().toString().split("\\?", 2)[1];
                String separator = "?";
                if (url.contains("?")) {
                    separator = "&";
                }
                query = separator + oldQuery;
            }

            HttpUrl newUrl = HttpUrl.get(url + query);
            ADUtil.logi(TAG, "change url newUrl:" + newUrl.toString());
            builder.url(newUrl);
        }

        //是否需要进行base url 替换
        List<String> urls_base = request.headers("url_base");
        // Only the value news has an effect: scheme, host and port come from Urls.getNewsUrl()
        // while path and query stay. The new address is built from request.url(), the original
        // address, so when both url and url_base are present this result replaces the url header's
        // rewrite.
        if (urls_base != null && urls_base.size() > 0) {
            builder.removeHeader("url_base");
            String url = urls_base.get(0);
            if (url.equals("news")) {
                ADUtil.logi(TAG, "change base url oldUrl:" + request.url().toString());
                String newUrl = Urls.getNewsUrl();
                HttpUrl baseUrl = HttpUrl.get(newUrl);
                HttpUrl.Builder newBuilder = request.url().newBuilder();
                newBuilder.scheme(baseUrl.scheme());
                newBuilder.host(baseUrl.host());
                newBuilder.port(baseUrl.port());
                HttpUrl newFullUrl = newBuilder.build();
                ADUtil.logi(TAG, "change base url newUrl:" + newFullUrl.toString());
                builder.url(newFullUrl);
            }
        }

        //是否需要进行耗时处理
        List<String> timeouts = request.headers("timeout");
        if (timeouts != null && timeouts.size() > 0) {
            builder.removeHeader("timeout");

            String time = timeouts.get(0);
            Matcher matcher = sPattern.matcher(time);

            // When the value does not match the pattern, the timeout header is still removed and
            // the request proceeds below with the chain's existing timeouts.
            if (matcher.matches()) {
                String c_timeout = matcher.group(1);
                int c = ADRequestManager.getDefaultConnectTimeout();
                if (!ADUtil.isBlank(c_timeout)) {
                    c = Integer.parseInt(c_timeout);
                }

                c = c > 0 ? c : ADRequestManager.getDefaultConnectTimeout();

                ADUtil.logi(TAG, "change connect timeout:" + c);

                String r_timeout = matcher.group(2);
                int r = ADRequestManager.getDefaultReadTimeout();
                if (!ADUtil.isBlank(r_timeout)) {
                    r = Integer.parseInt(r_timeout);
                }

                r = r > 0 ? r : ADRequestManager.getDefaultReadTimeout();
                ADUtil.logi(TAG, "change read timeout:" + r);

                String w_timeout = matcher.group(3);
                int w = ADRequestManager.getDefaultWriteTimeout();
                if (!ADUtil.isBlank(w_timeout)) {
                    w = Integer.parseInt(w_timeout);
                }

                w = w > 0 ? w : ADRequestManager.getDefaultWriteTimeout();
                ADUtil.logi(TAG, "change write timeout:" + w);

                // Mirrors the final branch: the m, s and s1 headers are added only when no exclude
                // header was seen.
                if (hasOtherArg) {
                    return chain.withConnectTimeout(c, TimeUnit.SECONDS).withReadTimeout(r, TimeUnit.SECONDS).withWriteTimeout(w, TimeUnit.SECONDS).proceed(builder.build());
                } else {
                    Interceptor.Chain newChain = chain.withConnectTimeout(c, TimeUnit.SECONDS);
                    newChain = newChain.withReadTimeout(r, TimeUnit.SECONDS);
                    newChain = newChain.withWriteTimeout(w, TimeUnit.SECONDS);
                    builder.header("m",AD.getModel());
                    builder.header("s",AD.getSHA1());
                    builder.header("s1",AD.getSID());
                    return newChain.proceed(builder.build());
                }

            }
        }

        // Removed control headers are never sent, and header() replaces any existing m, s or s1
        // value rather than adding a second one.
        if (hasOtherArg) {
            return chain.proceed(builder.build());
        } else {
            builder.header("m",AD.getModel());
            builder.header("s",AD.getSHA1());
            builder.header("s1",AD.getSID());
            return chain.proceed(builder.build());
        }
    }
}
