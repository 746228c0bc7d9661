/*
 * Covers the 我的 tab under Robolectric. Each test logs in and opens the tab or its settings screen
 * through the helpers below. It then works that screen's views and reads either the shown text or
 * the server's admins, cards and feedbacks rows. The pay password tests first write payPass into
 * the admin row in the form WalletJobsTest.payPass builds, then compare against that same helper
 * after the change.
 */
package com.ixvaza.fastxagent.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvaza.fastxagent.AppHost;
import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference;
import com.ixvaza.fastxagent.mine.ui.activity.LoginActivity;
import com.ixvaza.fastxagent.mine.ui.activity.MyBalanceActivity;
import com.ixvaza.fastxagent.mine.ui.fragment.UserFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The "mine" tab: balance and earnings, the withdrawal entry, the nav grid's screens and settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserTabJobsTest {
    @Rule public final AppHost host = new AppHost();

    /** Logs in and taps the bottom tab "我的". */
    static Activity mineTab() throws InterruptedException {
        Activity main = AppHost.login("13800000001", "a123456");
        // findViewWithTag compares tags with equals, so the tab must carry the Integer 3.
        main.findViewById(R.id.id_activity_main_bottom_navigation).findViewWithTag(3).performClick();
        return AppHost.settle(main);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsBalanceAndAgent() throws Exception {
        Activity main = mineTab();
        // The balance shows with a currency sign and two decimals, and the agent name appears
        // beside it.
        assertEquals("余额 ￥2480.50", text(main, R.id.id_rest_money));
        assertEquals("星河支付服务", text(main, R.id.icon_fragment_user_num));
    }

    @Test
    public void withdrawalFirstSetsPayPasswordThenOpensBalance() throws Exception {
        Activity main = mineTab();
        // With no pay password set, withdrawal first opens the pay password screen.
        main.findViewById(R.id.id_withdrawal_button).performClick();
        Activity pay = AppHost.settle(main);
        ((EditText) pay.findViewById(R.id.id_activity_pay_password_edit)).setText("123456");
        ((EditText) pay.findViewById(R.id.id_activity_pay_password_confirm)).setText("123456");
        pay.findViewById(R.id.id_activity_pay_password_button).performClick();
        // Submitting two matching entries then moves on to the balance screen.
        Activity balance = AppHost.settle(pay);
        JsonObject me = host.server.rows("admins").get(0);
        // The test checks only that some payPass was stored, not its value.
        assertFalse(me.get("payPass").getAsString().isEmpty());
        assertEquals(MyBalanceActivity.class, balance.getClass());
        assertEquals("2480.50", text(balance, R.id.id_my_balance_balance_tv));
    }

    static Activity navItem(Activity main, int position) throws InterruptedException {
        // The home tab's grid has the same id, so look inside the mine tab's own view.
        View tab = null;
        // The last UserFragment found supplies the view; if none is attached, tab stays null and
        // the lookup below throws.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) tab = f.getView();
        }
        RecyclerView nav = tab.findViewById(R.id.id_mid_nav_rv);
        // A holder exists only for a row that is laid out; the positions used here are 0 feedback,
        // 1 customer service, 2 about us and 3 settlement cards.
        nav.findViewHolderForAdapterPosition(position).itemView.performClick();
        return AppHost.settle(main);
    }

    @Test
    public void settlementCardSetAsDefault() throws Exception {
        Activity cards = navItem(mineTab(), 3);
        RecyclerView rv = cards.findViewById(R.id.id_activity_card_list_rv);
        // The seed holds two cards, and the second one is tapped to make it the default.
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The right button of the confirmation dialog accepts the change.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_overall_right).performClick();
        AppHost.settle(cards);
        // The default flag moves: the second card becomes 1 and the first drops to 0.
        assertEquals("1", host.server.rows("cards").get(1).get("isdefault").getAsString());
        assertEquals("0", host.server.rows("cards").get(0).get("isdefault").getAsString());
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        Activity feedback = navItem(mineTab(), 0);
        ((EditText) feedback.findViewById(R.id.id_activity_feedback_content)).setText("提现到账慢");
        ((EditText) feedback.findViewById(R.id.id_activity_feedback_email)).setText("a@b.cn");
        feedback.findViewById(R.id.id_activity_feedback_button).performClick();
        AppHost.settle(feedback);
        // The first feedbacks row holds the submitted text.
        assertEquals("提现到账慢", host.server.rows("feedbacks").get(0).get("content").getAsString());
    }

    @Test
    public void changeLoginPasswordFromSettings() throws Exception {
        // Read before the change, so the assertion needs only the stored value to differ.
        String before = host.server.rows("admins").get(0).get("adminPass").getAsString();
        Activity settings = settings();
        settings.findViewById(R.id.id_activity_setting_modify_pass).performClick();
        Activity update = AppHost.settle(settings);
        ((EditText) update.findViewById(R.id.id_activity_update_pwd_old)).setText("a123456");
        ((EditText) update.findViewById(R.id.id_activity_update_pwd_new)).setText("b1234567");
        ((EditText) update.findViewById(R.id.id_activity_update_pwd_confirm)).setText("b1234567");
        update.findViewById(R.id.id_activity_update_pwd_button).performClick();
        AppHost.settle(update);
        assertNotEquals(before, host.server.rows("admins").get(0).get("adminPass").getAsString());
    }

    static Activity settings() throws InterruptedException {
        Activity main = mineTab();
        // The settings row in the mine tab opens the settings screen.
        main.findViewById(R.id.id_fragment_user_setting_layout).performClick();
        return AppHost.settle(main);
    }

    @Test
    public void switchAccountToAnAddedAgentAndBack() throws Exception {
        // Going from settings to 切换账号 and then 添加账号 ends on a login screen for the second agent.
        Activity login = AppHost.tap(AppHost.tap(settings(), "切换账号"), "添加账号");
        ((EditText) login.findViewById(R.id.id_activity_login_edit_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.id_activity_login_edit_password)).setText("a123456");
        login.findViewById(R.id.id_activity_login_button).performClick();
        Activity main = AppHost.settle(login);
        main.findViewById(R.id.id_activity_main_bottom_navigation).findViewWithTag(3).performClick();
        // The mine tab now shows the second agent's name.
        assertEquals("星河二部", text(AppHost.settle(main), R.id.icon_fragment_user_num));
        main.findViewById(R.id.id_fragment_user_setting_layout).performClick();
        // Back in the account list, tapping the first agent's phone number switches to that agent
        // and returns to the main screen.
        main = AppHost.tap(AppHost.tap(AppHost.settle(main), "切换账号"), "13800000001");
        main.findViewById(R.id.id_activity_main_bottom_navigation).findViewWithTag(3).performClick();
        assertEquals("星河支付服务", text(AppHost.settle(main), R.id.icon_fragment_user_num));
    }

    @Test
    public void changePayPasswordFromSettings() throws Exception {
        JsonObject me = host.server.rows("admins").get(0);
        // A pay password must already exist for the change flow.
        me.addProperty("payPass", WalletJobsTest.payPass("123456"));
        Activity pay = AppHost.tap(AppHost.tap(settings(), "支付密码"), "修改支付密码");
        ((EditText) pay.findViewById(R.id.id_activity_pay_password_edit)).setText("123456");
        // The first submit checks the old password; the same edit and confirm fields then take the
        // new one.
        pay.findViewById(R.id.id_activity_pay_password_button).performClick();
        AppHost.settle(pay);
        ((EditText) pay.findViewById(R.id.id_activity_pay_password_edit)).setText("654321");
        ((EditText) pay.findViewById(R.id.id_activity_pay_password_confirm)).setText("654321");
        pay.findViewById(R.id.id_activity_pay_password_button).performClick();
        AppHost.settle(pay);
        assertEquals(WalletJobsTest.payPass("654321"), me.get("payPass").getAsString());
    }

    @Test
    public void findPayPasswordChecksTheCardsThenSetsANewOne() throws Exception {
        JsonObject me = host.server.rows("admins").get(0);
        me.addProperty("payPass", WalletJobsTest.payPass("123456"));
        Activity find = AppHost.tap(AppHost.tap(settings(), "支付密码"), "找回支付密码");
        ((EditText) find.findViewById(R.id.id_activity_find_pay_password_idcard)).setText(me.get("screenIdnum").getAsString());
        ((EditText) find.findViewById(R.id.id_activity_find_pay_password_card)).setText(me.get("screenNum").getAsString());
        for (int i = 0; i < 2; i++) { // a second check sets no password, so it must not end the screen
            find.findViewById(R.id.id_activity_find_pay_password_verify).performClick();
            AppHost.settle(find);
        }
        assertFalse(find.isFinishing());
        ((EditText) find.findViewById(R.id.id_activity_find_pay_password_new)).setText("654321");
        // The new password is entered once and submitted on the same screen.
        find.findViewById(R.id.id_activity_find_pay_password_button).performClick();
        AppHost.settle(find);
        assertEquals(WalletJobsTest.payPass("654321"), me.get("payPass").getAsString());
    }

    @Test
    public void customerServiceDialsItsNumber() throws Exception {
        Activity service = navItem(mineTab(), 1);
        service.findViewById(R.id.id_activity_customer_service_phone).performClick();
        // The phone entry starts a dial intent whose data is this tel URI.
        assertEquals("tel:400-800-0000", shadowOf(service).getNextStartedActivity().getData().toString());
    }

    @Test
    public void aboutUsLogsOutThroughTheServer() throws Exception {
        Activity about = navItem(mineTab(), 2);
        about.findViewById(R.id.id_activity_about_logout).performClick();
        AppHost.settle(about);
        // Logging out through the server clears the stored login state.
        assertFalse(UserPreference.Companion.isLogin());
    }

    @Test
    public void logoutFromSettingsOpensLogin() throws Exception {
        Activity settings = settings();
        settings.findViewById(R.id.id_activity_setting_exit_login).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        // The started intent is resolved through the package manager to check that its target is
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), settings.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertFalse(UserPreference.Companion.isLogin());
    }

    @Test
    public void privacyPolicyFromSettings() throws Exception {
        Activity page = AppHost.tap(settings(), "隐私政策");
        WebView web = page.findViewById(R.id.id_activity_url_web_view);
        // The web view's last loaded URL is the server's privacy page.
        assertEquals(host.server.baseUrl() + "/page/privacy.html", shadowOf(web).getLastLoadedUrl());
    }
}
