/*
 * Opens the wealth tab after login and reads the statistics ViewPager, whose children 0 to 3 are
 * the all-time, day, week and month pages, each filled from the server's trades rows. One test
 * checks the counts, and that a pull-to-refresh redraws the progress rings instead of adding to
 * them. One destroys the activity while its requests are held back and checks that no callback
 * throws. One adds an old trade and checks that week and month leave it out.
 */
package com.ixvaza.fastxagent.wealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static com.ixvaza.fastxagent.AppHost.find;
import static com.ixvaza.fastxagent.AppHost.tap;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvaza.fastxagent.AppHost;
import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.main.ui.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The wealth tab's statistics: per product type rows from the server's trades, all-time, week and month. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StatisticsJobsTest {
    @Rule public final AppHost host = new AppHost();

    @Test
    public void wealthTabShowsStatisticsPerProductType() throws Exception {
        Activity main = tap(AppHost.login("13800000001", "a123456"), "财富");
        assertNotNull(find(main.getWindow().getDecorView(), "传统POS"));
        ViewPager tabs = main.findViewById(R.id.id_statistics_view_pager); // 总计: SN10001 reached its target, SN10001 and SN10002 are activated
        assertEquals("1", ((TextView) tabs.getChildAt(0).findViewById(R.id.id_transaction_standard)).getText().toString());
        assertEquals("2", ((TextView) tabs.getChildAt(0).findViewById(R.id.id_active_standard)).getText().toString());
        FrameLayout rings = tabs.getChildAt(0).findViewById(R.id.id_progress_layout);
        // The ring count before the refresh, compared with the count after it.
        int shown = rings.getChildCount();
        ((SmartRefreshLayout) tabs.getChildAt(0).findViewById(R.id.id_statistics_refresh)).autoRefresh();
        AppHost.settle(main);
        assertEquals(shown, rings.getChildCount()); // a refresh redraws the rings instead of adding more
    }

    @Test
    public void leavingWhileTheStatisticsLoadDropsTheirAnswers() throws Exception {
        AppHost.login("13800000001", "a123456");
        // The test builds its own controller so it can pause, stop and destroy MainActivity
        // itself.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.settle(main.get());
        synchronized (host.server) { // the server answers only after the screen is gone
            tap(main.get(), "财富");
            // Tapping the tab and destroying the activity inside the lock means the statistics
            // requests are still unanswered when the screen is gone.
            main.pause().stop().destroy();
        }
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        List<Throwable> crashes = new ArrayList<>(); // rx hands a callback's throw to the thread's handler
        // Replaces the handler with one that records each throwable, so a throw from a late
        // callback lands in the list checked below.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            // Lets the held answers arrive now that the lock is released and the activity
            // destroyed.
            AppHost.settle(main.get());
        } finally {
            // Restored in finally, so the thread gets its own handler back even if settle throws.
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        // Comparing the list's text with "[]" puts any collected throwable into the failure
        // message.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void weekAndMonthLeaveOutOlderTrades() throws Exception {
        JsonObject old = host.server.rows("trades").get(0).deepCopy();
        // A copy of the first trade dated 40 days back counts in the all-time total but falls
        // outside a week and outside any month of at most 31 days, so totals 2 and 3 must differ
        // from total 0.
        old.addProperty("localdate", LocalDate.now().minusDays(40).toString());
        host.server.rows("trades").add(old);
        ViewPager tabs = tap(AppHost.login("13800000001", "a123456"), "财富").findViewById(R.id.id_statistics_view_pager);
        String[] totals = new String[4]; // 总计, 日统计, 周统计, 月统计
        // Reads id_all_total_amount from each page child, in ViewPager child order.
        for (int i = 0; i < 4; i++) totals[i] = ((TextView) tabs.getChildAt(i).findViewById(R.id.id_all_total_amount)).getText().toString();
        assertNotEquals(totals[0], totals[2]);
        assertNotEquals(totals[0], totals[3]);
    }
}
