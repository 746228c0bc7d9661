package com.ixvaza.fastxagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ixvaza.fastxagent.kernel.data.storage.UserPreference;
import com.ixvaza.fastxagent.main.ui.MainActivity;
import com.ixvaza.fastxagent.mine.ui.activity.LoginActivity;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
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

    @Test
    public void returningAgentAcceptsPolicyLogsInAndReachesTheMainTabs() throws Exception {
        server = StubServer.start(0);
        NetConfig.BASE_URL = server.baseUrl();
        UserPreference.Companion.addVersionCode();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity login = settle(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(LoginActivity.class, login.getClass());
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_button_yes).performClick();
        ((EditText) login.findViewById(R.id.id_activity_login_edit_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.id_activity_login_edit_password)).setText("a123456");
        login.findViewById(R.id.id_activity_login_button).performClick();
        Activity shown = settle(login);
        screenshot(shown, "login");
        assertEquals(MainActivity.class, shown.getClass());
        assertFalse(UserPreference.Companion.getToken().isEmpty());
    }
}
