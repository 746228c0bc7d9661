/*
 * Drives the asset-management and early-warning hubs end to end and checks their lists, details
 * and one saved refusal. The private tap helper logs in and opens the chosen hub from the home
 * grid. For the asset hub it first accepts the hint dialog, which leaves the home screen in front.
 * It then checks the hub's class, clicks the given row id and returns the screen that opens. The
 * tests then read visible text through the shared shows helper or inspect AppHost's server tables.
 */
package com.ixvaza.fastxagent.businessmanager;

import static com.ixvaza.fastxagent.businessmanager.BusinessHomeJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixvaza.fastxagent.AppHost;
import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.businessmanager.ui.activity.PropertyManagementActivity;
import com.ixvaza.fastxagent.businessmanager.ui.activity.RiskManagementActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * Jobs of the asset-management hub (freeze, thaw, debts) and the early-warning hub, each opened from
 * the home grid's server menu (ids 58 and 57).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PropertyRiskJobsTest {
    /**
     * Each test gets fresh server tables, so the edits a test makes never reach another.
     */
    @Rule public final AppHost host = new AppHost();

    private static Activity tap(Class<? extends Activity> hub, int row) throws Exception {
        Activity main = AppHost.login("13800000001", "a123456");
        // The grid label is chosen from the hub class: 风控管理 for the risk hub and 资产管理 for any
        // other.
        Activity a = AppHost.tap(main, hub == RiskManagementActivity.class ? "风控管理" : "资产管理");
        // While the hint dialog is open, the tap leaves the home screen in front, which is how
        // this case is detected.
        if (a == main) { // 资产管理 first asks to accept its hint
            ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_button_yes).performClick();
            a = AppHost.settle(main);
        }
        // Confirms that the tapped entry opened the expected hub before the row is clicked.
        assertEquals(hub, a.getClass());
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
        // Rows of the freeze list are clicked through the shared tapRow, by the agent's name.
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
        // The warning row shows the agent name and number run together, so the substring is
        // matched as one piece.
        assertTrue(shows(shown, "温州百川科技AG1003"));
    }

    @Test
    public void transferApplicationsListBothSidesAndARefusalIsSaved() throws Exception {
        Activity shown = tap(PropertyManagementActivity.class, R.id.id_property_management_transfer_rl);
        assertTrue(shows(shown, "您向宁波海港支付撤机")); // the sent tab
        // O505 marks a pending application on the received side; tapping it opens the review
        // dialog.
        AppHost.tap(shown, "O505"); // a pending received application
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_reject).performClick();
        AppHost.settle(shown);
        // The refusal is saved on the fifth applies row, index 4, as result "1".
        assertEquals("1", host.server.rows("applies").get(4).get("result").getAsString());
        assertTrue(shows(shown, "拒绝"));
    }

    @Test
    public void myLoanTotalsAgreeAndTheRepaymentRecordsSumTheRepayments() throws Exception {
        Activity loan = tap(PropertyManagementActivity.class, R.id.id_property_management_loan_rl);
        AppHost.screenshot(loan, "biz-my-loan");
        assertTrue(shows(loan, "700.00") && shows(loan, "500.00"));
        // The current debt shows as 200.0, which is 700.00 less 500.00, with a single decimal
        // place.
        assertEquals("当前欠款总额200.0元", ((TextView) loan.findViewById(R.id.tv_current_loan)).getText().toString());
        loan.findViewById(R.id.btn_check_record).performClick();
        AppHost.settle(loan);
        // tv_head in the records dialog opens the repayment records.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_head).performClick();
        ArrayList<View> found = new ArrayList<>();
        // 600.00 may appear in several views, so the matches are collected to check their ids.
        AppHost.settle(loan).getWindow().getDecorView().findViewsWithText(found, "600.00", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.stream().anyMatch(v -> v.getId() == R.id.id_own_total_money)); // 总还款金额 on the repayment tab
    }

    @Test
    public void merchantEarlyWarningRowShowsItsDetails() throws Exception {
        Activity list = tap(RiskManagementActivity.class, R.id.risk_mpos_management_client_ll);
        // The client list row for 周海 opens that merchant's warning details.
        Activity shown = BusinessHomeJobsTest.tapRow(list, R.id.id_fragment_risk_management_client_recycler_view, "周海");
        AppHost.screenshot(shown, "biz-risk-merchant-details");
        assertTrue(shows(shown, "SN10002") && shows(shown, "1890.00"));
    }
}
