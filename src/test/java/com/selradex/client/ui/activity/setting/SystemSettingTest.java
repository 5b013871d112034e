/*
 * Opens the system settings screen for a logged-in user and checks the version label, the update
 * check, the about entry and logout. The update test waits for the dialog whose message is the
 * server's release notes. The logout test checks that the screen finishes and starts
 * LoginActivity, and that the user is logged out once that screen has been created.
 */
package com.selradex.client.ui.activity.setting;

import static com.selradex.client.ui.activity.main.MainFrameTest.shownBQDialog;
import static com.selradex.client.ui.activity.main.MainFrameTest.started;
import static com.selradex.client.ui.activity.main.MainFrameTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.TestSupport;
import com.selradex.client.ui.activity.account.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemSettingTest {
    private SystemSettingActivity screen;

    @Before
    public void open() {
        TestSupport.login();
        screen = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
    }

    @Test
    public void showsTheVersionAndOffersTheServersNewerOne() {
        assertEquals("1.0", screen.tvVersion.getText().toString());
        tap(screen.findViewById(R.id.update));
        // The dialog appears only after the server answers the update check, so the test waits for
        // it before reading its message.
        TestSupport.idleUntil(() -> shownBQDialog() != null);
        assertEquals("1. 新增饰品回收\n2. 修复已知问题",
                ((TextView) shownBQDialog().findViewById(R.id.bq_dialog_message)).getText().toString());
    }

    @Test
    public void opensAboutAndLogsOut() {
        tap(screen.findViewById(R.id.about));
        assertEquals(AboutActivity.class.getName(), started(screen));
        tap(screen.findViewById(R.id.logout));
        assertTrue(screen.isFinishing());
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The logged-out check comes after the login screen is created, so it holds whether the
        // account is cleared by the settings screen or by the login screen.
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        assertFalse(A91Application.isLoggedIn());
    }
}
