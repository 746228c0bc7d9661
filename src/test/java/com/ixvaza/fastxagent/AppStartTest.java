package com.ixvaza.fastxagent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ixvaza.fastxagent.component.common.NetConfig;
import com.ixvaza.fastxagent.main.ui.activity.GuideActivity;
import com.ixvaza.fastxagent.main.ui.activity.SplashActivity;
import com.ixvaza.stubserver.StubServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The host's part of a start: the stand-in server, the launcher activity, then each screen the app
 * starts, until it rests; prints the screen showing and saves it as target/screenshots/start.png.
 * The README's start command runs this test alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    @Rule public final LoopbackServer appContext = new LoopbackServer();
    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper and lets background work finish, starting each screen the app asks for. */
    static Activity settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
            }
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    @Test
    public void launcherLeadsAFirstRunToTheGuide() throws Exception {
        server = StubServer.start(0);
        NetConfig.BASE_URL = server.baseUrl();
        Activity shown = settle(Robolectric.buildActivity(SplashActivity.class).setup().get());
        System.out.println("Showing: " + shown.getClass().getName());
        screenshot(shown, "start");
        assertEquals(GuideActivity.class, shown.getClass());
    }
}
