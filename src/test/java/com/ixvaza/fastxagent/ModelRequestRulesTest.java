/*
 * Checks that the trade, agent, devices and rate models each post to the expected path with the
 * expected JSON fields, using a loopback server run as a JUnit rule. Each test builds a model on
 * the Robolectric application and hands the Observable it returns to post. post waits for that
 * call, takes the next request the server recorded, checks its path and returns the parsed body.
 * Each call to post therefore consumes one recorded request, so a test that posts twice reads the
 * two requests in the order it made them.
 */
package com.ixvaza.fastxagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.ixvaza.fastxagent.agentmanager.model.impl.AgentManagerIModelImpl;
import com.ixvaza.fastxagent.bill.model.impl.TradeQueryIModelImpl;
import com.ixvaza.fastxagent.devicesmanager.model.impl.DevicesIModelImpl;
import com.ixvaza.fastxagent.ratemould.model.impl.RateMouldIModelImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

/** How the devices, agent, trade and rate models build what they post. */
@RunWith(RobolectricTestRunner.class)
public class ModelRequestRulesTest {
    /**
     * JUnit creates a new test instance for each test method, so every test gets its own server
     * and its own recorded requests.
     */
    @Rule public final LoopbackServer server = new LoopbackServer();

    /** Awaits the call, checks the path the server received and returns the JSON body. */
    private JsonObject post(Observable<?> call, String path) throws InterruptedException {
        // The call has to finish before next is read, or the request may not have been recorded
        // yet.
        LoopbackServer.await(call);
        LoopbackServer.Request got = server.next();
        assertEquals(path, got.path);
        return got.json();
    }

    @Test
    public void tradeQuerySendsRangeForTotalsAndOneDayForRecords() throws Exception {
        TradeQueryIModelImpl model = new TradeQueryIModelImpl(RuntimeEnvironment.getApplication());
        // The overload that takes a start and an end date goes to the totals path. The body
        // carries the second argument as pageNo (2) and a fixed type of 4, and it has no
        // localdate.
        JsonObject range = post(model.getTradeRecordData(1, 2, "2026-12-01", "2026-12-07"), "/transaction/getTransactionList.do");
        assertEquals(4, range.get("type").getAsInt());
        assertEquals(2, range.get("pageNo").getAsInt());
        assertEquals("2026-12-01", range.get("startDate").getAsString());
        assertEquals("2026-12-07", range.get("endDate").getAsString());
        assertFalse(range.has("localdate"));
        // The overload that takes a single date goes to the per-day list path instead. It sends
        // that date as localdate and omits the range fields.
        JsonObject day = post(model.getTradeRecordData(1, 0, "2026-12-05"), "/transaction/getTraListInfoList.do");
        assertEquals("2026-12-05", day.get("localdate").getAsString());
        assertFalse(day.has("startDate"));
    }

    @Test
    public void agentOverviewSendsPageAndDateRange() throws Exception {
        AgentManagerIModelImpl model = new AgentManagerIModelImpl(RuntimeEnvironment.getApplication());
        JsonObject body = post(model.getAgentManager(3, "2026-11-01", "2026-11-30"), "/agentInfo/getMyAgent.do");
        assertEquals(3, body.get("pageNo").getAsInt());
        assertEquals("2026-11-01", body.get("startDate").getAsString());
        assertEquals("2026-11-30", body.get("endDate").getAsString());
    }

    @Test
    public void activationTabPicksPosType() throws Exception {
        DevicesIModelImpl model = new DevicesIModelImpl(RuntimeEnvironment.getApplication());
        String path = "/formalPos/getMyActivityList.do";
        // The tab index maps to posType the other way round: tab 0 sends posType 2 and tab 1 sends
        // posType 1.
        assertEquals(2, post(model.getActivationDevices(0, 1, null, null, null, null, null), path).get("posType").getAsInt());
        assertEquals(1, post(model.getActivationDevices(1, 1, null, null, null, null, null), path).get("posType").getAsInt());
    }

    @Test
    public void devicesListsSendTheChosenFilters() throws Exception {
        DevicesIModelImpl model = new DevicesIModelImpl(RuntimeEnvironment.getApplication());
        // Arguments land by position. The third ("A01") becomes agentNum, the eighth ("SN9")
        // becomes machineNum and the ninth ("7") becomes posType, which is sent as a string.
        JsonObject body = post(model.getMeDevices(1, null, "A01", "1", null, null, null, "SN9", "7", null), "/formalPos/getTerminalPosList.do");
        assertEquals("7", body.get("posType").getAsString());
        assertEquals("A01", body.get("agentNum").getAsString());
        assertEquals("SN9", body.get("machineNum").getAsString());
        // Here the second argument becomes serial, the third becomes addDate, the sixth ("02")
        // becomes manuNum and the seventh ("2") becomes machineModel.
        JsonObject details = post(model.getAllocateDetails(0, "T501", "2026-11-01", null, null, "02", "2", "4"), "/formalPos/getTerminalRecordDetails.do");
        assertEquals("T501", details.get("serial").getAsString());
        assertEquals("2026-11-01", details.get("addDate").getAsString());
        assertEquals("02", details.get("manuNum").getAsString());
        assertEquals("2", details.get("machineModel").getAsString());
    }

    @Test
    public void defaultRateTemplateIsSetForTypeOneAndRemovedOtherwise() throws Exception {
        RateMouldIModelImpl model = new RateMouldIModelImpl(RuntimeEnvironment.getApplication());
        // Only the path is asserted. Type 1 sets the default template, and type 2 goes to the
        // delete path with the same other arguments.
        post(model.setRateMould(1, "0", "R1", "F1", "D1", null), "/rateInfo/setMerDefaultRateModel.do");
        post(model.setRateMould(2, "0", "R1", "F1", "D1", null), "/rateInfo/delMerDefaultRateModel.do");
    }
}
