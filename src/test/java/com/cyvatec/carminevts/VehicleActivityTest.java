/*
 * Tests the vehicle list reached from the dashboard's status cards: card contents, the status
 * filter, search, the vehicle menu and the actions behind its items. openList logs in, waits until
 * the dashboard has made its first API call, taps a status card and waits for the list's progress
 * bar to hide. Menu items are picked by their MenuItemModel id from the grid in the newest dialog,
 * so a test names each action by number. The tests depend on the test server's four vehicles and
 * on the lock and fuel-trip state it keeps between requests.
 */
package com.cyvatec.carminevts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.MenuItemModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The vehicle list, its cards, the vehicle menu and the card's actions. */
@RunWith(RobolectricTestRunner.class)
public class VehicleActivityTest {
    private static final String TRUCK = "KA01 Truck";

    private VehicleActivity openList(int card) {
        FleetTestSupport.loggedIn();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // A last API hit time above zero shows the dashboard has loaded its data, so the card can
        // open a list with vehicles in it.
        FleetTestSupport.waitFor(() -> FleetTestSupport.store().getLastApiHitTime() > 0);
        dashboard.findViewById(card).performClick();
        VehicleActivity list = FleetTestSupport.next(dashboard, VehicleActivity.class);
        // The list is ready once its progress bar is gone.
        FleetTestSupport.waitFor(() -> list.findViewById(R.id.api_progress).getVisibility() == View.GONE);
        return list;
    }

    private RecyclerView cards(VehicleActivity list) {
        RecyclerView recyclerView = list.findViewById(R.id.card_recycler_view);
        // The 20000-pixel height lets every card be laid out as a child at once, so card can find
        // any of them.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 20000);
        return recyclerView;
    }

    private View card(VehicleActivity list, String name) {
        RecyclerView recyclerView = cards(list);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View card = recyclerView.getChildAt(i);
            // Matches the vehicle name exactly; a card that is missing makes the test fail rather
            // than return null.
            if (name.equals(text(card, R.id.tv_vehicleName))) return card;
        }
        throw new AssertionError("no card " + name);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the card's menu and taps the item with the given id. */
    private void menuItem(View card, int itemId) {
        card.performClick();
        pick(itemId);
    }

