/*
 * Wraps an OkHttp response body and reports download progress as the body is read. Content type
 * and length come straight from the wrapped body. source() wraps the body's source in a forwarding
 * source whose read adds each chunk to a running total and calls the listener after every read,
 * including the final end-of-stream read.
 */
package com.config.network.progress;

import com.config.util.Logger;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

/**
 * 进度管理类
 */
public class ProgressResponseBody extends ResponseBody {

    private ResponseBody responseBody;
    private ProgressListener listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        Logger.d("@Test = contentLength:" + responseBody.contentLength());
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and then reused, so the running total stays in one wrapper and later source()
        // calls don't restart the count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long totalBytes = 0L;
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);

                // A read that returns -1 marks the end of the stream and adds nothing; that call
                // passes done as true.
                totalBytes += bytesRead != -1 ? bytesRead : 0;
                if (listener != null)
                    listener.update(totalBytes, responseBody.contentLength(), bytesRead == -1);

                return bytesRead;
            }
        };
    }
}
