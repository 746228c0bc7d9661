package com.ixvaza.fastxagent.wealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.ixvaza.fastxagent.AppHost.find;
import static com.ixvaza.fastxagent.AppHost.tap;

import android.app.Activity;

import com.ixvaza.fastxagent.AppHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The wealth tab's statistics: per product type rows from the server's trades. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StatisticsJobsTest {
    @Rule public final AppHost host = new AppHost();

    @Test
    public void wealthTabShowsStatisticsPerProductType() throws Exception {
        Activity main = tap(AppHost.login("13800000001", "a123456"), "财富");
        assertNotNull(find(main.getWindow().getDecorView(), "传统POS"));
    }
}
