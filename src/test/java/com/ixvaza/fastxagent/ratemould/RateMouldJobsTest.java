/*
 * Logs in, taps 费率模板 on the home grid to open the agent's rate templates, and checks that 标准费率 is
 * shown. It then taps 设为默认 and reads the server's agentRates rows. The second row ends with
 * isdefault 1 while the first ends with 0, so setting one template as default leaves the other row
 * unflagged.
 */
package com.ixvaza.fastxagent.ratemould;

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

/** Rate templates from the home grid: the agent's templates, and setting one as default. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RateMouldJobsTest {
    @Rule public final AppHost host = new AppHost();

    @Test
    public void rateTemplatesListAndSetDefault() throws Exception {
        Activity rates = tap(AppHost.login("13800000001", "a123456"), "费率模板");
        assertNotNull(find(rates.getWindow().getDecorView(), "标准费率"));
        tap(rates, "设为默认");
        assertEquals(1, host.server.rows("agentRates").get(1).get("isdefault").getAsInt());
        assertEquals(0, host.server.rows("agentRates").get(0).get("isdefault").getAsInt());
    }
}
