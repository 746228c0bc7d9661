package com.ixvaza.fastxagent.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvaza.fastxagent.AppHost;
import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.main.ui.activity.MessagesDetailsActivity;
import com.ixvaza.fastxagent.main.ui.activity.UrlActivity;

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
        assertEquals("交易笔数" + host.server.rows("trades").size() + "笔", shown);
    }

    @Test
    public void noticeTickerOpensTheAnnouncement() throws Exception {
        Activity main = AppHost.login("13800000001", "a123456");
        main.findViewById(R.id.id_fragment_home_notify_headline).performClick();
        Activity detail = AppHost.settle(main);
        assertEquals(MessagesDetailsActivity.class, detail.getClass());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("系统升级通知"));
    }

    @Test
    public void bannerTapOpensItsWebPageUnderItsTitle() throws Exception {
        host.server.rows("banners").get(0).addProperty("hrelUrl", "http://127.0.0.1/act.html");
        Activity main = AppHost.login("13800000001", "a123456");
        ((ViewGroup) main.findViewById(R.id.id_fragment_home_banner_pager)).getChildAt(0).performClick();
        Activity page = AppHost.settle(main);
        assertEquals(UrlActivity.class, page.getClass());
        assertTrue(texts(page.getWindow().getDecorView()).contains("年终冲量"));
    }

    @Test
    public void newerVersionOffersTheUpdate() throws Exception {
        JsonObject v = host.server.rows("versions").get(0);
        v.addProperty("version", 999);
        v.addProperty("address", "http://127.0.0.1/app.apk");
        v.addProperty("content", "修复若干问题");
        AppHost.login("13800000001", "a123456");
        String shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("版本升级") && shown.contains("修复若干问题"));
    }

    @Test
    public void withoutUpdateTheTipDialogShowsTheHuaShu() throws Exception {
        AppHost.login("13800000001", "a123456");
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("推广话术", ((TextView) d.findViewById(R.id.id_dialog_main_tips_title)).getText().toString());
    }
}
