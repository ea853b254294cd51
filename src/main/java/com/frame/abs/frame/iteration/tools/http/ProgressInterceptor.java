// Written from its callers (no copy in any package): an OkHttp interceptor that reports response download progress.
package com.frame.abs.frame.iteration.tools.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {
    private final ProgressResponseBody.ProgressListener progressListener;

    public ProgressInterceptor(ProgressResponseBody.ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.body() == null) {
            return response;
        }
        String key = chain.request().url().toString();
        return response.newBuilder()
                .body(new ProgressResponseBody(key, response.body(), progressListener))
                .build();
    }
}
