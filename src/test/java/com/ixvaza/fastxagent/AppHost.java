package com.ixvaza.fastxagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvaza.fastxagent.component.common.NetConfig;
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference;
import com.ixvaza.fastxagent.main.ui.activity.SplashActivity;
import com.ixvaza.fastxagent.mine.ui.activity.LoginActivity;
import com.ixvaza.stubserver.StubServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The host's part for job tests: the stand-in server on a free loopback port with the app pointed at
 * it, the launcher, each screen the app starts, the login a user goes through, and screenshots.
 */
public class AppHost extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws IOException {
        server = StubServer.start(0);
        NetConfig.BASE_URL = server.baseUrl();
    }

    @Override
    protected void after() {
        server.stop();
        LoopbackServer.resetAppContext();
    }

    /** Runs the main looper and lets background work finish, starting each screen the app asks for. */
    public static Activity settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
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

    /** Launches the app as a returning agent, accepts the policy and logs in; returns the screen then shown. */
    public static Activity login(String phone, String password) throws InterruptedException {
        UserPreference.Companion.addVersionCode();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity login = settle(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(LoginActivity.class, login.getClass());
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_button_yes).performClick();
        ((EditText) login.findViewById(R.id.id_activity_login_edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.id_activity_login_edit_password)).setText(password);
        login.findViewById(R.id.id_activity_login_button).performClick();
        return settle(login);
    }

    public static void screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    /** The first TextView under root whose text contains s, or null. */
    public static TextView find(View root, String s) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(s)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), s);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the view showing s (its nearest clickable ancestor) and settles. */
    public static Activity tap(Activity a, String s) throws InterruptedException {
        View v = find(a.getWindow().getDecorView(), s);
        assertNotNull("no view shows " + s, v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        return AppHost.settle(a);
    }
}
