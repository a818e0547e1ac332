/*
 * OkHttp interceptor that lets the request proceed, then rebuilds the response with its body
 * wrapped in a ProgressResponseBody, so the listener hears about bytes as the caller reads the
 * body.
 */
package com.config.network.progress;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

/**
 * 拦截器
 */
public class ProgressInterceptor implements Interceptor {

    private ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        return originalResponse.newBuilder()
                .body(new ProgressResponseBody(originalResponse.body(), listener))
                .build();
    }
}
