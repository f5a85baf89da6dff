/*
 * Covers the splash screen's choices under Robolectric: no network, no login, a plain move to the
 * dashboard, and the message box chosen from the account's featuresAllowed, reportsAllowed and
 * isActive fields. Tests change the JsonObject that the server answers with in place, and the
 * After method copies the saved keys back. Later tests in the class therefore see the account as
 * it was. One test drives the network view model's callback by hand to check its connected state
 * as networks come and go.
 */
package com.cyvatec.carminevts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.cyvatec.NetworkBasedView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

/** The start: connectivity, login or profile, and the box that the profile's flags call for. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The account the server answers from; tests change it in place.
     */
    private final JsonObject account = FleetTestSupport.server().account();
    /**
     * A deep copy, so changes made to account do not reach the saved values.
     */
    private final JsonObject saved = account.deepCopy();

    @After
    public void restoreAccount() {
        // Writes each saved key back over whatever a test set for it.
        for (String key : saved.keySet()) account.add(key, saved.get(key));
    }

    private SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Logs in, then starts the splash with the given account flags and waits for its choice. */
    private SplashActivity startWith(long featuresAllowed, long reportsAllowed) {
        FleetTestSupport.loggedIn();
        account.addProperty("featuresAllowed", featuresAllowed);
        account.addProperty("reportsAllowed", reportsAllowed);
        SplashActivity splash = start();
        // peek leaves the started intent in place, so next() can still take it later; the wait
        // ends on either outcome.
        FleetTestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null
                || splash.findViewById(R.id.splashPaymentBox).getVisibility() == View.VISIBLE);
        return splash;
    }

    private String title(SplashActivity splash) {
        return ((TextView) splash.findViewById(R.id.tvPaymentTitle)).getText().toString();
    }

    @Test
    public void withoutNetworkShowsTheNotice() {
        FleetTestSupport.server();
        ConnectivityManager cm = (ConnectivityManager) FleetTestSupport.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network info means there is no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = start();
        // The payment box is not in the view tree at all, and no other screen is started.
        assertNull(splash.findViewById(R.id.splashPaymentBox));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void connectedWhileAnyNetworkIsUpUntilTheViewModelIsCleared() {
        ConnectivityManager cm = (ConnectivityManager) FleetTestSupport.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        ViewModelStore viewModels = new ViewModelStore();
        NetworkBasedView vm = new ViewModelProvider(viewModels, ViewModelProvider.AndroidViewModelFactory
                .getInstance(RuntimeEnvironment.getApplication())).get(NetworkBasedView.class);
        // The callback the view model registered is taken and called by hand.
        ConnectivityManager.NetworkCallback callback = shadowOf(cm).getNetworkCallbacks().iterator().next();
        callback.onAvailable(ShadowNetwork.newInstance(1));
        callback.onAvailable(ShadowNetwork.newInstance(2));
        // Network 2 is still up after network 1 is lost, so the state stays connected.
        callback.onLost(ShadowNetwork.newInstance(1));
        // Runs the work posted to the main looper, so the LiveData holds the latest value.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(vm.getConnected().getValue());
        // Clearing the store clears the view model, which must unregister its callback.
        viewModels.clear();
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void loggedOutUserGoesToLogin() {
        FleetTestSupport.server();
        FleetTestSupport.next(start(), LoginActivity.class);
    }

    @Test
    public void loggedInUserWithoutNoticesGoesToDashboard() {
        // The account's own flags lead straight to the dashboard, and the store holds four
        // vehicles.
        SplashActivity splash = startWith(saved.get("featuresAllowed").getAsLong(), saved.get("reportsAllowed").getAsLong());
        FleetTestSupport.next(splash, DashboardActivity.class);
        assertEquals(4, FleetTestSupport.store().getTotalVehicleCount());
    }

    @Test
    public void boxesFollowTheProfileFlags() {
        // Each pair of flag values below is expected to show the title asserted after it.
        SplashActivity critical = startWith(0, 0x20000000L | 0x40000000L);
        assertEquals("Criticle Message", title(critical));
        assertEquals(View.VISIBLE, critical.findViewById(R.id.exitBtn).getVisibility());

        SplashActivity suspended = startWith(0x4000000000L, 0);
        assertEquals("Account Suspended!", title(suspended));
        assertEquals(View.VISIBLE, suspended.findViewById(R.id.exitBtn).getVisibility());

        // The reminder can be passed with its warning button, which opens the dashboard.
        SplashActivity reminder = startWith(0x20000000000L, 0);
        assertEquals("Payment Reminder!", title(reminder));
        reminder.findViewById(R.id.WarningBtn).performClick();
        FleetTestSupport.next(reminder, DashboardActivity.class);

        // With isActive set to "No" and both flags at 0, the account is shown as blocked.
        account.addProperty("isActive", "No");
        SplashActivity blocked = startWith(0, 0);
        assertEquals("Account is Blocked!", title(blocked));
    }

    @Test
    public void ratingNotNowIsReportedAndOpensDashboard() {
        SplashActivity splash = startWith(0, 0x800000000L);
        assertEquals("Rate our App!", title(splash));
        // Called directly, with the ratings button group as the view.
        splash.notRatedByUser(splash.findViewById(R.id.btnGrpRatings));
        // Waits for any toast, since the answer is reported before the toast appears.
        FleetTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        FleetTestSupport.next(splash, DashboardActivity.class);
    }
}
