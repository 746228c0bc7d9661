/*
 * Checks the home screen and its dialogs under Robolectric. Each test logs in through AppHost,
 * sometimes after editing the server's rows so that the login's requests see the change. It then
 * reads views, follows a tap to the next activity, or inspects the dialogs shown at launch.
 */
package com.ixvaza.fastxagent.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.JsonObject;
import com.ixvaza.fastxagent.AppHost;
import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.bill.ui.activity.VoucherActivity;
import com.ixvaza.fastxagent.main.ui.activity.FeaturesUrlActivity;
import com.ixvaza.fastxagent.main.ui.activity.MessagesDetailsActivity;
import com.ixvaza.fastxagent.main.ui.activity.UrlActivity;
import com.ixvaza.fastxagent.mine.ui.activity.RecruitTeamDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Jobs of the main shell and home tab: dashboard, notice ticker, banner web page, update and tip dialogs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeJobsTest {
    @Rule public final AppHost host = new AppHost();

    /**
     * Joins, depth first, the text of every TextView under a view, each followed by a bar: a group
     * holding TextViews A and B gives A|B|, and other leaf views add nothing. MessagesJobsTest
     * reuses it.
     */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void homeShowsTheAgentsTransactionCountAndAmount() throws Exception {
        Activity main = AppHost.login("13800000001", "a123456");
        AppHost.screenshot(main, "home");
        String shown = ((TextView) main.findViewById(R.id.id_total_transaction_num)).getText().toString();
        // The count is the size of the trades table, so five rows would read 交易笔数5笔.
        assertEquals("交易笔数" + host.server.rows("trades").size() + "笔", shown);
    }

    @Test
    public void homeGridShowsTheServersMenuAndItsVouchersItemListsTheVouchersOnOpen() throws Exception {
        Activity vouchers = AppHost.tap(AppHost.login("13800000001", "a123456"), "开票"); // menu id 31
        assertEquals(VoucherActivity.class, vouchers.getClass());
        // The voucher list loaded on open must include this merchant name.
        assertNotNull(AppHost.find(vouchers.getWindow().getDecorView(), "钱塘餐饮"));
    }

    @Test
    public void webFeatureMenuItemOpensThePageTheServerNames() throws Exception {
        Activity page = AppHost.tap(AppHost.login("13800000001", "a123456"), "特色功能"); // menu id 63
        assertEquals(FeaturesUrlActivity.class, page.getClass());
        // The page URL is the server's base URL plus the path that the menu row names.
        assertEquals(host.server.baseUrl() + "/page/features.html", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void noticeTickerOpensTheAnnouncement() throws Exception {
        Activity main = AppHost.login("13800000001", "a123456");
        ViewFlipper ticker = main.findViewById(R.id.id_fragment_home_notify_headline);
        String title = ((TextView) ticker.getCurrentView()).getText().toString();
        // Either notice may be the flipper's current view, so the test accepts both and follows
        // whichever one is shown.
        assertTrue(title, title.equals("系统升级通知") || title.equals("年终活动上线"));
        ticker.performClick();
        Activity detail = AppHost.settle(main);
        assertEquals(MessagesDetailsActivity.class, detail.getClass());
        assertEquals(title, ((TextView) detail.findViewById(R.id.id_activity_messages_details_title)).getText().toString());
    }

    @Test
    public void bannerTapOpensItsWebPageUnderItsTitle() throws Exception {
        // Points each banner at a URL ending in its own title, so the opened page can be matched
        // to its banner by that last path segment.
        for (JsonObject b : host.server.rows("banners")) b.addProperty("hrelUrl", host.server.baseUrl() + "/" + b.get("title").getAsString());
        Activity main = AppHost.login("13800000001", "a123456");
        // The banner container's first child is the pager, and the pager's first child is the
        // first banner page.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.id_fragment_home_banner_pager)).getChildAt(0);
        pager.getChildAt(0).performClick();
        Activity page = AppHost.settle(main);
        assertEquals(UrlActivity.class, page.getClass());
        String url = page.getIntent().getStringExtra("url");
        // The last path segment, which is the banner title, must appear among the page's texts.
        assertTrue(texts(page.getWindow().getDecorView()).contains(url.substring(url.lastIndexOf('/') + 1)));
    }

    @Test
    public void newerVersionOffersTheUpdate() throws Exception {
        JsonObject v = host.server.rows("versions").get(0);
        // A version as high as 999 makes the update dialog show at login.
        v.addProperty("version", 999);
        v.addProperty("content", "修复若干问题");
        AppHost.login("13800000001", "a123456");
        String shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("版本升级") && shown.contains("修复若干问题"));
    }

    @Test
    public void withoutUpdateTheTipDialogShowsTheHuaShu() throws Exception {
        AppHost.login("13800000001", "a123456");
        Dialog d = null;
        // Keeps the last shown dialog that contains the tips title; when no dialog has it, d stays
        // null and the next line throws.
        for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown.findViewById(R.id.id_dialog_main_tips_title) != null) d = shown;
        assertEquals("推广话术", ((TextView) d.findViewById(R.id.id_dialog_main_tips_title)).getText().toString());
    }

    @Test
    public void promotionPosterShowsTheServersInviteQrCode() throws Exception {
        Activity team = AppHost.tap(AppHost.login("13800000001", "a123456"), "展业推广");
        Activity poster = AppHost.tap(team, "如何加入");
        assertEquals(RecruitTeamDetailsActivity.class, poster.getClass());
        // A drawable on the QR view means the invite image was set.
        assertNotNull(((ImageView) poster.findViewById(R.id.id_activity_recruit_team_details_qr_code)).getDrawable());
    }
}
