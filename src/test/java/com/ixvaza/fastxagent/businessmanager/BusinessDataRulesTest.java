package com.ixvaza.fastxagent.businessmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvaza.fastxagent.businessmanager.model.impl.AgentInfoRepositoryModelImpl;
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.FreezeDetailsRequest;
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.FreezeManagementBean;
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.FreezeDetailsResponse;
import com.ixvaza.fastxagent.common.api.PropertyManagementApi;
import com.ixvaza.fastxagent.component.AppContext;
import com.ixvaza.fastxagent.component.common.NetConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Rules of the business data layer that the partner, freeze and debt screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class BusinessDataRulesTest {
    private HttpServer server;
    private final LinkedBlockingQueue<String[]> posted = new LinkedBlockingQueue<>();
    private volatile String reply = "{\"code\":200,\"msg\":\"ok\"}";
    private boolean finished;
    private Object loaded;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) bytes.write(b);
            posted.add(new String[]{exchange.getRequestURI().getPath(), new String(bytes.toByteArray(), StandardCharsets.UTF_8)});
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
        Field context = AppContext.class.getDeclaredField("mAppContext");
        context.setAccessible(true);
        context.set(null, null);
    }

    private void onLoad(Object result) {
        loaded = result;
        finished = true;
    }

    private void awaitLoad() throws InterruptedException {
        for (int i = 0; i < 500 && !finished; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(finished);
        finished = false;
    }

    @Test
    public void partnerSearchSendsNamePageAndTerminalType() throws Exception {
        new AgentInfoRepositoryModelImpl(RuntimeEnvironment.getApplication())
                .getQueryAgentInfo("Li", 2).subscribe(r -> { }, e -> { });
        String[] got = posted.poll(5, TimeUnit.SECONDS);
        assertEquals("/agentInfo/getSubAgents.do", got[0]);
        JsonObject body = new JsonParser().parse(got[1]).getAsJsonObject();
        assertEquals("Li", body.get("agentName").getAsString());
        assertEquals(2, body.get("pageNo").getAsInt());
        assertEquals(NetConfig.merType, body.get("merType").getAsString());
    }

    @Test
    public void detailsOfTypeOneAreFreezeDetailsAndOtherTypesDebtDetails() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FreezeDetailsRequest request = new FreezeDetailsRequest();
        request.setId("F7");
        reply = "{\"code\":200,\"msg\":\"ok\",\"jMoney\":\"300.00\"}";
        PropertyManagementApi.getDetailsRequest(activity, "1", request, this::onLoad);
        awaitLoad();
        String[] got = posted.poll(5, TimeUnit.SECONDS);
        assertEquals("/agentNotachieved/frozenDetails.do", got[0]);
        assertEquals("F7", new JsonParser().parse(got[1]).getAsJsonObject().get("id").getAsString());
        assertEquals("300.00", ((FreezeDetailsResponse) loaded).getJMoney());

        reply = "{\"code\":200,\"msg\":\"ok\",\"arrear\":{\"money\":\"80.00\"},\"getDataList\":[{\"sn\":\"SN1\"}]}";
        PropertyManagementApi.getDetailsRequest(activity, "2", request, this::onLoad);
        awaitLoad();
        assertEquals("/agentNotachieved/debtDetails.do", posted.poll(5, TimeUnit.SECONDS)[0]);
        FreezeDetailsResponse debt = (FreezeDetailsResponse) loaded;
        assertEquals("80.00", debt.getArrear().getMoney());
        assertEquals("SN1", debt.getGetDataList().get(0).getSn());
    }

    @Test
    public void failedFreezeListReachesTheScreenAsNull() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        reply = "{\"code\":500,\"msg\":\"busy\"}";
        loaded = "unset";
        PropertyManagementApi.freezeManagementRequest(activity, new FreezeManagementBean(), this::onLoad);
        awaitLoad();
        assertEquals("/agentNotachieved/frozen.do", posted.poll(5, TimeUnit.SECONDS)[0]);
        assertNull(loaded);
    }
}
