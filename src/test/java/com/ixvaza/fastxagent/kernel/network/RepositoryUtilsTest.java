package com.ixvaza.fastxagent.kernel.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixvaza.fastxagent.component.AppContext;
import com.ixvaza.fastxagent.component.common.NetConfig;
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult;
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class RepositoryUtilsTest {
    private HttpServer server;
    private String reply;
    private String token;
    private String body;
    private Object result;
    private boolean onMainThread;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            token = exchange.getRequestHeaders().getFirst("token");
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) bytes.write(b);
            body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        NetConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() throws Exception {
        server.stop(0);
        // AppContext takes one init per process; the next test's application inits it again.
        Field context = AppContext.class.getDeclaredField("mAppContext");
        context.setAccessible(true);
        context.set(null, null);
    }

    private void await(Observable<?> observable) throws InterruptedException {
        observable.subscribe(r -> {
            result = r;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }, e -> result = e);
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void successIsParsedAndDeliveredOnMainThreadWithToken() throws Exception {
        UserPreference.Companion.putToken("tok-1");
        reply = "{\"code\":200,\"msg\":\"ok\",\"resultData\":\"M001\"}";
        await(RepositoryUtils.post("/merchantInfo/x.do", Collections.singletonMap("k", "v"), BaseResult.class));
        assertEquals("M001", ((BaseResult) result).getResultData());
        assertTrue(onMainThread);
        assertEquals("tok-1", token);
        assertEquals("{\"k\":\"v\"}", body);
    }

    @Test
    public void failureCodeArrivesAsResponseException() throws Exception {
        reply = "{\"code\":500,\"msg\":\"no such agent\"}";
        await(RepositoryUtils.post("/agentInfo/x.do", BaseResult.class));
        assertEquals("no such agent", ((ResponseException) result).baseResult.getMsg());
    }

    @Test
    public void multipartCarriesFieldsAndFiles() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("JPEGDATA".getBytes(StandardCharsets.UTF_8));
        }
        reply = "{\"code\":200,\"msg\":\"ok\"}";
        BaseResult form = new BaseResult();
        form.setMsg("legal-name");
        await(RepositoryUtils.post("/merchantInfo/tenantNew.do", form, Collections.singletonList(file), BaseResult.class));
        assertEquals("ok", ((BaseResult) result).getMsg());
        assertTrue(body.contains("name=\"msg\"") && body.contains("legal-name"));
        assertTrue(body.contains("name=\"file\"; filename=\"" + file.getName() + "\"") && body.contains("JPEGDATA"));
    }
}
