/*
 * Checks the fuel screens for two vehicles in the server's data: the truck, which has fuel data,
 * and the sedan, which has no fuel sensor. Each test signs in first. device reruns the devices
 * request and reads one vehicle from the stored JSON. open starts a screen with the imei and
 * vehicleName extras. loadedList waits for the adapter and lays the list out so its cards exist,
 * and pickDate confirms the latest date picker. The tests cover starting a fuel trip, the trip and
 * refill reports with their date ranges and downloads, the mileage list and its search, and
 * today's fuel chart.
 */
package com.cyvatec.carminevts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.Device;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Fuel trip, fuel trip report, fuel mileage, sensor refill report and today's fuel chart. */
@RunWith(RobolectricTestRunner.class)
public class FuelTest {
    /**
     * IMEI of the vehicle listed as KA01 Truck.
     */
    private static final String TRUCK = "358735075789445";
    /**
     * IMEI of the vehicle listed as KA02 Sedan.
     */
    private static final String SEDAN = "868003032571234";

    /** The vehicle as the devices request gives it to the card. */
    private Device device(UserLocalStore store, String imei) {
        // The request helper waits for the reply, so the stored JSON read next is current,
        // including any trip id.
        FleetTestSupport.request(store, "devices", null);
        // A TypeToken supplies the generic List<Device> type, which Gson cannot take from a plain
        // class.
        List<Device> devices = new Gson().fromJson(store.getJsonStringDevices(), new TypeToken<List<Device>>() {}.getType());
        for (Device d : devices) if (d.getImei().equals(imei)) return d;
        throw new AssertionError(imei);
    }

