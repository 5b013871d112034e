/*
 * Tests request building and de-duplication against a real HTTP server on a free local port, which
 * counts hits and answers every path with a success envelope. buildUrl must form-encode GET
 * parameters and write a null value as empty. It must join with ? or & depending on whether the
 * URL already has a query, and leave the URL unchanged when there are no parameters. VolleyHelper
 * must send once for two identical URLs queued while the first is in flight, and send again after
 * that answer has come.
 */
package com.selradex.client.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.selradex.client.TestSupport;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VolleyHelperTest {
    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and the test reads it back from getAddress.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            byte[] body = "{\"code\":0,\"msg\":\"\",\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getParametersGoIntoTheQueryEncoded() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("name", "AK-47 | 红线");
        // A null value keeps its key with an empty value, giving page= in the URL.
        params.put("page", null);
        assertEquals("http://h/goods?name=AK-47+%7C+%E7%BA%A2%E7%BA%BF&page=",
                BaseRequest.buildUrl("http://h/goods", params));
        assertEquals("http://h/goods", BaseRequest.buildUrl("http://h/goods", new LinkedHashMap<>()));
        assertEquals("http://h/goods?app_id=730&name=AK-47+%7C+%E7%BA%A2%E7%BA%BF&page=",
                BaseRequest.buildUrl("http://h/goods?app_id=730", params));
        assertEquals("http://h/goods?app_id=730", BaseRequest.buildUrl("http://h/goods?app_id=730", new LinkedHashMap<>()));
    }

    @Test
    public void aUrlInFlightIsNotQueuedAgainUntilItFinished() throws Exception {
        String url = "http://localhost:" + server.getAddress().getPort() + "/goods";
        AtomicInteger answers = new AtomicInteger();
        VolleyHelper helper = VolleyHelper.getInstance();

        helper.addRequest(request(url, answers));
        helper.addRequest(request(url, answers));
        awaitAnswers(answers, 1);
        // Gives a duplicate, if one had been sent, time to reach the server and for its answer to
        // be posted, so the counts below would show it.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, hits.get());
        assertEquals(1, answers.get());

        // The first request has finished, so the same URL is accepted again and reaches the server
        // a second time.
        helper.addRequest(request(url, answers));
        awaitAnswers(answers, 2);
        assertEquals(2, hits.get());
    }

    private static Request<String> request(String url, AtomicInteger answers) {
        return new StringRequest(Request.Method.GET, url, null,
                response -> answers.incrementAndGet(), null);
    }

    private static void awaitAnswers(AtomicInteger answers, int count) {
        TestSupport.idleUntil(() -> answers.get() >= count);
        // Also fails if more answers arrived than were awaited.
        assertEquals(count, answers.get());
    }
}
