package com.ixvaza.fastxagent.devicesmanager;

import static com.ixvaza.fastxagent.AppHost.find;
import static com.ixvaza.fastxagent.AppHost.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvaza.fastxagent.AppHost;
import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.devicesmanager.ui.activity.ActivityChangeActivity;
import com.ixvaza.fastxagent.devicesmanager.ui.activity.ActivityChangelistActivity;
import com.ixvaza.fastxagent.devicesmanager.ui.activity.DevicesManagerActivity;
import com.ixvaza.fastxagent.devicesmanager.ui.activity.MeDevicesActivity;
import com.ixvaza.fastxagent.devicesmanager.ui.activity.PosAscriptionActivity;
import com.ixvaza.fastxagent.devicesmanager.ui.activity.RemoveSNActivity;
import com.ixvaza.fastxagent.devicesmanager.ui.activity.UnboundDevicesManagerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Terminal jobs from the home grid "终端管理": the device home, my terminals, removing an SN. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DevicesJobsTest {
    @Rule public final AppHost host = new AppHost();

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
        assertEquals("3", text(home, R.id.id_activity_devices_manager_total));
        assertNotNull(find(home.getWindow().getDecorView(), "杭州云帆商务"));
        home.findViewById(R.id.id_activity_devices_manager_me_devices).performClick();
        Activity mine = AppHost.settle(home);
        assertEquals(MeDevicesActivity.class, mine.getClass());
        AppHost.screenshot(mine, "me-devices");
        assertNotNull(find(mine.getWindow().getDecorView(), "SN10001"));
    }

    @Test
    public void removingABoundSnReturnsItToTheAgent() throws Exception {
        Activity home = tap(AppHost.login("13800000001", "a123456"), "终端管理");
        home.findViewById(R.id.id_activity_devices_manager_me_devices).performClick();
        Activity remove = tap(AppHost.settle(home), "SN10001");
        assertEquals(RemoveSNActivity.class, remove.getClass());
        remove.findViewById(R.id.id_activiy_change_btn).performClick();
        AppHost.settle(remove);
        assertEquals("A0001", host.server.rows("terminals").get(0).get("agentNum").getAsString());
    }

    @Test
    public void allocatingAnUnboundTerminalMovesItToTheChosenAgent() throws Exception {
        host.server.rows("admins").get(0).addProperty("att", "0"); // a formal agent
        Activity agents = tap(AppHost.login("13800000001", "a123456"), "终端划拨");
        Activity allot = tap(agents, "宁波海港支付");
        assertEquals(UnboundDevicesManagerActivity.class, allot.getClass());
        tap(allot, "SN10003");
        allot.findViewById(R.id.id_activity_unbound_device_confirm).performClick();
        AppHost.settle(allot);
        assertEquals("AG1002", host.server.rows("terminals").get(2).get("agentNum").getAsString());
    }

    /** Home grid ids 60 and 62 open these, but the grid shows only its local list: logs in, then opens the screen. */
    static Activity open(Class<? extends Activity> screen) throws InterruptedException {
        AppHost.login("13800000001", "a123456");
        return AppHost.settle(Robolectric.buildActivity(screen).setup().get());
    }

    @Test
    public void posAscriptionShowsTheOwnerOfAnSn() throws Exception {
        Activity pos = open(PosAscriptionActivity.class);
        ((EditText) pos.findViewById(R.id.id_sn_search_edit)).setText("SN10002");
        pos.findViewById(R.id.id_sn_scan_btn).performClick();
        AppHost.settle(pos);
        assertTrue(text(pos, R.id.id_sn_search_result_success_txt).contains("宁波海港支付"));
    }

    @Test
    public void changingATerminalsActivitySavesTheChosenOne() throws Exception {
        Activity list = open(ActivityChangelistActivity.class);
        Activity change = tap(list, "SN10003");
        assertEquals(ActivityChangeActivity.class, change.getClass());
        tap(change, "开门红");
        change.findViewById(R.id.id_activiy_change_btn).performClick();
        AppHost.settle(change);
        assertEquals("1", host.server.rows("terminals").get(2).get("actId").getAsString());
    }
}
