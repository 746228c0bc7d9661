package com.ixvaza.fastxagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.ixvaza.fastxagent.kernel.data.storage.UserPreference;
import com.ixvaza.fastxagent.main.ui.MainActivity;
import com.ixvaza.fastxagent.main.ui.activity.GuideActivity;
import com.ixvaza.fastxagent.main.ui.activity.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher and each screen the app starts until it rests, against the stand-in server;
 * prints the screen showing and saves it as target/screenshots/start.png. The README's start command
 * runs this class alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    @Rule public final AppHost host = new AppHost();

    @Test
    public void launcherLeadsAFirstRunToTheGuide() throws Exception {
        Activity shown = AppHost.settle(Robolectric.buildActivity(SplashActivity.class).setup().get());
        System.out.println("Showing: " + shown.getClass().getName());
        AppHost.screenshot(shown, "start");
        assertEquals(GuideActivity.class, shown.getClass());
    }

    @Test
    public void returningAgentAcceptsPolicyLogsInAndReachesTheMainTabs() throws Exception {
        Activity shown = AppHost.login("13800000001", "a123456");
        AppHost.screenshot(shown, "login");
        assertEquals(MainActivity.class, shown.getClass());
        assertFalse(UserPreference.Companion.getToken().isEmpty());
    }
}