    private <T extends android.app.Activity> T open(Class<T> type, String imei, String name) {
        Intent intent = new Intent(FleetTestSupport.context(), type).putExtra("imei", imei).putExtra("vehicleName", name);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private RecyclerView loadedList(android.app.Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        FleetTestSupport.waitFor(() -> list.getAdapter() != null);
        // Zero specs measure without bounds. The 4000 px high frame then gives the cards these
        // tests read room to be laid out as child views.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private FuelTripActivity fuelTrip(Device device, String fuel) {
        // The whole Device goes in under "object"; putExtra accepts it only because Device is
        // Parcelable or Serializable.
        Intent intent = new Intent(FleetTestSupport.context(), FuelTripActivity.class).putExtra("object", device);
        FuelTripActivity activity = Robolectric.buildActivity(FuelTripActivity.class, intent).setup().get();
        ((TextView) activity.findViewById(R.id.edit_Fuel)).setText(fuel);
        ((TextView) activity.findViewById(R.id.edit_Comment)).setText("Highway run");
        // Save is clicked at once. Each caller then waits for, or checks, the outcome it expects.
        activity.findViewById(R.id.btn_Save).performClick();
        return activity;
    }

    @Test
    public void startsFuelTripThatTheCardShowsOpen() throws Exception {
        UserLocalStore store = FleetTestSupport.loggedIn();
        Device truck = device(store, TRUCK);
        // An empty trip id means the truck has no open fuel trip.
        assertTrue(truck.getTripId().isEmpty());

        fuelTrip(truck, "");
        // Checked without waiting: the empty fuel field is refused with a toast.
        assertEquals("Please Enter Fuel", ShadowToast.getTextOfLatestToast());

        FuelTripActivity activity = fuelTrip(truck, "40");
        FleetTestSupport.waitFor(activity::isFinishing);
        assertEquals("Fuel Trip Started", ShadowToast.getTextOfLatestToast());
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Reading the devices again shows the trip id the server now holds for the truck.
        String tripId = device(store, TRUCK).getTripId();
        assertFalse(tripId.isEmpty());

        // A second start while the trip is open is refused by the server.
        FuelTripActivity again = fuelTrip(truck, "10");
        // The server refuses the second start, so the error toast appears and the form stays open.
        FleetTestSupport.waitFor(() -> "Error to Save".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());

        FleetTestSupport.request(store, "fuelTrip", new JSONObject().put("imei", TRUCK).put("type", "1").put("tripId", tripId).toString());
    }

    @Test
    public void fuelTripReportListsTripsWithTotals() throws Exception {
        FleetTestSupport.loggedIn();
        FuelTripReport activity = open(FuelTripReport.class, TRUCK, "KA01 Truck");
        // The DownloadManager shadow counts enqueued requests, so the PDF click must add exactly
        // one.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        RecyclerView list = loadedList(activity, R.id.trip_summary_report_card_recycler_view);
        activity.findViewById(R.id.btn_PdfDownload).performClick();
        assertEquals(1, downloads.getRequestCount());
        List<String> card = FleetTestSupport.texts(list.getChildAt(0));
        assertTrue(card.toString(), card.contains("Comment: Diesel for Peenya run"));
        assertTrue(card.contains("Refill Fuel: 60 ltrs"));
        String totalKm = ((TextView) activity.findViewById(R.id.tv_totKm)).getText().toString();
        // The total reads like "TOTAL KMs 123.4 Km".
        assertTrue(totalKm, totalKm.matches("TOTAL KMs [\\d.]+ Km"));
        assertTrue(((TextView) activity.findViewById(R.id.tv_totAvg)).getText().toString().endsWith("Km/Ltr"));
        // The search's worker-thread step leaves the shown list alone.
        int trips = list.getAdapter().getItemCount();
        FleetTestSupport.performFiltering(((TripFuelReportAdaptor) list.getAdapter()).getFilter(), "no such place");
        assertEquals(trips, list.getAdapter().getItemCount());

        // A past range without trips empties the list.
        shadowOf(activity).clickMenuItem(R.id.action_start_end_dates);
        // The first picker sets the start date and the second the end date. Months are zero-based,
        // so this range is 2020-01-01 to 2020-01-02.
        pickDate(2020, 0, 1);
        pickDate(2020, 0, 2);
        // The reply arrives later, so the test polls until the total reads 0.0 km.
        FleetTestSupport.waitFor(() -> "TOTAL KMs 0.0 Km".equals(((TextView) activity.findViewById(R.id.tv_totKm)).getText().toString()));
        // With no trips, the adapter is removed rather than replaced by an empty one.
        assertNull(list.getAdapter());
        // Without records there is no link to download.
        activity.findViewById(R.id.btn_ExlDownload).performClick();
        // The count stays at one, because the Excel button enqueues nothing when there are no
        // records.
        assertEquals(1, downloads.getRequestCount());
    }

    @Test
    public void fuelMileageListsTodaysFigures() throws Exception {
        FleetTestSupport.loggedIn();
        FuelMileageActivity activity = open(FuelMileageActivity.class, TRUCK, "KA01 Truck");
        RecyclerView list = loadedList(activity, R.id.fuel_mileage_card_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        List<String> card = FleetTestSupport.texts(list.getChildAt(0));
        assertTrue(card.toString(), card.contains("KA01 Truck"));
        // Today's date in the yyyy-MM-dd form the card shows; the US locale keeps the digits
        // ASCII.
        assertTrue(card.contains(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())));
        // Today's 60 litre refill of the truck's 200 litre tank.
        assertTrue(card.toString(), card.contains("30.0% , 60.0"));

        // The search's worker-thread step leaves the shown list alone.
        FleetTestSupport.performFiltering(((FuelMileageAdapter) list.getAdapter()).getFilter(), "1999");
        // Only the worker step runs, so the single card stays shown.
        assertEquals(1, list.getAdapter().getItemCount());
    }


    @Test
    public void fuelMileageOfAVehicleWithoutSensorShowsNoStaleList() {
        FleetTestSupport.loggedIn();
        // The dashboard is built, and the test waits until the device list is stored, before a
        // vehicle is picked in the search.
        Robolectric.buildActivity(DashboardActivity.class).setup();
        FleetTestSupport.waitFor(() -> !FleetTestSupport.store().getJsonStringDevices().isEmpty());
        FuelMileageActivity activity = open(FuelMileageActivity.class, TRUCK, "KA01 Truck");
        RecyclerView list = loadedList(activity, R.id.fuel_mileage_card_recycler_view);
        // Reset so that the wait below sees only the toast caused by the pick.
        ShadowToast.reset();
        // The sedan, picked in the search, has no fuel sensor.
        FleetTestSupport.pickInSearch(activity, "KA02 Sedan");
        // The reply for the sedan comes later, so the test polls until some toast is shown.
        FleetTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No Trip Data found for today!", ShadowToast.getTextOfLatestToast());
        // The truck's list is not left behind: the adapter is removed.
        assertNull(list.getAdapter());
    }

    private void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the confirm posted, so the second picker is open before the next
        // pickDate.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void sensorRefillReportListsAndChartsRefillsForTheRange() {
        FleetTestSupport.loggedIn();
        FuelSensorRefillActivity activity = open(FuelSensorRefillActivity.class, TRUCK, "KA01 Truck");
        RecyclerView list = loadedList(activity, R.id.fuel_refill_card_recycler_view);
        BarChart chart = activity.findViewById(R.id.barChart);
        assertEquals(1, list.getAdapter().getItemCount());
        // The chart holds one bar per refill, matching the single card.
        assertEquals(1, chart.getData().getDataSet().getEntryCount());
        List<String> card = FleetTestSupport.texts(list.getChildAt(0));
        assertEquals("#1", card.get(0));
        // The fourth text of the card is the refilled amount, such as "60 Ltrs".
        assertTrue(card.toString(), card.get(3).matches("[\\d.]+ Ltrs"));

        // A past range with no refills empties the list and the chart.
        ShadowToast.reset();
        shadowOf(activity).clickMenuItem(R.id.action_start_end_dates);
        pickDate(2020, 0, 1);
        pickDate(2020, 0, 2);
        FleetTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No Refill found!", ShadowToast.getTextOfLatestToast());
        // Unlike the fuel trip report, this list keeps an adapter, now with no items.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, chart.getData().getDataSet().getEntryCount());
    }

