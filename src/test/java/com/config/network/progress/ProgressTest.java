/*
 * Serves a 100000-byte body from a local JDK HttpServer and reads it through an OkHttp client that
 * carries ProgressInterceptor. The test then checks the progress reports: contentLength matches
 * the body, bytesRead rises strictly from one report to the next, only the last report is marked
 * done, and that report equals the full size.
 */
package com.config.network.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest {
    @Test
    public void reportsBytesReadUntilDone() throws Exception {
        byte[] body = new byte[100000];
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A fixed length is sent as Content-Length, which the listener checks as
            // contentLength.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        List<Long> totals = new ArrayList<>();
        List<Boolean> done = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ProgressInterceptor((bytesRead, contentLength, isDone) -> {
            assertEquals(body.length, contentLength);
            totals.add(bytesRead);
            done.add(isDone);
        })).build();
        try (Response response = client.newCall(new Request.Builder()
                .url("http://127.0.0.1:" + server.getAddress().getPort() + "/").build()).execute()) {
            // Reading the whole body is what drives the interceptor to report.
            assertEquals(body.length, response.body().bytes().length);
        } finally {
            server.stop(0);
        }
        int last = totals.size() - 1;
        // At least three reports are required, so the body must have arrived in several chunks
        // rather than one.
        assertTrue(last > 1);
        for (int i = 0; i < last; i++) {
            // The growth must be strict, so even the first report has to be above 0.
            assertTrue(totals.get(i) > (i == 0 ? 0 : totals.get(i - 1)));
            assertEquals(false, done.get(i));
        }
        assertEquals(body.length, (long) totals.get(last));
        assertEquals(true, done.get(last));
    }
}
