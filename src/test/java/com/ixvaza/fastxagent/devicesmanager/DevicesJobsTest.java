/*
 * Drives the terminal screens end to end under Robolectric. Each test logs in through AppHost and
 * moves between screens with tap, which works by visible text, or with performClick followed by
 * AppHost.settle, which yields the activity now in front. It then checks either the views or the
 * rows of the server held by host.server. Several tests read the server's terminals rows after a
 * submit, so the submit click must be followed by settle before those rows are read.
 */
package com.ixvaza.fastxagent.devicesmanager;

import static com.ixvaza.fastxagent.AppHost.find;
import static com.ixvaza.fastxagent.AppHost.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvaza.fastxagent.AppHost;
import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.devicesmanager.ui.activity.ActivityChangeActivity;
import com.ixvaza.fastxagent.devicesmanager.ui.activity.ActivityChangelistActivity;
import com.ixvaza.fastxagent.devicesmanager.ui.activity.AllocateRecordActivity;
import com.ixvaza.fastxagent.devicesmanager.ui.activity.DevicesManagerActivity;
import com.ixvaza.fastxagent.devicesmanager.ui.activity.MeDevicesActivity;
import com.ixvaza.fastxagent.devicesmanager.ui.activity.PosAscriptionActivity;
import com.ixvaza.fastxagent.devicesmanager.ui.activity.RemoveSNActivity;
import com.ixvaza.fastxagent.devicesmanager.ui.activity.UnboundDevicesManagerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Terminal jobs from the home grid "终端管理": the device home, my terminals, removing an SN. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DevicesJobsTest {
    /**
     * JUnit builds a new one for each test; its server rows are the seed the assertions count
     * against, and tests may edit them before logging in.
     */
    @Rule public final AppHost host = new AppHost();

    /** Opens the terminal home from the home grid and taps one of its entries. */
    static Activity fromDeviceHome(int entry) throws InterruptedException {
        // Tapping the 终端管理 grid item returns the device home; clicking the given entry id and
        // settling then returns whatever that entry opened.
        Activity home = tap(AppHost.login("13800000001", "a123456"), "终端管理");
        home.findViewById(entry).performClick();
        return AppHost.settle(home);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void deviceHomeShowsCountsAndRecordsThenMyTerminals() throws Exception {
        Activity home = tap(AppHost.login("13800000001", "a123456"), "终端管理");
        assertEquals(DevicesManagerActivity.class, home.getClass());
        AppHost.screenshot(home, "devices-home");
        // the seed's posType 1 terminals: two bound, one not
        assertEquals("2", text(home, R.id.id_activity_devices_manager_bound));
        // The total counts all three terminals of that type, bound or not.
        assertEquals("3", text(home, R.id.id_activity_devices_manager_total));
        // The allocation record list on the home screen shows this agent name.
        assertNotNull(find(home.getWindow().getDecorView(), "杭州云帆商务"));
        home.findViewById(R.id.id_activity_devices_manager_me_devices).performClick();
        Activity mine = AppHost.settle(home);
        assertEquals(MeDevicesActivity.class, mine.getClass());
        AppHost.screenshot(mine, "me-devices");
        assertNotNull(find(mine.getWindow().getDecorView(), "SN10001"));
    }

    @Test
    public void allocationRecordListsTheTerminalsItMoved() throws Exception {
        Activity records = fromDeviceHome(R.id.id_activity_devices_manager_record_more);
        assertEquals(AllocateRecordActivity.class, records.getClass());
        // Tapping the record opens its details, where only terminals moved by that record appear,
        // so SN10003 must be absent.
        View list = tap(records, "杭州云帆商务").findViewById(R.id.id_activity_allocate_details_rv);
        assertNotNull(find(list, "SN10001"));
        assertNull(find(list, "SN10003"));
    }

    @Test
    public void terminalFilterByActivityNarrowsTheList() throws Exception {
        // 筛选 opens the filter dialog, which MeDevicesActivity exposes through getDialog.
        Activity mine = tap(fromDeviceHome(R.id.id_activity_devices_manager_me_devices), "筛选");
        Dialog screen = ((MeDevicesActivity) mine).getDialog();
        // Opens the option picker; the settle lets it show, so getLatestDialog then returns the
        // picker rather than the filter dialog.
        screen.findViewById(R.id.id_dialog_unbound_activity_select).performClick();
        AppHost.settle(mine);
        ShadowDialog.getLatestDialog().findViewById(R.id.id_option_picker_confirm).performClick(); // the first, 开门红
        // Confirming the filter reloads the list with the chosen activity as its condition.
        screen.findViewById(R.id.id_dialog_me_devices_confirm_button).performClick();
        View list = AppHost.settle(mine).findViewById(R.id.id_activity_me_devices_recycler_view);
        assertNotNull(find(list, "SN10001"));
        assertNull(find(list, "SN10003"));
    }

    @Test
    public void removingABoundSnReturnsItToTheAgent() throws Exception {
        // Tapping a bound SN in my terminals opens the removal screen for it.
        Activity remove = tap(fromDeviceHome(R.id.id_activity_devices_manager_me_devices), "SN10001");
        assertEquals(RemoveSNActivity.class, remove.getClass());
        remove.findViewById(R.id.id_activiy_change_btn).performClick();
        AppHost.settle(remove);
        // After the submit, the first terminals row is assigned to agent A0001 again.
        assertEquals("A0001", host.server.rows("terminals").get(0).get("agentNum").getAsString());
    }

    @Test
    public void allocatingAnUnboundTerminalMovesItToTheChosenAgent() throws Exception {
        host.server.rows("admins").get(0).addProperty("att", "0"); // a formal agent
        Activity agents = tap(AppHost.login("13800000001", "a123456"), "终端划拨");
        Activity allot = tap(agents, "宁波海港支付");
        assertEquals(UnboundDevicesManagerActivity.class, allot.getClass());
        // Selects the unbound SN10003 before confirming the move to the tapped agent.
        tap(allot, "SN10003");
        allot.findViewById(R.id.id_activity_unbound_device_confirm).performClick();
        AppHost.settle(allot);
        // The third terminals row must now hold AG1002.
        assertEquals("AG1002", host.server.rows("terminals").get(2).get("agentNum").getAsString());
    }

    /** Logs in and taps the home grid's server menu item (ids 60 终端归属, 62 活动变更). */
    static Activity open(String item) throws InterruptedException {
        return tap(AppHost.login("13800000001", "a123456"), item);
    }

    @Test
    public void posAscriptionShowsTheOwnerOfAnSn() throws Exception {
        Activity pos = open("终端归属");
        assertEquals(PosAscriptionActivity.class, pos.getClass());
        ((EditText) pos.findViewById(R.id.id_sn_search_edit)).setText("SN10002");
        pos.findViewById(R.id.id_sn_scan_btn).performClick();
        AppHost.settle(pos);
        // The result text names the owning agent.
        assertTrue(text(pos, R.id.id_sn_search_result_success_txt).contains("宁波海港支付"));
    }

    @Test
    public void changingATerminalsActivitySavesTheChosenOne() throws Exception {
        Activity list = open("活动变更");
        assertEquals(ActivityChangelistActivity.class, list.getClass());
        Activity change = tap(list, "SN10003");
        assertEquals(ActivityChangeActivity.class, change.getClass());
        // Picks the activity by its name on the change screen; 开门红 is expected to be stored as
        // actId 1.
        tap(change, "开门红");
        change.findViewById(R.id.id_activiy_change_btn).performClick();
        AppHost.settle(change);
        assertEquals("1", host.server.rows("terminals").get(2).get("actId").getAsString());
    }
}
