package com.ixvaza.fastxagent.bill;

import static com.ixvaza.fastxagent.AppHost.find;
import static com.ixvaza.fastxagent.AppHost.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvaza.fastxagent.AppHost;
import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.bill.ui.activity.QueryDayTradeActivity;
import com.ixvaza.fastxagent.bill.ui.activity.TradeDetailedActivity;
import com.ixvaza.fastxagent.bill.ui.activity.TradeQueryActivity;
import com.ixvaza.fastxagent.bill.ui.activity.VoucherActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Trade jobs reached from the home grid: trade query, a day's trades, a trade's detail, trade summary. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TradeJobsTest {
    @Rule public final AppHost host = new AppHost();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tradeQueryShowsTotalsThenADayThenATrade() throws Exception {
        Activity query = tap(AppHost.login("13800000001", "a123456"), "交易查询");
        assertEquals(TradeQueryActivity.class, query.getClass());
        assertEquals("8440.00", text(query, R.id.id_fragment_trade_query_collection_money));
        assertEquals("6", text(query, R.id.id_fragment_trade_query_collection_number));
        Activity day = tap(query, "1780.00");
        assertEquals(QueryDayTradeActivity.class, day.getClass());
        Activity detail = tap(day, java.time.LocalDate.now().toString());
        assertEquals(TradeDetailedActivity.class, detail.getClass());
        assertNotNull(find(detail.getWindow().getDecorView(), "交易详情"));
    }

    @Test
    public void vouchersListShowsItsRowsOnOpen() throws Exception {
        AppHost.login("13800000001", "a123456"); // the home grid never shows the server's menu (id "31" opens this)
        Activity vouchers = AppHost.settle(Robolectric.buildActivity(VoucherActivity.class).setup().get());
        assertNotNull(find(vouchers.getWindow().getDecorView(), "钱塘餐饮"));
    }

    @Test
    public void tradeSummaryListsTodaysAgents() throws Exception {
        Activity summary = tap(AppHost.login("13800000001", "a123456"), "交易汇总");
        assertNotNull(find(summary.getWindow().getDecorView(), "杭州云帆商务"));
    }
}
