/*
 * Exercises the drivers list reached from the dashboard more-menu. open builds DriverActivity from
 * the intent the menu started and waits for all four vehicle cards. card lays the RecyclerView out
 * 1080 px wide so its child views exist, then finds one by the vehicle name it shows. menu picks a
 * card's popup item by title, and save clicks save on the edit form, waits for its toast, then
 * pauses and resumes the list so it loads again. The tests check card contents, adding, editing
 * and removing a driver, the filter's two steps, the call button under the CALL_PHONE permission
 * and the live-map intent.
 */
package com.cyvatec.carminevts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The drivers screen (dashboard more-menu), its cards, their menu, the call and live-map buttons. */
@RunWith(RobolectricTestRunner.class)
public class DriversTest {
    /**
     * Shared by the helpers, so card, menu and save all work on the DriverActivity that open
     * built.
     */
    private ActivityController<DriverActivity> controller;

    private DriverActivity open() {
        DashboardActivity dashboard = EditVehicleTest.dashboard();
        dashboard.findViewById(R.id.img_more).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_drivers, 0);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DriverActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(DriverActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.driver_card_recycler_view);
        // The adapter appears only once the reply arrives, so both its presence and the count of
        // four vehicles are checked.
        FleetTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        return controller.get();
    }

    private View card(String vehicleName) {
        RecyclerView list = controller.get().findViewById(R.id.driver_card_recycler_view);
        // A RecyclerView creates no child views until it is measured and laid out. A height spec
        // of 0 is UNSPECIFIED, which lets the list take the height of all its cards.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (((TextView) card.findViewById(R.id.tv_data_value)).getText().toString().equals(vehicleName)) return card;
        }
        // Only the laid-out children are searched. An unknown name fails with that name as the
        // message.
        throw new AssertionError(vehicleName);
    }

    /** Picks the card's more-menu item with this title (androidx PopupMenu, shown in a PopupWindow). */
    private void menu(String vehicleName, String title) {
        card(vehicleName).findViewById(R.id.more_menu).performClick();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is either the ListView itself or a container whose first child is
        // the ListView, so both shapes are handled.
        ListView items = (ListView) (content instanceof ListView ? content : ((ViewGroup) content).getChildAt(0));
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getTitle().toString().equals(title)) {
                // Clicks the row by its position, without passing a row view.
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(title);
    }

    /** Saves the form, then comes back to the list, which loads the devices again. */
    private void save(EditDriverActivity form, String toast, String shown) {
        form.findViewById(R.id.save).performClick();
        FleetTestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // Leaving and coming back makes DriverActivity load the devices again, so the card shows
        // what was saved.
        controller.pause().resume();
        // The card is looked up again on each poll, because a reload rebinds the list's child
        // views.
        FleetTestSupport.waitFor(() -> FleetTestSupport.texts(card("KA03 Van")).contains(shown));
    }

    @Test
    public void listsEveryVehiclesDriverOrDriverNotSet() {
        open();
        // Only the first ten texts are compared; the texts after the expiry label are left out.
        assertEquals(Arrays.asList("KA01 Truck", "Driver:", "Ravi Kumar", "Mobile:", "9811100001", "License type:", "HMV",
                "License number:", "KA0120190001234", "License expiry:"), FleetTestSupport.texts(card("KA01 Truck")).subList(0, 10));
        // A vehicle without a driver shows only its name and the not-set line.
        assertEquals(Arrays.asList("KA03 Van", "Driver not set"), FleetTestSupport.texts(card("KA03 Van")));
        assertEquals(Arrays.asList("KA04 Tractor", "Driver not set"), FleetTestSupport.texts(card("KA04 Tractor")));
    }

    @Test
    public void addsEditsAndRemovesADriver() {
        DriverActivity activity = open();
        menu("KA03 Van", "Add driver");
        EditDriverActivity form = FleetTestSupport.next(activity, EditDriverActivity.class);
        ((EditText) form.findViewById(R.id.name)).setText("Anil Das");
        ((EditText) form.findViewById(R.id.mobile)).setText("9811100003");
        EditText expiry = form.findViewById(R.id.licenseExpiry);
        expiry.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so (2030, 0, 15) appears in the field as 2030-01-15.
        picker.updateDate(2030, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FleetTestSupport.waitFor(() -> expiry.getText().toString().equals("2030-01-15"));
        save(form, "Driver added", "Anil Das");
        List<String> texts = FleetTestSupport.texts(card("KA03 Van"));
        // containsAll checks the new values without depending on where they sit among the card's
        // texts.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Anil Das", "9811100003", "2030-01-15")));

        // Edit: the typed name is sent, and a cancelled date picker keeps the expiry.
        menu("KA03 Van", "Edit driver");
        form = FleetTestSupport.next(activity, EditDriverActivity.class);
        EditText prefilled = form.findViewById(R.id.licenseExpiry);
        assertEquals("2030-01-15", prefilled.getText().toString());
        ((EditText) form.findViewById(R.id.name)).setText("Anil Kumar");
        prefilled.performClick();
        // Cancelling the picker, rather than confirming it, must leave the prefilled expiry as it
        // was.
        ShadowDialog.getLatestDialog().cancel();
        // The condition is true at once, so this only idles the main looper one time, running
        // anything the cancel posted.
        FleetTestSupport.waitFor(() -> true);
        assertEquals("2030-01-15", prefilled.getText().toString());
        save(form, "Driver updated", "Anil Kumar");
        texts = FleetTestSupport.texts(card("KA03 Van"));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Anil Kumar", "2030-01-15")));

        menu("KA03 Van", "Remove driver");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FleetTestSupport.waitFor(() -> FleetTestSupport.texts(card("KA03 Van")).contains("Driver not set"));
        assertEquals("Driver removed from KA03 Van", ShadowToast.getTextOfLatestToast());
    }

    /** The filter worker's step leaves the shown list alone; publishing its result on the UI thread swaps it. */
    @Test
    public void searchChangesTheShownCountOnlyOnTheUiThread() throws Exception {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) open().findViewById(R.id.driver_card_recycler_view)).getAdapter();
        int all = adapter.getItemCount();
        Filter filter = ((DriverAdapter) adapter).getFilter();
        // Only the worker step runs here, through reflection. The shown count must stay the same,
        // because the results are applied only when they are published.
        FleetTestSupport.performFiltering(filter, "truck");
        assertEquals(all, adapter.getItemCount());
        // filter() runs the worker step and the publish step in turn, after which only the truck's
        // card remains.
        filter.filter("truck"); // Robolectric runs both steps at once
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void callsTheDriverOnceCallingIsAllowed() {
        DriverActivity activity = open();
        card("KA01 Truck").findViewById(R.id.driverPhoneBtn).performClick();
        // Without the permission, a toast is shown and no call intent is started.
        assertEquals("Set calling permission for app!", ShadowToast.getTextOfLatestToast());

        // Permissions granted on the application's shadow apply to the next click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        card("KA01 Truck").findViewById(R.id.driverPhoneBtn).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The tel: URI carries the mobile number shown on the truck's card.
        assertEquals("tel:9811100001", call.getDataString());
    }

    @Test
    public void opensTheVehicleOnTheLiveMapWithItsFeatures() {
        DriverActivity activity = open();
        card("KA01 Truck").findViewById(R.id.equipmentType).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveMapActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("358735075789445", intent.getStringExtra("imei"));
        assertEquals("KA01 Truck", intent.getStringExtra("vehicleName"));
        // the relay start/stop item of the live map shows only with the vehicle's features
        assertEquals(172096L, intent.getLongExtra("featuresAllowed", 0));
    }
}