    @Test
    public void todaysFuelChartShowsTheTappedLevel() {
        FleetTestSupport.loggedIn();
        LineChartActivity1 activity = open(LineChartActivity1.class, TRUCK, "KA01 Truck");
        LineChart chart = activity.findViewById(R.id.chart1);
        FleetTestSupport.waitFor(() -> chart.getData() != null);
        assertTrue(chart.getData().getDataSet().getEntryCount() > 1);

        // An ACTION_UP at the chart's right edge (x = width, y = 10) is taken as a tap, which
        // highlights a value and fills the marker view read next.
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, chart.getWidth(), 10, 0));
        String level = ((TextView) chart.getMarker().findViewById(R.id.tvContent)).getText().toString();
        String time = ((TextView) chart.getMarker().findViewById(R.id.tvDateContent)).getText().toString();
        // The level is written with grouping commas and one decimal, as in "1,234.5 Ltrs".
        assertTrue(level, level.matches("[\\d,]+\\.\\d Ltrs"));
        assertTrue(time, time.startsWith(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())));
    }

    @Test
    public void todaysFuelChartOfAVehicleWithoutSensorSaysSo() {
        FleetTestSupport.loggedIn();
        // Reset so that the wait below sees only the toast from this screen.
        ShadowToast.reset();
        LineChartActivity1 activity = open(LineChartActivity1.class, SEDAN, "KA02 Sedan");
        FleetTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No fuel data found for today!", ShadowToast.getTextOfLatestToast());
        // With no fuel data, the chart is left without data.
        assertNull(((LineChart) activity.findViewById(R.id.chart1)).getData());
    }
}
