/*
 * Checks the request each model method posts, not the screens. The models of mine, main, extend
 * and wealth are built over the Robolectric application, and their observables run against the
 * LoopbackServer rule. await blocks on one call and keeps what it emits. It then pulls the next
 * request the server recorded and keeps its path and JSON body, which field() and the asserts
 * read. Calls and recorded requests pair up in order.
 */
package com.ixvaza.fastxagent.mine.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.ixvaza.fastxagent.LoopbackServer;
import com.ixvaza.fastxagent.component.common.NetConfig;
import com.ixvaza.fastxagent.extend.model.impl.ExtendIModelImpl;
import com.ixvaza.fastxagent.main.model.impl.HomeIModelImpl;
import com.ixvaza.fastxagent.mine.model.impl.AuthIModelImpl;
import com.ixvaza.fastxagent.mine.model.impl.UserIModelImpl;
import com.ixvaza.fastxagent.mine.repository.bean.request.PageNoRequest;
import com.ixvaza.fastxagent.mine.repository.bean.response.LoginResult;
import com.ixvaza.fastxagent.wealth.model.impl.WealthIModelImpl;
import com.ixvaza.fastxagent.wealth.repository.bean.request.WealthRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

/**
 * How the models of mine, main, extend and wealth build what they post: path and body per rule.
 * A loopback server records each request and answers with its reply.
 */
@RunWith(RobolectricTestRunner.class)
public class MineHomeWealthRequestRulesTest {
    /**
     * The server answers every request with its reply field, which the Uplay test replaces before
     * making its call.
     */
    @Rule public final LoopbackServer server = new LoopbackServer();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The path, body and emitted result of the latest await; each await overwrites all three.
     */
    private String path;
    private JsonObject body;
    private Object result;

    private void await(Observable<?> call) throws InterruptedException {
        // LoopbackServer.await waits for the observable and returns what it emitted; the recorded
        // request is read after that.
        result = LoopbackServer.await(call);
        LoopbackServer.Request got = server.next();
        path = got.path;
        body = got.json();
    }

    private String field(String key) {
        // A missing key and a JSON null both give null, so assertEquals(null, ...) covers either;
        // getAsString also turns a number into text, so a numeric pageNo 2 compares equal to "2".
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    @Test
    public void messagesAndNoticesUseTheirOwnListAndType() throws Exception {
        HomeIModelImpl model = new HomeIModelImpl(app);
        // Type 0 goes to the message list and carries no type field; type 1 goes to the notice
        // list with type "1", and getNotifyData asks the same notice list with type "2".
        await(model.getMessageData(2, 0));
        assertEquals("/basics/getMessageInfoList.do", path);
        assertEquals("2", field("pageNo"));
        assertEquals(null, field("type"));
        await(model.getMessageData(3, 1));
        assertEquals("/basics/getNoticeInfo.do", path);
        assertEquals("3", field("pageNo"));
        assertEquals("1", field("type"));
        await(model.getNotifyData());
        assertEquals("/basics/getNoticeInfo.do", path);
        assertEquals("2", field("type"));
    }

    @Test
    public void promotionBannersAskForMoldTwo() throws Exception {
        // The extend banner sends molds "2"; the home banner sends no molds field at all.
        await(new ExtendIModelImpl(app).getBanner());
        assertEquals("/basics/getBannerImg.do", path);
        assertEquals("2", field("molds"));
        await(new HomeIModelImpl(app).getBanner());
        assertEquals(null, field("molds"));
    }

    @Test
    public void agentCountIsForTheCurrentTerminalType() throws Exception {
        // NetConfig.merType is static and shared with other tests; the request's posType "4" is
        // not used, and the body carries merType's "0" as posType.
        NetConfig.merType = "0";
        WealthRequest request = new WealthRequest();
        request.setPosType("4");
        await(new WealthIModelImpl(app).getAgentCount(request));
        assertEquals("/transaction/getAgentCount.do", path);
        assertEquals("0", field("posType"));
        // Puts the static back to "4" for the tests that follow.
        NetConfig.merType = "4";
    }

    @Test
    public void cashbackTabZeroIsActivationOthersCompliance() throws Exception {
        UserIModelImpl model = new UserIModelImpl(app);
        // Tab 0 asks for activation counts and tab 1 for compliance counts; pageNo comes from the
        // PageNoRequest in both cases.
        await(model.getRevertList(new PageNoRequest(3), 0));
        assertEquals("/cashWithdrawal/getActivationCounts.do", path);
        assertEquals("3", field("pageNo"));
        await(model.getRevertList(new PageNoRequest(1), 1));
        assertEquals("/cashWithdrawal/getComplianceCounts.do", path);
    }

    @Test
    public void statementFilterAndPageTravelAsGiven() throws Exception {
        // The arguments map in order to pageNo, type, merType, walletType, startDate and endDate,
        // and each arrives unchanged.
        await(new UserIModelImpl(app).accountsList(2, 1, "4", "7", "2026-12-01", "2026-12-17"));
        assertEquals("/cashWithdrawal/getAccountsDetailed.do", path);
        assertEquals("2", field("pageNo"));
        assertEquals("1", field("type"));
        assertEquals("4", field("merType"));
        assertEquals("7", field("walletType"));
        assertEquals("2026-12-01", field("startDate"));
        assertEquals("2026-12-17", field("endDate"));
    }

    @Test
    public void profitDetailSendsPageAndDateRange() throws Exception {
        await(new UserIModelImpl(app).profitDetail(4, "2026-12-01", "2026-12-07"));
        assertEquals("/transaction/getDistributionDetails.do", path);
        assertEquals("4", field("pageNo"));
        assertEquals("2026-12-01", field("startDate"));
        assertEquals("2026-12-07", field("endDate"));
    }

    @Test
    public void debitCardEntryTypeFollowsTheSmsCode() throws Exception {
        AuthIModelImpl model = new AuthIModelImpl(app);
        // With an SMS code and merno, the card is sent with entryType "2" and both values passed
        // through; with both null, entryType is "1".
        await(model.onAuthCard("Li Lei", "110101199001011234", "6222000011112222", "13800000000", "5678", "M01"));
        assertEquals("/cardBag/addCardBag.do", path);
        assertEquals("2", field("entryType"));
        assertEquals("5678", field("code"));
        assertEquals("M01", field("merno"));
        await(model.onAuthCard("Li Lei", "110101199001011234", "6222000011112222", "13800000000", null, null));
        assertEquals("1", field("entryType"));
    }

    @Test
    public void walletBalanceIsReadFromTheUplayKey() throws Exception {
        // The reply puts the wallet under the key Uplay, which getUserInfo parses into a
        // LoginResult whose getUplay holds useAmount and checkPass as strings.
        server.reply = "{\"code\":200,\"msg\":\"ok\",\"Uplay\":{\"useAmount\":\"12.50\",\"checkPass\":\"1\"}}";
        await(new UserIModelImpl(app).getUserInfo());
        assertEquals("/adminInfo/getAgentInfo.do", path);
        assertTrue(result instanceof LoginResult);
        assertEquals("12.50", ((LoginResult) result).getUplay().getUseAmount());
        assertEquals("1", ((LoginResult) result).getUplay().getCheckPass());
    }
}
