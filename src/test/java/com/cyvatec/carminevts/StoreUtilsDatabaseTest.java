/*
 * Exercises the session store, three formatting helpers in Utils and the notifications table in
 * DatabaseHelper under Robolectric, with no screen involved. Each test builds its own store or
 * helper on the Robolectric application context and checks values straight back out of it. The
 * session test needs a save, then a read, then clearData in that order, so that a single store
 * shows both the filled state and the wiped state.
 */
package com.cyvatec.carminevts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The session store, Utils' helpers and the notifications table that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class StoreUtilsDatabaseTest {

    @Test
    public void sessionRoundTripsAndClears() {
        UserLocalStore store = new UserLocalStore(RuntimeEnvironment.getApplication());
        // Before any save the token reads as an empty string; only a saved token gets the "Bearer
        // " prefix, as the later check shows.
        assertEquals("", store.getJsonStringAccessToken());
        store.saveJsonStringAccessToken("abc");
        store.saveJsonStringUser("{\"displayName\":\"Fleet Owner\"}");
        store.setUserLoggedIn(true);
        assertEquals("Bearer abc", store.getJsonStringAccessToken());
        assertEquals("Fleet Owner", store.getLoggedInUser().getDisplayName());
        assertTrue(store.getUserLoggedIn());
        store.clearData();
        assertFalse(store.getUserLoggedIn());
        assertEquals("", store.getJsonStringAccessToken());
    }

    @Test
    public void featureBitsAboveIntRange() {
        // The first bit lies far above the 32-bit range, so the check only passes if
        // isFeatureEnabled tests the whole long.
        long flags = 0x20000000000L | 0x800L;
        assertTrue(Utils.isFeatureEnabled(flags, 0x20000000000L));
        // The named constant must be covered by one of the two bits set in flags.
        assertTrue(Utils.isFeatureEnabled(flags, Constants.ENBLE_LOCK_VEHICLE));
        assertFalse(Utils.isFeatureEnabled(flags, 0x4000000000L));
    }

    @Test
    public void durationsAndCheckInTimes() {
        // 3725 s is 1 h 2 min 5 s; the result keeps two-digit hours and minutes and drops the
        // seconds.
        assertEquals("01 Hours 02 Minutes", Utils.secondsToHHMMSS(3725));
        // With zero hours the hours part is left out altogether.
        assertEquals("05 Minutes", Utils.secondsToHHMMSS(300));
        // A zero timestamp reads as "NA" instead of an age counted from the epoch.
        assertEquals("NA", Utils.lastCheckInTime(0, 0));
        assertEquals("5 minutes ago", Utils.lastCheckInTime(System.currentTimeMillis() / 1000 - 300, 0));
        long now = System.currentTimeMillis() / 1000;
        // Running: the 10 minutes match the first timestamp (600 s ago), not the second (7200 s
        // ago).
        assertEquals("Running 10min, 40km/h", Utils.showVehicleStatusDetails(now - 600, now - 7200, 40, 2));
        // Idle: here the 10 minutes match the second timestamp instead.
        assertEquals("Idle 10 mins", Utils.showVehicleStatusDetails(now - 7200, now - 600, 0, 0));
    }

    @Test
    public void queryValuesKeepTheirAmpersandsAndEquals() {
        ContentValues values = new ContentValues();
        values.put("password", "a&b=c d");
        // '&' and '=' are percent-encoded so they cannot split the query, and the space becomes
        // %20 rather than '+'.
        assertEquals("password=a%26b%3Dc%20d", Utils.getQuery(values));
    }

    @Test
    public void notificationsAreStoredPerAccountNewestFirst() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.insertNotification("7", "Overspeed", "Truck 1 at 82 km/h");
        db.insertNotification("7", "Ignition on", "Truck 1 started");
        db.insertNotification("8", "Other", "someone else's");
        // Run straight after the inserts, the seven-day cleanup must keep rows that were just
        // written.
        db.deleteLastSevenDaysAgo();
        try (Cursor cursor = db.getAllNotifications("7")) {
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            // The first row is the second insert, so rows come back newest first.
            assertEquals("Ignition on", cursor.getString(cursor.getColumnIndexOrThrow("title")));
        }
        db.deleteAllNotifications("7");
        try (Cursor cursor = db.getAllNotifications("7")) {
            assertEquals(0, cursor.getCount());
        }
    }
}
