/*
 * Walks the trade screens reached from the home grid and checks what they show against the data
 * the AppHost server serves. One test goes from trade query totals, to a day's trades by tapping a
 * day's amount, to a trade's detail by tapping today's date. The other tests check that the trade
 * summary names an agent and that the profit detail shows both profit totals and one row per
 * trade. Taps return the screen shown next, so each step reads the activity the previous tap
 * opened.
 */
package com.ixvaza.fastxagent.bill;

import static com.ixvaza.fastxagent.AppHost.find;
import static com.ixvaza.fastxagent.AppHost.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvaza.fastxagent.AppHost;
import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.bill.ui.activity.QueryDayTradeActivity;
import com.ixvaza.fastxagent.bill.ui.activity.TradeDetailedActivity;
import com.ixvaza.fastxagent.bill.ui.activity.TradeQueryActivity;
import com.ixvaza.fastxagent.mine.ui.activity.ProfitDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Trade jobs reached from the home grid: trade query, a day's trades, a trade's detail, trade summary, trade details with profit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TradeJobsTest {
    @Rule public final AppHost host = new AppHost();

    /**
     * Reads the current text of a TextView by id; it throws if the id is absent or is not a
     * TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tradeQueryShowsTotalsThenADayThenATrade() throws Exception {
        Activity query = tap(AppHost.login("13800000001", "a123456"), "交易查询");
        assertEquals(TradeQueryActivity.class, query.getClass());
        // The totals 8440.00 and 6 come from the server's trade data.
        assertEquals("8440.00", text(query, R.id.id_fragment_trade_query_collection_money));
        assertEquals("6", text(query, R.id.id_fragment_trade_query_collection_number));
        // Tapping the day's amount, 1780.00, opens that day's trade list.
        Activity day = tap(query, "1780.00");
        assertEquals(QueryDayTradeActivity.class, day.getClass());
        // The trade row is found by today's date from the system clock, so the server's trades
        // must be dated today.
        Activity detail = tap(day, java.time.LocalDate.now().toString());
        assertEquals(TradeDetailedActivity.class, detail.getClass());
        assertNotNull(find(detail.getWindow().getDecorView(), "交易详情"));
    }

    @Test
    public void tradeSummaryListsTodaysAgents() throws Exception {
        Activity summary = tap(AppHost.login("13800000001", "a123456"), "交易汇总");
        assertNotNull(find(summary.getWindow().getDecorView(), "杭州云帆商务"));
    }

    @Test
    public void profitDetailListsTheTradesWithBothProfitTotals() throws Exception {
        Activity detail = tap(AppHost.login("13800000001", "a123456"), "交易明细");
        assertEquals(ProfitDetailActivity.class, detail.getClass());
        // The level total 8.44 and surcharge total 0.77 are rendered with their labels in one
        // string.
        assertEquals("本级收益合计：8.44", text(detail, R.id.id_activity_profit_detail_level));
        assertEquals("本级附加费收益合计：0.77", text(detail, R.id.id_activity_profit_detail_addlevel));
        // Six rows, the same count the trade query screen showed.
        assertEquals(6, ((RecyclerView) detail.findViewById(R.id.id_activity_profit_detail_rv)).getAdapter().getItemCount());
        assertNotNull(find(detail.getWindow().getDecorView(), "交易时间：09:15:00"));
    }
}
