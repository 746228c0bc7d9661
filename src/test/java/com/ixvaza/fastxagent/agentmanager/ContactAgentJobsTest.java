package com.ixvaza.fastxagent.agentmanager;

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

/** Intention agents from the user tab: the list, and a tap marking one as read. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContactAgentJobsTest {
    @Rule public final AppHost host = new AppHost();

    @Test
    public void intentionAgentsListAndTapMarksRead() throws Exception {
        Activity list = tap(tap(AppHost.login("13800000001", "a123456"), "我的"), "意向代理");
        tap(list, "林意向");
        assertEquals("1", host.server.rows("intentions").get(0).get("read").getAsString());
    }
}