    /** Taps the item with the given id in the open vehicle menu. */
    private void pick(int itemId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The menu is a grid inside the dialog; its adapter items are MenuItemModel objects.
        GridView grid = dialog.findViewById(R.id.vehicle_menu_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((MenuItemModel) grid.getAdapter().getItem(i)).getId() == itemId) {
                // getView builds a fresh view for the click, and the item's id is passed as the
                // row id.
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, itemId);
                return;
            }
        }
        throw new AssertionError("no menu item " + itemId);
    }

    @Test
    public void cardsShowEachVehicleAndTheStatusCardFilters() {
        VehicleActivity all = openList(R.id.card_all_vehicles);
        // The all-vehicles card shows the server's four vehicles.
        assertEquals(4, cards(all).getAdapter().getItemCount());
        View truck = card(all, TRUCK);
        assertEquals("Ravi Kumar", text(truck, R.id.tv_driver_name));
        assertEquals("Ignition On", text(truck, R.id.ignitionBtn));
        assertEquals("Charging On", text(truck, R.id.powerBtn));
        // A power cut with a healthy battery is not a low battery.
        View sedan = card(all, "KA02 Sedan");
        assertEquals("Power Cut", text(sedan, R.id.powerBtn));
        assertEquals("Full", text(sedan, R.id.btn_low_battery));
        // A low battery is reported on its own, whatever the power state.
        assertEquals("Low Battery", text(card(all, "KA03 Van"), R.id.btn_low_battery));

        VehicleActivity moving = openList(R.id.card_moving);
        assertEquals(1, cards(moving).getAdapter().getItemCount());
        assertNotNull(card(moving, TRUCK));
        // After a card's location is shared, a search still looks only at the moving vehicles.
        menuItem(card(moving, TRUCK), 8);
        ((VehicleAdapter) cards(moving).getAdapter()).getFilter().filter("ka");
        FleetTestSupport.waitFor(() -> true);
        assertEquals(1, cards(moving).getAdapter().getItemCount());
    }

    @Test
    public void searchFiltersByNameOrAddress() throws Exception {
        VehicleActivity list = openList(R.id.card_all_vehicles);
        VehicleAdapter adapter = (VehicleAdapter) cards(list).getAdapter();
        // The search's worker-thread step leaves the shown list alone.
        FleetTestSupport.performFiltering(adapter.getFilter(), "sedan");
        assertEquals(4, adapter.getItemCount());
        adapter.getFilter().filter("sedan");
        FleetTestSupport.waitFor(() -> adapter.getItemCount() == 1);
        // An empty query brings back the whole list.
        adapter.getFilter().filter("");
        FleetTestSupport.waitFor(() -> adapter.getItemCount() == 4);
    }

    @Test
    public void menuOffersTheAllowedItemsAndOpensTheirScreens() {
        VehicleActivity list = openList(R.id.card_all_vehicles);
        card(list, "KA04 Tractor").performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.vehicle_menu_grid);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) ids.add(((MenuItemModel) grid.getAdapter().getItem(i)).getId());
        // No licence key: no live tracking; no device flags: no fuel or start/stop items.
        assertEquals(List.of(2, 3, 4, 17, 6, 7, 8, 9, 10, 12, 15, 16, 5, 18), ids);

        // Each id here is tapped on the truck's card, so the truck's menu must offer every one of
        // them, since pick fails otherwise; ids 7 and 12 open the same report screen, as do 10 and
        // 19.
        Object[][] screens = {{1, LiveMapActivity.class}, {2, MapHistoryActivity.class}, {3, TodaysEventsActivity.class},
                {4, AlertsActivity.class}, {17, StoppageReportActivity.class}, {6, DailyReportActivity.class},
                {7, TripSummaryReportActivity.class}, {10, MaintenanceActivity.class}, {11, FuelTripReport.class},
                {12, TripSummaryReportActivity.class}, {13, FuelSensorRefillActivity.class}, {14, FuelMileageActivity.class},
                {16, GeofenceAlertsActivity.class}, {5, EditVehicle.class}, {19, MaintenanceActivity.class}};
        for (Object[] screen : screens) {
            menuItem(card(list, TRUCK), (Integer) screen[0]);
            Intent intent = shadowOf(list).getNextStartedActivity();
            assertEquals(((Class<?>) screen[1]).getName(), intent.getComponent().getClassName());
            // Screens get the vehicle either as a serialized Device under "device" or as a plain
            // "imei" string, and both must carry the truck's IMEI.
            String imei = intent.hasExtra("device")
                    ? ((com.cyvatec.carminevts.models.Device) intent.getSerializableExtra("device")).getImei() : intent.getStringExtra("imei");
            assertEquals("358735075789445", imei);
        }
    }

    @Test
    public void shareCallAndSummary() {
        VehicleActivity list = openList(R.id.card_all_vehicles);
        menuItem(card(list, TRUCK), 8);
        // Sharing goes through a chooser whose inner intent holds the text naming the vehicle.
        Intent share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(TRUCK));

        shadowOf(list.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        menuItem(card(list, TRUCK), 9);
        // With CALL_PHONE granted, item 9 dials the driver's number directly.
        Intent call = shadowOf(list.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9811100001", call.getDataString());

        menuItem(card(list, TRUCK), 15);
        Dialog summary = ShadowDialog.getLatestDialog();
        // Item 15 opens a summary dialog whose header carries the vehicle's name.
        assertEquals(TRUCK, text(summary.findViewById(R.id.llheader), R.id.vehicleName));
        assertTrue(text(summary.findViewById(R.id.ll1), R.id.odometer).startsWith("Odometer"));
    }

    @Test
    public void lockToggleFollowsTheServer() {
        VehicleActivity list = openList(R.id.card_all_vehicles);
        View van = card(list, "KA03 Van");
        // The van starts locked according to the server's data.
        assertEquals(View.VISIBLE, van.findViewById(R.id.lockIcon).getVisibility());
        menuItem(van, 18);
        FleetTestSupport.waitFor(() -> van.findViewById(R.id.lockIcon).getVisibility() == View.GONE);
        assertEquals("KA03 Van unlocked (parking mode off)", ShadowToast.getTextOfLatestToast());
        // Rebinding every card keeps the icon hidden, so the vehicle's data changed and not just
        // the view.
        cards(list).getAdapter().notifyDataSetChanged();
        assertEquals(View.GONE, card(list, "KA03 Van").findViewById(R.id.lockIcon).getVisibility());
        // A second tap on the same card sends the opposite request, also when a search narrows
        // the list while its menu is open.
        VehicleAdapter adapter = (VehicleAdapter) cards(list).getAdapter();
        card(list, "KA03 Van").performClick();
        // The search narrows the list while the menu is still open; the menu must still act on the
        // van it was opened for.
        adapter.getFilter().filter("van");
        FleetTestSupport.waitFor(() -> adapter.getItemCount() == 1);
        pick(18);
        FleetTestSupport.waitFor(() -> "KA03 Van locked (parking mode on)".equals(ShadowToast.getTextOfLatestToast()));
        adapter.notifyDataSetChanged();
        assertEquals(View.VISIBLE, card(list, "KA03 Van").findViewById(R.id.lockIcon).getVisibility());
        // The server's flag: a list loaded afresh shows the van locked.
        VehicleActivity reopened = openList(R.id.card_all_vehicles);
        assertEquals(View.VISIBLE, card(reopened, "KA03 Van").findViewById(R.id.lockIcon).getVisibility());
    }

    @Test
    public void stopAnOpenFuelTripFromTheCard() throws Exception {
        UserLocalStore store = FleetTestSupport.loggedIn();
        // Starts a fuel trip for the truck on the server before the list loads, so its card shows
        // an open trip.
        FleetTestSupport.request(store, "fuelTrip", new JSONObject().put("imei", "358735075789445").put("type", "0").put("fuel", "20").toString());

        VehicleActivity list = openList(R.id.card_all_vehicles);
        card(list, TRUCK).findViewById(R.id.img_Fuel).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // With a trip open, the fuel icon asks for confirmation before stopping it.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FleetTestSupport.waitFor(() -> "Trip Stop Successfully ".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        card(list, TRUCK).findViewById(R.id.img_Fuel).performClick();
        // Once the trip is stopped, the same icon opens the chart screen instead of the
        // confirmation.
        assertEquals(LineChartActivity1.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
