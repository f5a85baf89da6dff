/*
 * Checks the dashboard after a real sign-in against the fleet server. It covers the user's email,
 * the vehicle counts per status and the refresh time. It then checks that the more-menu opens
 * About Us and that log out finishes the screen, opens login and clears the stored session.
 */
package com.cyvatec.carminevts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/** The dashboard's counts, refresh, more-menu and log out. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    private DashboardActivity open() {
        FleetTestSupport.loggedIn();
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // A positive last API hit time is taken as the sign that the devices reply was handled, so
        // the count views are filled before they are read.
        FleetTestSupport.waitFor(() -> FleetTestSupport.store().getLastApiHitTime() > 0);
        return activity;
    }

    private String text(DashboardActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsUserAndFleetCounts() {
        DashboardActivity activity = open();
        assertEquals("arjun.mehta@fleet.example", text(activity, R.id.tv_userEmail));
        // The fleet holds four vehicles: one each moving, idle, waiting and offline, and none
        // without GPS, so the status counts add up to the total.
        assertEquals("4", text(activity, R.id.tvAllVehicles));
        assertEquals("1", text(activity, R.id.tvMoving));
        assertEquals("1", text(activity, R.id.tvIdle));
        assertEquals("1", text(activity, R.id.tvWaiting));
        assertEquals("0", text(activity, R.id.tvNoGPS));
        assertEquals("1", text(activity, R.id.tvOffline));
        assertFalse(text(activity, R.id.refresh_time).isEmpty());
    }

    @Test
    public void moreMenuOpensScreensAndLogsOut() {
        DashboardActivity activity = open();
        activity.findViewById(R.id.img_more).performClick();
        // The item is triggered through the latest popup's menu, not by tapping a shown row.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_about_us, 0);
        FleetTestSupport.next(activity, AboutUsActivity.class);

        activity.findViewById(R.id.img_more).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_logout, 0);
        // The looper runs until the dashboard is finishing, so the LoginActivity it starts can be
        // read next.
        FleetTestSupport.waitFor(activity::isFinishing);
        FleetTestSupport.next(activity, LoginActivity.class);
        assertFalse(FleetTestSupport.store().getUserLoggedIn());
        // After log out the stored access token is empty, the same value a failed login leaves.
        assertEquals("", FleetTestSupport.store().getJsonStringAccessToken());
    }
}
