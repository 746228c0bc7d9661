/*
 * Drives the wallet screens under Robolectric against the in-process server of the AppHost rule,
 * whose rows each test seeds beforehand or reads afterwards. Before each test the first admin row
 * gets a pay password in the hashed form payPass builds, so the cash-out flow can pass its
 * password step. balance() reaches the balance page from the mine tab. Every test then clicks a
 * button, takes the activity AppHost.settle returns, and asserts on views, on the latest dialog,
 * or on server rows.
 */
package com.ixvaza.fastxagent.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ixvaza.fastxagent.AppHost;
import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.component.util.MD5Utils;
import com.ixvaza.fastxagent.component.util.signcheck.LDPwdEncryptUtils;
import com.ixvaza.fastxagent.mine.ui.activity.MyBalanceActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The wallet of an agent with a pay password: balance page, statement, cash out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WalletJobsTest {
    /**
     * The rule's server rows are what the screens load; tests change them before opening a screen
     * and read them after an action.
     */
    @Rule public final AppHost host = new AppHost();

    /** The pay password as the app sends it. */
    static String payPass(String pwd) {
        // The plain password becomes a SHA-1 string, that string is MD5-hashed, and the result is
        // lowercased; the cash-out test types 123456, which has to match this seeded value.
        return MD5Utils.INSTANCE.encryptMD5ToString(LDPwdEncryptUtils.INSTANCE.encryptSHA1ToString(pwd)).toLowerCase();
    }

    @Before
    public void payPasswordSet() {
        host.server.rows("admins").get(0).addProperty("payPass", payPass("123456"));
    }

    static Activity balance() throws InterruptedException {
        // The withdrawal button on the mine tab opens the balance page, and settle hands back the
        // activity that click started.
        Activity main = UserTabJobsTest.mineTab();
        main.findViewById(R.id.id_withdrawal_button).performClick();
        return AppHost.settle(main);
    }

    @Test
    public void statementListsWalletRows() throws Exception {
        host.server.rows("walletTypes").remove(1);
        // Dropping the second wallet type and adding key "1" to the first leaves one map that
        // names two types, so finding both 全部 and 分润 shows the filter dialog lists every key of
        // that map.
        host.server.rows("walletTypes").get(0).addProperty("1", "分润"); // one map holding two types
        Activity balance = balance();
        balance.findViewById(R.id.id_my_balance_account_detailed).performClick();
        Activity detail = AppHost.settle(balance);
        RecyclerView rv = detail.findViewById(R.id.id_activity_account_detail_rv);
        assertEquals(3, rv.getAdapter().getItemCount());
        detail.findViewById(R.id.id_account_detail_screen).performClick();
        AppHost.settle(detail);
        View types = ShadowDialog.getLatestDialog().findViewById(R.id.id_type_rv);
        assertNotNull(AppHost.find(types, "全部"));
        assertNotNull(AppHost.find(types, "分润"));
    }

    /** The balance page with drawalType "1" (UserFragment.updateState's path, which no screen starts) offers 返现收益. */
    @Test
    public void complianceCashbackDetailListsItsRows() throws Exception {
        // Logs in first, then starts MyBalanceActivity itself with the drawalType extra instead of
        // going through balance().
        AppHost.login("13800000001", "a123456");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyBalanceActivity.class).putExtra("drawalType", "1");
        Activity balance = Robolectric.buildActivity(MyBalanceActivity.class, i).setup().get();
        balance.findViewById(R.id.id_my_balance_profit_detailed).performClick();
        // The profit-detail click opens a page where tapping 达标返现总台数 leads to the compliance list,
        // which should hold one row mentioning 达标.
        Activity detail = AppHost.tap(AppHost.settle(balance), "达标返现总台数");
        RecyclerView rv = detail.findViewById(R.id.id_activity_profit_revert_recycler_view);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertNotNull(AppHost.find(rv, "达标"));
    }

    @Test
    public void cashOutWithPayPasswordLowersAvailableBalance() throws Exception {
        Activity balance = balance();
        balance.findViewById(R.id.id_my_balance_balance_cash_out).performClick();
        Activity advance = AppHost.settle(balance);
        // The seeded available balance is 10200.00; cashing out 200 must leave 10200 − 200 =
        // 10000.00 in the admin row's avlBal.
        assertEquals("10200.00", UserTabJobsTest.text(advance, R.id.id_activity_user_advance_balance));
        ((EditText) advance.findViewById(R.id.id_activity_user_advance_money)).setText("200");
        advance.findViewById(R.id.id_activity_user_advance_button).performClick();
        Activity pay = AppHost.settle(advance);
        ((EditText) pay.findViewById(R.id.id_activity_pay_password_edit)).setText("123456");
        pay.findViewById(R.id.id_activity_pay_password_button).performClick();
        // settle lets the pay-password submit reach the server before its row is read below.
        AppHost.settle(pay);
        assertEquals("10000.00", host.server.rows("admins").get(0).get("avlBal").getAsString());
    }
}
