/*
 * Checks rules of the business data layer against a loopback server run as a JUnit rule. The
 * partner search test reads the request that a repository model sent. The freeze and debt tests
 * call static PropertyManagementApi methods that report to a LoadListener; load wraps such a call
 * in an Observable so the value given to the listener can be awaited and returned. server.reply
 * sets the response body that the next calls receive, so each test first sets it, then loads, then
 * reads the recorded request and the parsed result.
 */
package com.ixvaza.fastxagent.businessmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.ixvaza.fastxagent.LoopbackServer;
import com.ixvaza.fastxagent.businessmanager.model.impl.AgentInfoRepositoryModelImpl;
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.FreezeDetailsRequest;
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.FreezeManagementBean;
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.FreezeDetailsResponse;
import com.ixvaza.fastxagent.common.api.PropertyManagementApi;
import com.ixvaza.fastxagent.component.common.NetConfig;
import com.ixvaza.fastxagent.kernel.network.LoadListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;
import rx.functions.Action1;

/** Rules of the business data layer that the partner, freeze and debt screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class BusinessDataRulesTest {
    @Rule public final LoopbackServer server = new LoopbackServer();

    /** Runs an api call and returns what it hands its listener. */
    private static Object load(Action1<LoadListener> call) throws InterruptedException {
        // The listener is bound to the subscriber's onNext, so the object the api hands its
        // listener becomes the Observable's value that await returns.
        return LoopbackServer.await(Observable.unsafeCreate(s -> call.call(s::onNext)));
    }

    @Test
    public void partnerSearchSendsNamePageAndTerminalType() throws Exception {
        LoopbackServer.await(new AgentInfoRepositoryModelImpl(RuntimeEnvironment.getApplication()).getQueryAgentInfo("Li", 2));
        LoopbackServer.Request got = server.next();
        assertEquals("/agentInfo/getSubAgents.do", got.path);
        JsonObject body = got.json();
        assertEquals("Li", body.get("agentName").getAsString());
        assertEquals(2, body.get("pageNo").getAsInt());
        // merType is not a parameter of the search; it is always taken from NetConfig.merType.
        assertEquals(NetConfig.merType, body.get("merType").getAsString());
    }

    @Test
    public void detailsOfTypeOneAreFreezeDetailsAndOtherTypesDebtDetails() throws Exception {
        // A plain Activity is enough as the context these api methods take.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FreezeDetailsRequest request = new FreezeDetailsRequest();
        request.setId("F7");
        // The reply needs code 200 for the body to be parsed into a FreezeDetailsResponse.
        server.reply = "{\"code\":200,\"msg\":\"ok\",\"jMoney\":\"300.00\"}";
        // Type "1" routes to the frozen-details path and posts the request's id.
        Object loaded = load(l -> PropertyManagementApi.getDetailsRequest(activity, "1", request, l));
        LoopbackServer.Request got = server.next();
        assertEquals("/agentNotachieved/frozenDetails.do", got.path);
        assertEquals("F7", got.json().get("id").getAsString());
        assertEquals("300.00", ((FreezeDetailsResponse) loaded).getJMoney());

        // The debt reply nests arrear as an object and getDataList as an array; both must map onto
        // the same response class.
        server.reply = "{\"code\":200,\"msg\":\"ok\",\"arrear\":{\"money\":\"80.00\"},\"getDataList\":[{\"sn\":\"SN1\"}]}";
        // Any type other than "1", here "2", routes to the debt-details path.
        FreezeDetailsResponse debt = (FreezeDetailsResponse) load(l -> PropertyManagementApi.getDetailsRequest(activity, "2", request, l));
        assertEquals("/agentNotachieved/debtDetails.do", server.next().path);
        assertEquals("80.00", debt.getArrear().getMoney());
        assertEquals("SN1", debt.getGetDataList().get(0).getSn());
    }

    @Test
    public void failedFreezeListReachesTheScreenAsNull() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A non-200 code such as 500 makes the freeze list call hand null to its listener rather
        // than a response.
        server.reply = "{\"code\":500,\"msg\":\"busy\"}";
        Object loaded = load(l -> PropertyManagementApi.freezeManagementRequest(activity, new FreezeManagementBean(), l));
        assertEquals("/agentNotachieved/frozen.do", server.next().path);
        assertNull(loaded);
    }
}
