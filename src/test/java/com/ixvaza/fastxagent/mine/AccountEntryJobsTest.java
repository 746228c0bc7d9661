/*
 * Starts from the login screen reached through SplashActivity and walks through registration, SMS
 * password recovery and gesture unlock. It reads the SMS code the server issued and checks the
 * admins rows that each flow changed.
 */
package com.ixvaza.fastxagent.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.ixvaza.fastxagent.AppHost;
import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference;
import com.ixvaza.fastxagent.main.ui.MainActivity;
import com.ixvaza.fastxagent.main.ui.activity.SplashActivity;
import com.ixvaza.fastxagent.mine.ui.activity.GestureActivity;
import com.ixvaza.fastxagent.mine.ui.activity.LoginModelActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** From the login screen: register, and recover the login password by SMS; a gesture unlock at launch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountEntryJobsTest {
    @Rule public final AppHost host = new AppHost();

    /**
     * Builds the splash screen directly and returns the login screen it leads to; the yes button
     * of the dialog shown over it is clicked only after the settle has let that dialog appear.
     */
    static Activity loginScreen() throws InterruptedException {
        // Stores the version code in preferences before the splash screen starts.
        UserPreference.Companion.addVersionCode();
        // Storage permissions are granted before launch, so the splash screen finds them already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity login = AppHost.settle(Robolectric.buildActivity(SplashActivity.class).setup().get());
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_button_yes).performClick();
        return login;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        Activity login = loginScreen();
        login.findViewById(R.id.id_activity_login_register).performClick();
        Activity reg = AppHost.settle(login);
        type(reg, R.id.id_activity_register_edit_phone, "13800000009");
        reg.findViewById(R.id.id_activity_register_btn_send_verify_code).performClick();
        AppHost.settle(reg);
        // The code is the one the server issued to this phone number.
        type(reg, R.id.id_activity_register_edit_code, host.server.smsCode("13800000009"));
        type(reg, R.id.id_activity_register_edit_password, "c1234567");
        reg.findViewById(R.id.id_activity_register_button).performClick();
        AppHost.settle(reg);
        // The seed holds two admins, so the new account is the third row.
        assertEquals(3, host.server.rows("admins").size());
        assertEquals("13800000009", host.server.rows("admins").get(2).get("adminName").getAsString());
        // The earlier login activity is reused to log in with the new account.
        type(login, R.id.id_activity_login_edit_phone, "13800000009");
        type(login, R.id.id_activity_login_edit_password, "c1234567");
        login.findViewById(R.id.id_activity_login_button).performClick();
        assertEquals(MainActivity.class, AppHost.settle(login).getClass());
    }

    @Test
    public void forgotPasswordBySms() throws Exception {
        Activity login = loginScreen();
        String before = host.server.rows("admins").get(0).get("adminPass").getAsString();
        login.findViewById(R.id.id_activity_login_forget_password).performClick();
        Activity choose = AppHost.settle(login);
        choose.findViewById(R.id.id_activity_find_password_sms).performClick();
        Activity forget = AppHost.settle(choose);
        type(forget, R.id.id_activity_forget_pwd_edit_phone, "13800000001");
        forget.findViewById(R.id.id_activity_forget_pwd_btn_send_verify_code).performClick();
        AppHost.settle(forget);
        type(forget, R.id.id_activity_forget_pwd_edit_code, host.server.smsCode("13800000001"));
        type(forget, R.id.id_activity_forget_pwd_edit_password, "d1234567");
        forget.findViewById(R.id.id_activity_forget_pwd_button).performClick();
        AppHost.settle(forget);
        // The test checks only that the stored value changed.
        assertNotEquals(before, host.server.rows("admins").get(0).get("adminPass").getAsString());
    }

    /** Draws the pattern through the given cells (0-8, row by row) on the pattern lock. */
    static Activity draw(Activity a, int... cells) throws InterruptedException {
        // Each cell's centre is ((i mod 3) + 0.5, (i / 3) + 0.5) times a third of the view's
        // width, and that width is used for both axes; with a width of 300, cell 5 lands at (250,
        // 150).
        View v = a.findViewById(R.id.id_activity_pattern_lock_view);
        float c = v.getWidth() / 3f;
        // The loop runs one step more than there are cells: DOWN at the first cell, MOVE at each
        // later cell, then UP at the last cell again, whose index min clamps. Cells 0,1,2,5 give
        // DOWN, three MOVEs and UP.
        for (int k = 0; k <= cells.length; k++) {
            int i = cells[Math.min(k, cells.length - 1)];
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (i % 3 + 0.5f) * c, (i / 3 + 0.5f) * c, 0));
        }
        return AppHost.settle(a);
    }

    /** LoginModelActivity (登录方式) is started by no screen, so the test opens it itself. */
    @Test
    public void gestureSetThenUnlocksAtLaunch() throws Exception {
        AppHost.login("13800000001", "a123456");
        Activity mode = Robolectric.buildActivity(LoginModelActivity.class).setup().get();
        ((CompoundButton) mode.findViewById(R.id.id_activity_login_model_gesture)).setChecked(true);
        Activity set = AppHost.settle(mode);
        // The pattern is drawn once to set it and once more to confirm it, after which the setting
        // screen finishes.
        draw(set, 0, 1, 2, 5);
        draw(set, 0, 1, 2, 5);
        assertTrue(set.isFinishing());
        // A fresh launch now stops at the gesture screen, and the same pattern leads on to
        // MainActivity.
        Activity unlock = AppHost.settle(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(GestureActivity.class, unlock.getClass());
        assertEquals(MainActivity.class, draw(unlock, 0, 1, 2, 5).getClass());
    }
}
