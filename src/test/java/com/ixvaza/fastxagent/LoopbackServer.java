/*
 * Starts an HTTP server in its constructor, so it listens and NetConfig.BASE_URL points at it as
 * soon as the rule field is built. The server thread queues each request for next() and answers
 * with the current reply. await drives an Rx call by idling the main looper until it ends. close,
 * also run by after, stops the server and clears AppContext.
 */
package com.ixvaza.fastxagent;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvaza.fastxagent.component.AppContext;
import com.ixvaza.fastxagent.component.common.NetConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

/**
 * Test rule: an HTTP server on 127.0.0.1 that NetConfig.BASE_URL points at. It records each request
 * and answers {@link #reply}; after the test it stops and clears AppContext for the next test's init.
 */
public class LoopbackServer extends ExternalResource {
    public static class Request {
        /**
         * path excludes the query string; token is the first "token" header, or null when there is
         * none.
         */
        public final String path, token, body;

        Request(String path, String token, String body) {
            this.path = path;
            this.token = token;
            this.body = body;
        }

        public JsonObject json() {
            return new JsonParser().parse(body).getAsJsonObject();
        }
    }

    /**
     * Volatile because the server thread reads it while the test may change it; every request gets
     * this reply until it is changed.
     */
    public volatile String reply = "{\"code\":200,\"msg\":\"ok\"}";
    /**
     * Hands requests from the server thread to the test thread.
     */
    private final LinkedBlockingQueue<Request> requests = new LinkedBlockingQueue<>();
    private final HttpServer server;

    public LoopbackServer() {
        try {
            // Port 0 lets the system pick a free port; a backlog of 0 takes the system default.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) bytes.write(b);
            requests.add(new Request(exchange.getRequestURI().getPath(), exchange.getRequestHeaders().getFirst("token"),
                    new String(bytes.toByteArray(), StandardCharsets.UTF_8)));
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            // The status is always 200 with the exact body length; any error code lives only in
            // the JSON.
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        // Read after start to get the port actually bound.
        NetConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The next request received, waiting up to 5 s. */
    public Request next() throws InterruptedException {
        Request got = requests.poll(5, TimeUnit.SECONDS);
        assertNotNull("no request within 5 s", got);
        return got;
    }

    /** Subscribes, idles the main looper until a result or error arrives (5 s at most) and returns it. */
    public static Object await(Observable<?> call) throws InterruptedException {
        AtomicReference<Object[]> got = new AtomicReference<>();
        // Each outcome is wrapped in an array so that a null result still ends the wait.
        call.subscribe(r -> got.set(new Object[]{r}), e -> got.set(new Object[]{e}));
        // 500 rounds of 10 ms is about 5 s; idle runs the tasks posted to the main thread, where
        // results may be delivered.
        for (int i = 0; i < 500 && got.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no result within 5 s", got.get());
        // This is either the value or the Throwable; callers check which.
        return got.get()[0];
    }

    public void close() {
        server.stop(0);
        resetAppContext();
    }

    /** AppContext takes one init per process; the next test's application inits it again. */
    static void resetAppContext() {
        try {
            // Clears the private static field so a later init is accepted.
            Field context = AppContext.class.getDeclaredField("mAppContext");
            context.setAccessible(true);
            context.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void after() {
        close();
    }
}
