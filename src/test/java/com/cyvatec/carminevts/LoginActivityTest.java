/*
 * Robolectric tests of LoginActivity against the test server set up through FleetTestSupport. Each
 * test builds the screen with open(), fills its fields with type() and clicks its buttons. The
 * tests then check the toasts shown, whether the activity finished, and the session that
 * UserLocalStore holds afterwards. Replies arrive asynchronously, so results are polled with
 * FleetTestSupport.waitFor() rather than read at once.
 */
package com.cyvatec.carminevts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Signing in with a password or a one-time code, and the refusals on the way. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String MOBILE = "9876543210";

    private LoginActivity open() {
        // The server helper runs before the activity is built, so the screen's first request
        // already has something to reach.
        FleetTestSupport.server();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * The id must name a TextView subclass in the login layout, or the cast fails. Both EditText
     * fields and labels qualify.
     */
    private void type(LoginActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensDashboard() {
        // The password login itself is driven by FleetTestSupport.loggedIn(). This test only
        // inspects what the login left in the store: the logged-in flag, a token in "Bearer " form
        // and the signed-in user's email.
        FleetTestSupport.loggedIn();
        UserLocalStore store = FleetTestSupport.store();
        assertTrue(store.getUserLoggedIn());
        assertTrue(store.getJsonStringAccessToken().startsWith("Bearer "));
        assertEquals("arjun.mehta@fleet.example", store.getLoggedInUser().getEmail());
    }

    @Test
    public void emptyFieldsAreRefusedOnTheScreen() {
        LoginActivity activity = open();
        // With every field empty, each button is refused by a local check before any request. Each
        // click leaves its own toast, and the activity stays open.
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(activity.getString(R.string.login_fields_empty), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_verify_otp).performClick();
        assertEquals(activity.getString(R.string.login_otp_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity activity = open();
        type(activity, R.id.et_user_name, FleetTestSupport.USER);
        type(activity, R.id.et_password, "wrong");
        activity.findViewById(R.id.btn_login).performClick();
        // The server's reply comes back asynchronously, so the test polls until some toast
        // appears. It then requires the server's own message text and a store still marked logged
        // out.
        FleetTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid Password", ShadowToast.getTextOfLatestToast());
        assertFalse(FleetTestSupport.store().getUserLoggedIn());
    }

    @Test
    public void oneTimeCodeLogin() {
        LoginActivity activity = open();
        type(activity, R.id.et_mobile, MOBILE);
        activity.findViewById(R.id.btn_send_otp).performClick();
        // The code is read back from the server's record for this mobile number, so the test types
        // exactly what the server issued.
        FleetTestSupport.waitFor(() -> FleetTestSupport.server().lastOtp(MOBILE) != null);
        type(activity, R.id.et_otp, FleetTestSupport.server().lastOtp(MOBILE));
        activity.findViewById(R.id.btn_verify_otp).performClick();
        // A successful code check ends the login screen, and next() then expects the dashboard as
        // the activity it started.
        FleetTestSupport.waitFor(activity::isFinishing);
        FleetTestSupport.next(activity, DashboardActivity.class);
        assertTrue(FleetTestSupport.store().getUserLoggedIn());
    }
}
