package com.ixvaza.fastxagent.businessmanager;

import static com.ixvaza.fastxagent.businessmanager.BusinessHomeJobsTest.shows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixvaza.fastxagent.AppHost;
import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.businessmanager.ui.activity.PropertyManagementActivity;
import com.ixvaza.fastxagent.businessmanager.ui.activity.RiskManagementActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Jobs of the asset-management hub (freeze, thaw, debts) and the early-warning hub. The home grid
 * opens these hubs by menu ids the stand-in's menu list lacks, so each test logs in and opens the hub.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PropertyRiskJobsTest {
    @Rule public final AppHost host = new AppHost();

    private static Activity tap(Class<? extends Activity> hub, int row) throws Exception {
        AppHost.login("13800000001", "a123456");
        Activity a = Robolectric.buildActivity(hub).setup().get();
        a.findViewById(row).performClick();
        return AppHost.settle(a);
    }

    @Test
    public void freezeRecordsListTheFrozenAgents() throws Exception {
        Activity shown = tap(PropertyManagementActivity.class, R.id.id_property_management_freeze_rl);
        AppHost.screenshot(shown, "biz-freeze");
        assertTrue(shows(shown, "温州百川科技"));
    }

    @Test
    public void freezeRowShowsItsDetails() throws Exception {
        Activity list = tap(PropertyManagementActivity.class, R.id.id_property_management_freeze_rl);
        Activity shown = BusinessHomeJobsTest.tapRow(list, R.id.id_freeze_management_rv, "宁波海港支付");
        AppHost.screenshot(shown, "biz-freeze-details");
        assertTrue(shows(shown, "FZ2"));
    }

    @Test
    public void thawRecordsListTheThawedAgent() throws Exception {
        Activity shown = tap(PropertyManagementActivity.class, R.id.id_property_management_thaw_rl);
        assertTrue(shows(shown, "宁波海港支付"));
    }

    @Test
    public void debtManagementListsTheDebts() throws Exception {
        Activity shown = tap(PropertyManagementActivity.class, R.id.id_property_management_arrears_rl);
        AppHost.screenshot(shown, "biz-debts");
        assertTrue(shows(shown, "机具欠款"));
    }

    @Test
    public void agentEarlyWarningListsTheWarnedAgents() throws Exception {
        Activity shown = tap(RiskManagementActivity.class, R.id.risk_management_agent_ll);
        AppHost.screenshot(shown, "biz-risk-agents");
        assertTrue(shows(shown, "温州百川科技AG1003"));
    }

    @Test
    public void merchantEarlyWarningRowShowsItsDetails() throws Exception {
        Activity list = tap(RiskManagementActivity.class, R.id.risk_mpos_management_client_ll);
        Activity shown = BusinessHomeJobsTest.tapRow(list, R.id.id_fragment_risk_management_client_recycler_view, "周海");
        AppHost.screenshot(shown, "biz-risk-merchant-details");
        assertTrue(shows(shown, "SN10002") && shows(shown, "1890.00"));
    }
}
