/*
 * Robolectric tests of the map screens: live tracking, history route and replay, geofences, the
 * stoppage report map and the group map. open() signs in through the dashboard so devices are
 * stored, then starts a screen with the imei, vehicleName and featuresAllowed extras. The helpers
 * reach the GoogleMap through the mapsrenderer shadows, and MapsRenderer reports the markers,
 * circles and polylines drawn on it. Main-looper time is advanced by hand with advance() to drive
 * animations and replay, while waitFor() polls for asynchronous server replies.
 */
package com.cyvatec.carminevts;

import static com.cyvatec.carminevts.FleetTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mapsrenderer.MapsRenderer;
import mapsrenderer.ShadowMapView;
import mapsrenderer.ShadowSupportMapFragment;

/** Live tracking, map history and replay, geofences, stoppage map and group map. */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {
    /**
     * The imeis of the first two stored vehicles, used by name in titles as KA01 Truck and KA02
     * Sedan.
     */
    static final String TRUCK = "358735075789445", SEDAN = "868003032571234";

    /** Signs in and opens the dashboard, which stores the devices. */
    private static DashboardActivity dashboard() {
        FleetTestSupport.loggedIn();
        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // A positive last API hit time in the store shows that the dashboard's device request
        // completed.
        waitFor(() -> FleetTestSupport.store().getLastApiHitTime() > 0);
        return d;
    }

    private static <T extends Activity> T open(Class<T> type, String imei, String name, long features) {
        dashboard();
        // Each map screen reads the vehicle from these three extras, and dashboard() runs first so
        // the stored device list exists.
        return Robolectric.buildActivity(type, new Intent(FleetTestSupport.context(), type).putExtra("imei", imei)
                .putExtra("vehicleName", name).putExtra("featuresAllowed", features)).setup().get();
    }

    private static GoogleMap map(Activity a, int fragmentId) {
        Fragment f = ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentById(fragmentId);
        // Shadow.extract returns the map fragment's shadow from mapsrenderer, whose getMap gives
        // the GoogleMap the screen drew on.
        return ((ShadowSupportMapFragment) Shadow.extract(f)).getMap();
    }

    private static Menu menu(Activity a) {
        // The screens' menus live on the toolbar set as action bar, so tests fire items through
        // its Menu.
        return ((Toolbar) a.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<Marker> route(GoogleMap map) {
        List<Marker> out = new ArrayList<>();
        // Route markers have either a "dir" snippet or a stop snippet starting with "\nFrom".
        // String.valueOf turns a null snippet into "null", so markers without a snippet are
        // skipped rather than throwing.
        for (Marker m : MapsRenderer.markers(map)) if ("dir".equals(m.getSnippet()) || String.valueOf(m.getSnippet()).startsWith("\nFrom")) out.add(m);
        return out;
    }

    @Test
    public void liveMapShowsTheVehicleAndSendsTheRelayCommand() {
        LiveMapActivity a = open(LiveMapActivity.class, SEDAN, "KA02 Sedan", 8256L);
        GoogleMap map = map(a, R.id.map);
        waitFor(() -> !MapsRenderer.markers(map).isEmpty());
        assertEquals("KA02 Sedan", MapsRenderer.markers(map).get(0).getTitle());
        assertEquals("Vehicle is Idle", text(a.findViewById(android.R.id.content), R.id.startdate));
        // Both labels sit in the activity's content view and describe the sedan's last reply.
        assertTrue(text(a.findViewById(android.R.id.content), R.id.acc_status).startsWith("Ignition OFF, Today"));

        menu(a).performIdentifierAction(R.id.action_relay_start_stop, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The second entry of the relay dialog list is chosen before confirming with the positive
        // button.
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        Intent sms = shadowOf(a).getNextStartedActivity();
        while (!Intent.ACTION_VIEW.equals(sms.getAction())) sms = shadowOf(a).getNextStartedActivity(); // after the SEND_SMS request
        // The confirmed choice ends in an sms: view intent to the device's number, with the
        // command as the sms_body extra.
        assertEquals("sms:9812345602", sms.getDataString());
        assertEquals("#relay,0", sms.getStringExtra("sms_body"));
    }

    @Test
    public void liveMarkerEndsAtTheLatestFix() {
        LiveMapActivity a = open(LiveMapActivity.class, TRUCK, "KA01 Truck", 0L);
        GoogleMap map = map(a, R.id.map);
        waitFor(() -> !MapsRenderer.markers(map).isEmpty());
        Marker marker = MapsRenderer.markers(map).get(0);
        LatLng latest = marker.getPosition(); // made at the reply's last known fix
        advance(31000); // the glide to the reply's current position
        // A tolerance of 1e-5 degrees allows rounding, so after the glide the marker must still
        // sit at the last known fix.
        assertEquals(latest.latitude, marker.getPosition().latitude, 1e-5);
        assertEquals(latest.longitude, marker.getPosition().longitude, 1e-5);
    }

    @Test
    public void liveMapRefreshBeforeTheFirstFixWaitsForIt() {
        // The imei "000" gets no location from the server, and features 0 keeps the relay item
        // hidden.
        LiveMapActivity a = open(LiveMapActivity.class, "000", "Unknown", 0L);
        waitFor(() -> a.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertFalse(menu(a).findItem(R.id.action_relay_start_stop).isVisible());
        menu(a).performIdentifierAction(R.id.action_refresh, 0);
        waitFor(() -> a.findViewById(R.id.progress).getVisibility() == View.GONE);
        // A refresh started before any fix must not leave a marker behind once loading ends.
        assertTrue(MapsRenderer.markers(map(a, R.id.map)).isEmpty());
    }

    private static View history(MapHistoryActivity a) {
        // The history UI is a fragment in content_frame, and its view holds the map and the
        // controls.
        return a.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    /** Opens the truck's history screen and loads today's route. */
    private static GoogleMap todaysRoute(MapHistoryActivity a) {
        View v = history(a);
        // The history map is a MapView, so the map is taken from its ShadowMapView rather than
        // from a fragment.
        GoogleMap map = ((ShadowMapView) Shadow.extract(v.findViewById(R.id.mapView))).getMap();
        ((Spinner) v.findViewById(R.id.eventReportDays)).setSelection(5);
        v.findViewById(R.id.generateReportButton).performClick();
        // A drawn polyline is the sign that the route reply arrived and was rendered.
        waitFor(() -> !MapsRenderer.polylines(map).isEmpty());
        return map;
    }

    @Test
    public void historyDrawsTheRouteWithStopsAndAddresses() {
        MapHistoryActivity a = open(MapHistoryActivity.class, TRUCK, "KA01 Truck", 0L);
        GoogleMap map = todaysRoute(a);
        // The trip line must show a distance with exactly two decimals, such as "Trip: 12.34 Kms".
        assertTrue(text(history(a), R.id.tripDistance).matches("Trip: \\d+\\.\\d\\d Kms"));
        List<Marker> route = route(map);
        assertTrue(route.size() > 3);
        MapsRenderer.clickMarker(map, route.get(0));
        // The first route marker's info window shows an address on its second text line.
        assertTrue(FleetTestSupport.texts(MapsRenderer.infoWindowView(map)).get(1).endsWith("Bengaluru"));
        // A stop's From is its first stopped event, earlier than the run's last one (the title).
        boolean wholeStop = false;
        for (Marker m : route) {
            if (m.getSnippet().startsWith("\nFrom")) {
                // The snippet's second line holds the stop's start; dropping its first seven
                // characters leaves only the time, for comparison with the title's first line.
                String from = m.getSnippet().split("\n")[1].substring(7);
                // Times in the same format compare correctly as strings, and one stop whose From
                // is earlier than its title suffices.
                wholeStop |= from.compareTo(m.getTitle().split("\n")[0]) < 0;
            }
        }
        assertTrue(wholeStop);
    }

    private static void advance(long ms) {
        // idleFor moves the main looper's clock forward, running every post that falls due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void replayShowsEachLegsEventAtTheLegsPace() {
        MapHistoryActivity a = open(MapHistoryActivity.class, TRUCK, "KA01 Truck", 0L);
        GoogleMap map = todaysRoute(a);
        List<Marker> route = route(map);
        history(a).findViewById(R.id.fab_play).performClick();
        for (int i = 0; i < 3; i++) history(a).findViewById(R.id.fab_forward).performClick(); // 8X
        // Each leg starts by turning the camera to the leg's end marker; follow the legs by it.
        LatLng target = map.getCameraPosition().target;
        // now is simulated time, since is when the current leg began, and last and end are route
        // indices of the previous and current leg ends.
        long now = 0, since = 0;
        int end = 0, last = 0, movingLegs = 0, longLegs = 0;
        // The loop steps in 20 ms and stops at the route's end or after 120 simulated seconds.
        while (end < route.size() - 1 && now < 120000) {
            advance(20);
            now += 20;
            if (map.getCameraPosition().target.equals(target)) continue;
            target = map.getCameraPosition().target;
            // The do-while advances at least once to the marker the camera now points at, skipping
            // markers that share no leg start.
            do end++; while (!route.get(end).getPosition().equals(target));
            float[] meters = new float[1];
            // The leg just finished runs from route[last-1] to route[last]. For the first leg both
            // are route[0], so its distance is 0.
            LatLng from = route.get(last - 1 < 0 ? 0 : last - 1).getPosition(), to = route.get(last).getPosition();
            Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, meters);
            if (end == last + 1 && meters[0] > 250) {
                // At 8X a leg over 250 m must last at least 4800/8 = 600 ms, measured from when it
                // began to when the next leg turned the camera.
                assertTrue(meters[0] + " m in " + (now - since) + " ms", now - since >= 4800 / 8);
                longLegs++;
            }
            // The panel shows the event of the leg's start marker (a moving marker's title is its event).
            String title = route.get(end - 1).getTitle();
            // Only moving events, with ignition on and a non-zero speed, are checked, and the
            // panel must show the first line of the title.
            if (title.contains("Ignition On\nSpeed: ") && !title.contains("Speed: 0.0")) {
                assertEquals(title.split("\n")[0], text(history(a), R.id.histDateTime));
                movingLegs++;
            }
            last = end;
            since = now;
        }
        // The counts require that many legs were actually examined, so the loop cannot pass by
        // seeing too few.
        assertTrue(movingLegs > 30 && longLegs > 10);
    }

    @Test
    public void aReplayStoppedByHandCountsItsDistanceFromZeroAgain() {
        MapHistoryActivity a = open(MapHistoryActivity.class, TRUCK, "KA01 Truck", 0L);
        todaysRoute(a);
        View v = history(a);
        String[] shown = new String[2];
        for (int run = 0; run < 2; run++) {
            v.findViewById(R.id.fab_play).performClick();
            // Twenty simulated seconds of replay runs before the second click stops it and the
            // odometer is read.
            advance(20000);
            v.findViewById(R.id.fab_play).performClick(); // stops it
            shown[run] = text(v, R.id.histOdometer);
        }
        // Each run covers the same time from a fresh start, so equal readings show the distance
        // was counted from zero again rather than added to the first run.
        assertFalse(shown[0].startsWith("0.00"));
        assertEquals(shown[0], shown[1]);
    }

    private static List<Circle> geofences(GoogleMap map) {
        // Each geofence is drawn as one circle, so counting circles counts geofences.
        return MapsRenderer.circles(map);
    }

    private static Marker geofence(GoogleMap map, String name) {
        // Geofence markers are titled "Name : " followed by the name; null means no geofence of
        // that name is shown.
        for (Marker m : MapsRenderer.markers(map)) if (("Name : " + name).equals(m.getTitle())) return m;
        return null;
    }

    private static Dialog geofenceDialog(View history, int fab) {
        history.findViewById(fab).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void submit(Dialog d, GoogleMap map, int circlesAfter) {
        d.findViewById(R.id.createGeofenceBtn).performClick();
        // Submitting must both close the dialog and bring the circle count to the expected value,
        // which covers create, edit and delete alike.
        waitFor(() -> !d.isShowing() && geofences(map).size() == circlesAfter);
    }

    @Test
    public void geofencesAreListedCreatedEditedAndDeleted() {
        MapHistoryActivity a = open(MapHistoryActivity.class, TRUCK, "KA01 Truck", 0L);
        GoogleMap map = todaysRoute(a);
        View v = history(a);
        menu(a).performIdentifierAction(R.id.show_geofences, 0);
        // The server's list for the truck contains two geofences.
        waitFor(() -> geofences(map).size() == 2);

        // A clicked route marker gives the new geofence its position, and the dialog opens with a
        // 100 m radius.
        MapsRenderer.clickMarker(map, route(map).get(2));
        Dialog create = geofenceDialog(v, R.id.fab_create_geofence);
        assertEquals(create.getContext().getString(R.string.radius, 100), text(create.getWindow().getDecorView(), R.id.tvRadius));
        ((EditText) create.findViewById(R.id.address)).setText("Fuel Stop");
        submit(create, map, 3);
        // Circles are read in drawing order, so the third is the newly created one.
        assertEquals(100, (int) geofences(map).get(2).getRadius());

        MapsRenderer.clickMarker(map, geofence(map, "Whitefield Warehouse"));
        Dialog edit = geofenceDialog(v, R.id.fab_edit_geofence);
        assertEquals(edit.getContext().getString(R.string.radius, 500), text(edit.getWindow().getDecorView(), R.id.tvRadius));
        ((EditText) edit.findViewById(R.id.address)).setText("Whitefield Store");
        // Editing keeps three circles and keeps the 500 m radius in the renamed marker's snippet.
        submit(edit, map, 3);
        assertTrue(geofence(map, "Whitefield Store").getSnippet().endsWith("Radius : 500 Meters"));

        MapsRenderer.clickMarker(map, geofence(map, "Fuel Stop"));
        // The selected Fuel Stop marker is the one removed, leaving the original two circles.
        submit(geofenceDialog(v, R.id.fab_delete_geofence), map, 2);
        assertEquals(null, geofence(map, "Fuel Stop"));

        // Picking another vehicle clears the map; the geofences can be shown again.
        menu(a).performIdentifierAction(R.id.livetrack_action_search, 0);
        SearchView.SearchAutoComplete box = ((SearchView) menu(a).findItem(R.id.livetrack_action_search).getActionView())
                .findViewById(androidx.appcompat.R.id.search_src_text);
        ListView dropdown = new ListView(a);
        dropdown.setAdapter(box.getAdapter());
        // As on the maintenance screen, a ListView around the dropdown adapter lets position 1
        // pick the sedan.
        box.getOnItemClickListener().onItemClick(dropdown, null, 1, 1);
        waitFor(() -> text(v, R.id.vehicleName).equals("KA02 Sedan"));
        assertTrue(geofences(map).isEmpty());
        menu(a).performIdentifierAction(R.id.show_geofences, 0);
        waitFor(() -> geofences(map).size() == 2);
        // The live marker has no snippet; its info window shows its title.
        for (Marker m : MapsRenderer.markers(map)) if ("KA02 Sedan".equals(m.getTitle())) MapsRenderer.clickMarker(map, m);
        assertEquals("KA02 Sedan", FleetTestSupport.texts(MapsRenderer.infoWindowView(map)).get(0));
        // The truck's route went with it: nothing to replay until the sedan's history is loaded.
        v.findViewById(R.id.fab_play).performClick();
        // The truck's route points were cleared with the map, so replay has nothing to play and
        // shows this toast.
        assertEquals("No locations found for relay!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stoppageReportListsStopsAndShowsThemOnTheMap() {
        StoppageReportActivity a = open(StoppageReportActivity.class, TRUCK, "KA01 Truck", 0L);
        RecyclerView list = a.findViewById(R.id.daily_report_card_recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        int rows = list.getAdapter().getItemCount();
        list.getChildAt(0).findViewById(R.id.iB_mapHistory).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's map is a MapView, so the stop markers are read through its shadow.
        GoogleMap stops = ((ShadowMapView) Shadow.extract(dialog.findViewById(R.id.mapView))).getMap();
        assertTrue(dialog.isShowing());
        assertEquals(1, MapsRenderer.markers(stops).size());
        // One row's map shows a single marker titled with the row's index.
        assertEquals("1", MapsRenderer.markers(stops).get(0).getTitle());
        dialog.findViewById(R.id.vehicle_menu_close_button).performClick();
        // The close button removes the row's marker from the dialog map.
        assertTrue(MapsRenderer.markers(stops).isEmpty());

        menu(a).performIdentifierAction(R.id.show_all_stoppages, 0);
        // Showing all stoppages puts one marker per stop row on the same dialog map.
        assertEquals(rows - 1, MapsRenderer.markers(stops).size()); // the last row is the total
        // Leaving with back clears them too, so showing all again does not double them.
        dialog.onBackPressed();
        waitFor(() -> !dialog.isShowing());
        menu(a).performIdentifierAction(R.id.show_all_stoppages, 0);
        assertEquals(rows - 1, MapsRenderer.markers(stops).size());
    }

    @Test
    public void stoppageFilterChangesTheRowsOnlyWhenItPublishes() {
        StoppageReportActivity a = open(StoppageReportActivity.class, TRUCK, "KA01 Truck", 0L);
        RecyclerView list = a.findViewById(R.id.daily_report_card_recycler_view);
        waitFor(() -> list.getAdapter() != null);
        StoppageReportAdapter adapter = (StoppageReportAdapter) list.getAdapter();
        int rows = adapter.getItemCount();
        // Robolectric runs a filter's two steps at once; the worker thread's step alone must leave the rows.
        Filter filter = adapter.getFilter();
        // Only the background step runs here, so the adapter keeps all its rows until results are
        // published.
        FleetTestSupport.performFiltering(filter, "x");
        assertEquals(rows, adapter.getItemCount());
        filter.filter("x");
        // No stop row matches "x", so publishing leaves zero rows.
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void failedStoppageReportShowsNoOldRows() {
        // A report row is stored before the screen opens, so showing it after the failed request
        // would reveal stale data.
        FleetTestSupport.store().saveJsonStringDailyReportEvents("[{\"Index\":\"1\",\"EndTime\":\"10:00\"}]");
        StoppageReportActivity a = open(StoppageReportActivity.class, "000", "Unknown", 0L);
        waitFor(() -> "No Report Data found!".equals(ShadowToast.getTextOfLatestToast()));
        // A failed report leaves the recycler with no adapter at all, not an adapter built from
        // the stored rows.
        assertEquals(null, ((RecyclerView) a.findViewById(R.id.daily_report_card_recycler_view)).getAdapter());
    }

    @Test
    public void groupMapShowsEveryStoredVehicle() {
        DashboardActivity d = dashboard();
        d.findViewById(R.id.text_GroupMap).performClick();
        GroupMapActivity g = FleetTestSupport.next(d, GroupMapActivity.class);
        GoogleMap map = map(g, R.id.map);
        // The group map draws one marker per stored vehicle, four in the test data, in stored
        // order.
        waitFor(() -> MapsRenderer.markers(map).size() == 4);
        assertEquals("KA01 Truck", MapsRenderer.markers(map).get(0).getTitle());
        // The fourth vehicle's snippet marks it inactive.
        assertTrue(MapsRenderer.markers(map).get(3).getSnippet().startsWith("Inactive"));
    }
}
