/*
 * Drives two agent jobs end to end through the app under Robolectric, with AppHost as the rule
 * that supplies login, taps, screen settling and an in-memory server whose row tables the tests
 * inspect. The first test reaches the intention-agent list through the user tab and checks that
 * tapping a row sets its read flag on the server. The second opens the agent manager directly and
 * uses the overflow popup to reach the add form. It fills every text field, confirms the default
 * choice of both pickers and submits. It then checks the stored row, the success toast and that
 * the form closes.
 */
package com.ixvaza.fastxagent.agentmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.ixvaza.fastxagent.AppHost.find;
import static com.ixvaza.fastxagent.AppHost.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.ixvaza.fastxagent.AppHost;
import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.agentmanager.ui.activity.AgentManagerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Intention agents from the user tab: the list, and a tap marking one as read; the one-form agent add. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContactAgentJobsTest {
    @Rule public final AppHost host = new AppHost();

    @Test
    public void intentionAgentsListAndTapMarksRead() throws Exception {
        // tap returns the screen shown after each tap, so the three steps chain: log in, open the
        // 我的 tab, then open 意向代理.
        Activity list = tap(tap(AppHost.login("13800000001", "a123456"), "我的"), "意向代理");
        tap(list, "林意向");
        // The tapped row is the first row of the intentions table, and its read flag becomes "1".
        assertEquals("1", host.server.rows("intentions").get(0).get("read").getAsString());
    }

    @Test
    public void oneFormAgentAddReachesTheServerAndCloses() throws Exception {
        AppHost.login("13800000001", "a123456");
        // After login the agent manager is started directly rather than through the grid; settle
        // lets its startup requests and layout finish.
        Activity agents = AppHost.settle(Robolectric.buildActivity(AgentManagerActivity.class).setup().get());
        agents.findViewById(R.id.id_activity_agent_manager_more).performClick();
        AppHost.settle(agents);
        // The 新增 entry lives in the most recent popup window, not in the activity's own views.
        View add = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "新增");
        while (!add.isClickable()) add = (View) add.getParent();
        add.performClick();
        Activity form = AppHost.settle(agents);
        int[] ids = {R.id.id_activity_add_agent_agent_full_name, R.id.id_activity_add_agent_agent_address, R.id.id_activity_add_agent_contact_name,
                R.id.id_activity_add_agent_contact_phone, R.id.id_activity_add_agent_bank_account, R.id.id_activity_add_agent_bank_account_name,
                R.id.id_activity_add_agent_bank_name, R.id.id_activity_add_agent_bank_branch, R.id.id_activity_add_agent_agent_login_accout};
        String[] values = {"新星代理", "文一路9号", "孙新", "13900000019", "6222021001000000106", "孙新", "工商银行", "工商银行杭州文三路支行", "13900000019"};
        // ids and values pair up by index, so the two arrays must stay the same length and order.
        for (int i = 0; i < ids.length; i++) ((EditText) form.findViewById(ids[i])).setText(values[i]);
        // Both pickers open a dialog; pressing confirm without scrolling accepts each picker's
        // initial choice.
        for (int picker : new int[]{R.id.id_activity_add_agent_agent_region, R.id.id_activity_add_agent_account_opening}) {
            form.findViewById(picker).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.id_option_picker_confirm).performClick();
        }
        form.findViewById(R.id.id_activity_add_agent_button).performClick();
        AppHost.settle(form);
        assertEquals("新星代理", host.server.rows("agents").get(0).get("agentName").getAsString());
        // The bank account number is stored in the screenNum column.
        assertEquals("6222021001000000106", host.server.rows("agents").get(0).get("screenNum").getAsString());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // A successful add both shows 添加成功 and finishes the form.
        assertTrue(form.isFinishing());
    }
}
