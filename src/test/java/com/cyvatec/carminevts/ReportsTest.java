/*
 * Checks the report screens reached from a vehicle. Each screen is started as a logged-in user
 * with the vehicle's imei and vehicleName extras. The test then waits until the list has an
 * adapter or a toast has been shown, and lays the list out to read the cards' texts. The
 * assertions look at those texts, at toasts, at the intents that the map buttons start and, for
 * alerts, at what the server keeps after changes are made.
 */
package com.cyvatec.carminevts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** Today's events, alerts, geofence alerts, daily report, trip summary and group report. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    /**
     * IMEIs of the KA01 Truck and the KA02 Sedan, the names the tests pass along with them.
     */
    private static final String TRUCK = "358735075789445", SEDAN = "868003032571234";

    /** Opens the screen the way the vehicle menu does, and waits for its list. */
    private static <T extends Activity> T open(Class<T> type, String imei, String name, int listId) {
        FleetTestSupport.loggedIn();
        Intent intent = new Intent(FleetTestSupport.context(), type).putExtra("imei", imei).putExtra("vehicleName", name);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        RecyclerView list = activity.findViewById(listId);
        // Ending the wait on any toast as well keeps it from hanging on screens that report no
        // data by a toast and never set an adapter; the count covers every toast since the last
        // reset.
        FleetTestSupport.waitFor(() -> list.getAdapter() != null || ShadowToast.shownToastCount() > 0);
        return activity;
    }

    /** Lays the list out and returns the texts of every card. */
    private static String cards(RecyclerView list) {
        // Laid out 100000 pixels tall so that every card is created. The result is returned as one
        // String, so callers test it with a substring match, such as "Engine On : " inside a
        // longer text.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        return FleetTestSupport.texts(list).toString();
    }

    private static void waitForToast(String text) {
        FleetTestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void todaysEventsListsTheVehiclesEvents() {
        TodaysEventsActivity activity = open(TodaysEventsActivity.class, TRUCK, "KA01 Truck", R.id.daily_events_card_recycler_view);
        // The vehicleName extra becomes the screen's title.
        assertEquals("KA01 Truck", activity.getTitle().toString());
        assertTrue(cards(activity.findViewById(R.id.daily_events_card_recycler_view)).contains("Harsh Braking : -0.6 g"));
    }

    @Test
    public void alertsSwitchSaveAndTestNotification() {
        AlertsActivity activity = open(AlertsActivity.class, TRUCK, "KA01 Truck", R.id.alerts_card_recycler_view);
        RecyclerView list = activity.findViewById(R.id.alerts_card_recycler_view);
        String texts = cards(list);
        // The texts are the failure message, so a failed check prints what the cards held.
        assertTrue(texts, texts.contains("Overspeed") && texts.contains("Power Cut"));
        // Geofence alerts belong on their own screen and are left out here.
        assertFalse(texts.contains("Geofence Entry"));

        // The first card is the Overspeed alert, as the expected toasts show.
        View card = list.getChildAt(0);
        Switch active = card.findViewById(R.id.is_active);
        // Whatever state the server starts with, the click flips it, and the expected toast
        // follows from wasOn.
        boolean wasOn = active.isChecked();
        active.performClick();
        waitForToast(wasOn ? "Overspeed disabled" : "Overspeed enabled");

        ((EditText) card.findViewById(R.id.tv_dataValue)).setText("80");
        card.findViewById(R.id.btn_save).performClick();
        waitForToast("Overspeed alert saved");

        // Calls the menu handler directly with a built item; the server's answer shows as a toast.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_test_notification));
        waitForToast("Test notification sent");

        // Opened again, the screen shows what the server kept.
        ShadowToast.reset();
        // The variable card holds the list first and then the list's first child.
        card = open(AlertsActivity.class, TRUCK, "KA01 Truck", R.id.alerts_card_recycler_view).findViewById(R.id.alerts_card_recycler_view);
        // Called only to lay out the list so that it has children.
        cards((RecyclerView) card);
        card = ((RecyclerView) card).getChildAt(0);
        assertEquals("80", ((EditText) card.findViewById(R.id.tv_dataValue)).getText().toString());
        // The switch shows the flipped state and the field shows 80, both read back from the
        // server.
        assertEquals(!wasOn, ((Switch) card.findViewById(R.id.is_active)).isChecked());
    }

    @Test
    public void geofenceAlertsListOnlyGeofenceAlerts() {
        GeofenceAlertsActivity activity = open(GeofenceAlertsActivity.class, TRUCK, "KA01 Truck", R.id.alerts_card_recycler_view);
        String texts = cards(activity.findViewById(R.id.alerts_card_recycler_view));
        assertTrue(texts, texts.contains("Geofence Entry") && texts.contains("Geofence Exit"));
        assertFalse(texts.contains("Overspeed"));
    }

    @Test
    public void dailyReportListsEventsOfTheChosenDay() {
        DailyReportActivity activity = open(DailyReportActivity.class, TRUCK, "KA01 Truck", R.id.daily_report_card_recycler_view);
        RecyclerView list = activity.findViewById(R.id.daily_report_card_recycler_view);
        assertTrue(cards(list).contains("Harsh Braking"));

        // A day with no events (tomorrow) empties the list, though the store held today's report.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_report_date));
        // The menu item opens a date picker, which is the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Calendar counts months from 0, as DatePickerDialog expects, so the month is passed
        // unchanged.
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("No Daily Events found!");
        // Unlike on the trip screen, the adapter stays set here and is only emptied.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void tripSummaryListsTripsAndOpensTheirMap() throws Exception {
        TripSummaryReportActivity activity = open(TripSummaryReportActivity.class, TRUCK, "KA01 Truck", R.id.trip_summary_report_card_recycler_view);
        RecyclerView list = activity.findViewById(R.id.trip_summary_report_card_recycler_view);
        // The truck has three trips.
        assertEquals(3, list.getAdapter().getItemCount());
        // Laid out so that the first card's map button exists.
        cards(list);
        list.getChildAt(0).findViewById(R.id.iB_mapHistory).performClick();
        Intent map = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(MapHistoryActivity.class.getName(), map.getComponent().getClassName());
        // The name passed to the map screen is the vehicle name after "1-".
        assertEquals("1-KA01 Truck", map.getStringExtra("vehicleName"));

        // The search's worker-thread step leaves the shown list alone.
        FleetTestSupport.performFiltering(((TripSummaryAdapter) list.getAdapter()).getFilter(), "no such place");
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void acTripReportListsOnlyTripsWithTheAcOn() {
        FleetTestSupport.loggedIn();
        Intent intent = new Intent(FleetTestSupport.context(), TripSummaryReportActivity.class)
                .putExtra("imei", SEDAN).putExtra("vehicleName", "KA02 Sedan").putExtra("reportType", "actripreport");
        RecyclerView list = Robolectric.buildActivity(TripSummaryReportActivity.class, intent).setup().get()
                .findViewById(R.id.trip_summary_report_card_recycler_view);
        FleetTestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void switchingVehicleTitlesTheMapWithTheNewName() {
        FleetTestSupport.loggedIn();
        // Built only for its effect on the store; the wait below holds until the store has the
        // device list, before the trip screen's vehicle search is used.
        Robolectric.buildActivity(DashboardActivity.class).setup();
        FleetTestSupport.waitFor(() -> !FleetTestSupport.store().getJsonStringDevices().isEmpty());
        TripSummaryReportActivity activity = open(TripSummaryReportActivity.class, TRUCK, "KA01 Truck", R.id.trip_summary_report_card_recycler_view);
        RecyclerView list = activity.findViewById(R.id.trip_summary_report_card_recycler_view);
        // The first adapter is kept, so that a replaced adapter marks the reload after a new
        // vehicle is picked.
        RecyclerView.Adapter<?> first = list.getAdapter();

        FleetTestSupport.pickInSearch(activity, "KA02 Sedan");
        FleetTestSupport.waitFor(() -> list.getAdapter() != first);

        cards(list);
        list.getChildAt(0).findViewById(R.id.iB_mapHistory).performClick();
        Intent map = shadowOf(activity.getApplication()).getNextStartedActivity();
        // The map intent carries the newly picked vehicle's IMEI and name, not the truck's.
        assertEquals(SEDAN, map.getStringExtra("imei"));
        assertEquals("1-KA02 Sedan", map.getStringExtra("vehicleName"));

        // A vehicle without trips today leaves the list empty.
        FleetTestSupport.pickInSearch(activity, "KA04 Tractor");
        waitForToast("No Trip Data found for today!");
        // For a vehicle with no trips the adapter is cleared to null, not emptied.
        assertEquals(null, list.getAdapter());
    }

    @Test
    public void dashboardOpensTheGroupReportOfEveryVehicle() {
        FleetTestSupport.loggedIn();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Opened from the dashboard rather than through open(), so the screen gets no imei extra.
        dashboard.findViewById(R.id.text_GroupReport).performClick();
        GroupReportActivity activity = FleetTestSupport.next(dashboard, GroupReportActivity.class);
        RecyclerView list = activity.findViewById(R.id.group_report_card_recycler_view);
        FleetTestSupport.waitFor(() -> list.getAdapter() != null);
        // One row for each of the four vehicles.
        assertEquals(4, list.getAdapter().getItemCount());
        String texts = cards(list);
        // Substring checks, since "Engine On : " and "Engine Off : " are each followed by a value.
        assertTrue(texts, texts.contains("KA03 Van") && texts.contains("Engine On : ") && texts.contains("Engine Off : "));
    }
}
