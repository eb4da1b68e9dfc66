/*
 * Tests JHttpUtils against a loopback HttpServer that is started before each test and stopped
 * after it. The server echoes the method, the raw query and the body, which shows exactly what the
 * client sent.
 */
package com.privinor.app_base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JHttpUtilsTest {
    private HttpServer server;
    private String base;

    @Before
    public void serveOnLoopback() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into base below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // answers "METHOD query body" on /echo, 404 elsewhere
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // For a POST with no query string, getRawQuery is null, which is why the POST
            // expectation starts with "POST null".
            byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + "\n" + body)
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/echo") ? 200 : 404, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void getAndPostSendEncodedParamsAndReturnTheBodyLineByLine() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "x y");
        params.put("b", "1");

        assertEquals("GET a=x+y&b=1\n", JHttpUtils.http_Get(base + "/echo", params));
        // The server sends "POST null\na=x+y&b=1" with no final newline, yet the result ends in
        // "\n", so a newline is added after each line read; "x y" arrives form-encoded as "x+y".
        assertEquals("POST null\na=x+y&b=1\n", JHttpUtils.http_Post(base + "/echo", params));
    }

    @Test
    public void anythingButStatus200OrAFailedConnectionGivesNull() {
        assertNull(JHttpUtils.http_Get(base + "/missing"));
        assertNull(JHttpUtils.http_Post(base + "/missing", "x"));
        // Once the server is stopped the connection fails, and that must give null too.
        server.stop(0);
        assertNull(JHttpUtils.http_Get(base + "/echo"));
    }
}
