/*
 * Robolectric tests of MaintenanceActivity: its alert list, the enable switch, the add/edit form
 * fragment and the engine start/stop screen. open() signs in and runs the dashboard so the device
 * list is stored. It then builds the screen's intent with an optional "device" extra and an
 * optional "From" flag. The helpers poll for asynchronous results: list() waits for text in the
 * recycler, toast() for the latest toast, pick() retries bottom sheets until their rows load, and
 * date() accepts a picker's default. Each test then checks what the screen or the server shows
 * after the action.
 */
package com.cyvatec.carminevts;

import static com.cyvatec.carminevts.FleetTestSupport.texts;
import static com.cyvatec.carminevts.FleetTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.Device;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/** Maintenance alerts (list, switch, add, edit) and engine start/stop, as VehicleAdapter opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // room for every card of the list
public class MaintenanceTest {

    /** Signs in, loads the vehicle list as the dashboard does and opens the screen for vehicle i (none if i < 0). */
    private MaintenanceActivity open(int i, boolean startStop) {
        FleetTestSupport.loggedIn();
        Robolectric.buildActivity(DashboardActivity.class).setup();
        // A positive last-hit time shows that the dashboard's device request has finished, so the
        // stored device JSON can be read next.
        waitFor(() -> FleetTestSupport.store().getLastApiHitTime() > 0);
        // The TypeToken keeps the generic List<Device> type that erasure would lose, so Gson
        // builds Device objects rather than maps.
        List<Device> devices = new Gson().fromJson(FleetTestSupport.store().getJsonStringDevices(),
                new TypeToken<List<Device>>() {}.getType());
        Intent intent = new Intent(FleetTestSupport.context(), MaintenanceActivity.class);
        // A negative index adds no "device" extra at all, which is how the tests open the screen
        // with no vehicle chosen.
        if (i >= 0) intent.putExtra("device", devices.get(i));
        // The "From" flag switches the screen to its start/stop mode, as the engine tests use it.
        if (startStop) intent.putExtra("From", true);
        return Robolectric.buildActivity(MaintenanceActivity.class, intent).setup().get();
    }

    private RecyclerView list(MaintenanceActivity a, String shown) {
        // Checks both that the recycler exists and that it shows the text. The view can be absent
        // while a fragment is being replaced, and present before its rows arrive.
        waitFor(() -> a.findViewById(R.id.recyclerview) != null
                && texts(a.findViewById(R.id.recyclerview)).contains(shown));
        return a.findViewById(R.id.recyclerview);
    }

    private void toast(String text) {
        // Only the most recent toast is compared, so waiting ends once the expected message is the
        // latest one shown.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void menu(MaintenanceActivity a, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the menu is rebuilt on a frame
        // Runs the menu item's handler directly, as if the user had chosen it from the rebuilt
        // options menu.
        shadowOf(a).getOptionsMenu().performIdentifierAction(id, 0);
    }

    /** Taps a form field and picks row i of the bottom sheet it opens, once the list has that row. */
    private void pick(MaintenanceActivity a, int field, int i) {
        // The whole tap-and-pick runs inside waitFor, so a sheet opened before its data arrives is
        // retried.
        waitFor(() -> {
            a.findViewById(field).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            ListView rows = sheet.findViewById(R.id.lv_languages);
            // Too few rows means the list is still loading. The sheet is dismissed so the next
            // attempt opens a fresh one, and returning false makes waitFor try again.
            if (rows.getAdapter().getCount() <= i) {
                sheet.dismiss();
                return false;
            }
            // The row view is built straight from the adapter because the sheet's ListView has not
            // laid out children in the test.
            View row = rows.getAdapter().getView(i, null, rows);
            // Some rows carry their own click listener; performClick returns false when none is
            // set. In that case the list's item click at position i delivers the choice instead.
            if (!row.performClick()) rows.performItemClick(row, i, i);
            return true;
        });
    }

    private void date(MaintenanceActivity a, int field) {
        // Opening the date field shows a DatePickerDialog, and its positive button accepts the
        // date it opened with.
        a.findViewById(field).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void listsAlertsAndSwitchesOneOff() {
        MaintenanceActivity a = open(0, false);
        RecyclerView rv = list(a, "Vehicle Servicing");
        assertTrue(texts(rv).contains("State: Karnataka"));
        // The card at child 1 is used for the switch. The earlier assertion shows that the list's
        // rows are already laid out.
        Switch sw = rv.getChildAt(1).findViewById(R.id.is_active);
        assertTrue(sw.isChecked());
        sw.performClick();
        toast("Maintenance reminder disabled");

        // Read back from the server: the switch now shows the item as switched off.
        MaintenanceActivity again = open(0, false);
        // A second screen opened for the same vehicle reloads from the server, which proves the
        // switch change was saved there and not only on screen.
        RecyclerView rv2 = list(again, "Vehicle Servicing");
        Switch sw2 = rv2.getChildAt(1).findViewById(R.id.is_active);
        assertFalse(sw2.isChecked());
        assertEquals("Enable", sw2.getText().toString());
        // Switching the item back on ends the test with the reminder enabled again, after the
        // opposite toast.
        sw2.performClick();
        toast("Maintenance reminder enabled");
    }

    /** The filter worker's step leaves the shown list alone; publishing its result on the UI thread swaps it. */
    @Test
    public void searchChangesTheShownCountOnlyOnTheUiThread() throws Exception {
        RecyclerView.Adapter<?> adapter = list(open(0, false), "Vehicle Servicing").getAdapter();
        int all = adapter.getItemCount();
        Filter filter = ((MaintenanceAlertsAdapter) adapter).getFilter();
        // performFiltering runs only the background step, so the adapter must still report every
        // item afterwards.
        FleetTestSupport.performFiltering(filter, "servicing");
        assertEquals(all, adapter.getItemCount());
        filter.filter("servicing"); // Robolectric runs both steps at once
        // Only one alert of the loaded vehicle matches "servicing", so after publishing the count
        // drops to exactly one.
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void addsAnAlertAfterRefusingAnIncompleteForm() {
        MaintenanceActivity a = open(0, false);
        list(a, "Vehicle Servicing");
        menu(a, R.id.action_add_maintenance);
        waitFor(() -> a.findViewById(R.id.btn_Save) != null);
        a.findViewById(R.id.btn_Save).performClick();
        // An empty form is refused with the vehicle message first (note its trailing space), so
        // vehicle is the first field checked.
        assertEquals("Please select vehicle ", ShadowToast.getTextOfLatestToast());

        pick(a, R.id.tv_SelectVehicleValue, 0);
        // Both dates take the picker's default, so start and end are the same day in this form.
        date(a, R.id.ll_startDate);
        date(a, R.id.ll_EndDate);
        pick(a, R.id.tv_MaintenaceValue, 0);           // Vehicle Insurance: a company is needed
        pick(a, R.id.tv_SelectStateValue, 4);          // Karnataka, from the server's states
        a.findViewById(R.id.btn_Save).performClick();
        // Everything but the company is filled, and Vehicle Insurance still demands one, so the
        // company check is reached.
        assertEquals("Please select company ", ShadowToast.getTextOfLatestToast());

        pick(a, R.id.tv_MaintenaceValue, 1);           // State Tax
        // Rows 1 and 2 of the kilometre and running-hours sheets are chosen so that the only
        // missing field is the title.
        pick(a, R.id.tv_SelectAfterKm, 1);
        pick(a, R.id.tv_SelectRunningHours, 2);
        ((EditText) a.findViewById(R.id.et_MobileNumber)).setText("9876543210");
        a.findViewById(R.id.btn_Save).performClick();
        assertEquals("Please Enter Title", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.tv_TitleValue)).setText("Road tax");
        a.findViewById(R.id.btn_Save).performClick();
        // After the added toast, list() waits for the new type's text, showing that the list
        // reloaded with the new item.
        toast("Maintenance reminder added");
        list(a, "State Tax");
    }

    @Test
    public void editsAnAlertFromTheList() {
        // Vehicle index 1 is the one whose first alert is Pollution.
        MaintenanceActivity a = open(1, false);
        RecyclerView rv = list(a, "Pollution");
        rv.getChildAt(0).findViewById(R.id.tv_editMaintenance).performClick();
        // The form is filled from the item once the company list has arrived.
        waitFor(() -> a.findViewById(R.id.tv_TitleValue) != null
                && "PUC certificate".equals(((EditText) a.findViewById(R.id.tv_TitleValue)).getText().toString()));
        // The state text comes from the stored item, filled once the form has loaded.
        assertEquals("Karnataka", ((TextView) a.findViewById(R.id.tv_SelectStateValue)).getText().toString());
        pick(a, R.id.tv_MaintenaceValue, 2);           // Vehicle Fitness
        ((EditText) a.findViewById(R.id.et_MobileNumber)).setText("9876500000");
        a.findViewById(R.id.btn_Save).performClick();
        toast("Maintenance reminder updated");
        RecyclerView back = list(a, "Vehicle Fitness");
        // After saving, the new type is shown and Pollution is gone, so the edit replaced the item
        // instead of adding one.
        assertFalse(texts(back).contains("Pollution"));
    }

    @Test
    public void stopsAndStartsTheEngineOfAChosenVehicle() {
        // Vehicle 0 in start/stop mode: the relay line shows the device model, its relay state and
        // the command the stop button sends.
        MaintenanceActivity a = open(0, true);
        TextView relay = a.findViewById(R.id.device_relaystatus);
        assertEquals("KA01 Truck", ((TextView) a.findViewById(R.id.vehicleName)).getText().toString());
        assertEquals("Concox(GT06N)-Relay Connected\n(Send Stop Vehicle)", relay.getText().toString());

        // Change vehicle through the search dropdown.
        menu(a, R.id.action_search);
        SearchView search = (SearchView) shadowOf(a).getOptionsMenu().findItem(R.id.action_search).getActionView();
        SearchView.SearchAutoComplete box = search.findViewById(R.id.search_src_text);
        // The dropdown's click listener expects a parent AdapterView, so a bare ListView wrapping
        // the box's adapter gives position 1 a real item to resolve.
        ListView dropdown = new ListView(a);
        dropdown.setAdapter(box.getAdapter());
        box.getOnItemClickListener().onItemClick(dropdown, null, 1, 1);
        assertEquals("KA02 Sedan", ((TextView) a.findViewById(R.id.vehicleName)).getText().toString());

        // The SMS/API radio choice is set before the stop command, and the toast names the vehicle
        // the search selected.
        a.findViewById(R.id.radioSmsAPI).performClick();
        a.findViewById(R.id.stopBtn).performClick();
        toast("Stop command sent to KA02 Sedan");
        menu(a, R.id.action_refresh);
        // Refresh reloads the chosen vehicle from the server; the relay text then reflects the
        // stop just sent and offers the start command.
        waitFor(() -> relay.getText().toString().equals("gpsbox(GB100)-Relay Disconnected\n(Send Start Vehicle)"));
        a.findViewById(R.id.startBtn).performClick();
        toast("Start command sent to KA02 Sedan");
    }

    @Test
    public void opensWithoutAVehicleWithOrWithoutStoredOnes() {
        // Start/stop shows the first stored vehicle, and Refresh reloads that one.
        MaintenanceActivity a = open(-1, true);
        TextView relay = a.findViewById(R.id.device_relaystatus);
        assertEquals("KA01 Truck", ((TextView) a.findViewById(R.id.vehicleName)).getText().toString());
        a.findViewById(R.id.stopBtn).performClick();
        toast("Stop command sent to KA01 Truck");
        menu(a, R.id.action_refresh);
        waitFor(() -> relay.getText().toString().equals("Concox(GT06N)-Relay Disconnected\n(Send Start Vehicle)"));
        a.findViewById(R.id.startBtn).performClick();
        toast("Start command sent to KA01 Truck");

        // With no stored vehicle list: every vehicle's items; no vehicle to search or to refresh.
        FleetTestSupport.store().saveJsonStringDevices("");
        Intent bare = new Intent(FleetTestSupport.context(), MaintenanceActivity.class);
        // Without "From" the activity shows the alert list, and with no stored vehicles the list
        // still loads the items.
        list(Robolectric.buildActivity(MaintenanceActivity.class, bare).setup().get(), "Vehicle Servicing");
        // putExtra modifies the same bare intent, so this second screen differs from the first
        // only in the "From" flag.
        MaintenanceActivity none = Robolectric.buildActivity(MaintenanceActivity.class, bare.putExtra("From", true)).setup().get();
        menu(none, R.id.action_search);
        menu(none, R.id.action_refresh);
        // Search and refresh run with no vehicle available; the test only requires that the
        // progress bar ends hidden and nothing throws.
        waitFor(() -> none.findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }

    @Test
    public void aFormOpenedWithoutAnItemAddsOne() {
        MaintenanceActivity a = open(-1, false);
        list(a, "Vehicle Servicing");
        // The form fragment is created with no arguments, so it has no item to edit. commitNow
        // puts its views in place before pick() looks them up.
        a.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new MaintenanceEditAlertFragment()).commitNow();
        pick(a, R.id.tv_SelectVehicleValue, 0);
        date(a, R.id.ll_startDate);
        date(a, R.id.ll_EndDate);
        // Row 3 of the type sheet is used here, and the state, kilometre and hour rows match the
        // add test so that only the type differs.
        pick(a, R.id.tv_MaintenaceValue, 3);           // All India Permit
        pick(a, R.id.tv_SelectStateValue, 4);
        pick(a, R.id.tv_SelectAfterKm, 1);
        pick(a, R.id.tv_SelectRunningHours, 2);
        ((EditText) a.findViewById(R.id.et_MobileNumber)).setText("9876543210");
        ((EditText) a.findViewById(R.id.tv_TitleValue)).setText("National permit");
        a.findViewById(R.id.btn_Save).performClick();
        toast("Maintenance reminder added");
    }

    /** An insurer typed under "Other" is edited, on a device in another language (the server's months are English). */
    @Test
    public void editsATypedInsurerInAnotherLanguage() throws Exception {
        // The item is created directly through the server request helper, using the session that
        // loggedIn() returns, before the screen is opened.
        FleetTestSupport.request(FleetTestSupport.loggedIn(), "maintenance_item_add", new JSONObject()
                .put("imei", "352093081234567").put("title", "Vehicle Insurance").put("shortName", "Van insurance")
                .put("state", "Karnataka").put("company", "Acme Insurers").put("startdate", "2026-01-01")
                .put("enddate", "2027-01-01").put("afterKms", "500").put("afterIgnitionHours", "168")
                .put("mobileList", "9876543210").toString());
        MaintenanceActivity a = open(2, false);
        Locale locale = Locale.getDefault();
        // The default locale changes after the list screen is built but before editing. The
        // finally block restores it so later tests keep the original locale.
        Locale.setDefault(new Locale("ru"));
        try {
            list(a, "Company: Acme Insurers").getChildAt(0).findViewById(R.id.tv_editMaintenance).performClick();
            waitFor(() -> a.findViewById(R.id.edit_compnyName) != null
                    && "Acme Insurers".equals(((EditText) a.findViewById(R.id.edit_compnyName)).getText().toString()));
            // A company not in the server's list is shown as "Other", with the typed name placed
            // in the free-text field.
            assertEquals("Other", ((TextView) a.findViewById(R.id.tv_SelectInCompny)).getText().toString());
            ((EditText) a.findViewById(R.id.edit_compnyName)).setText("Acme General");
            a.findViewById(R.id.btn_Save).performClick();
            toast("Maintenance reminder updated");
            // The updated name appears in the reloaded list, so the typed company was saved in
            // place of the old one.
            list(a, "Company: Acme General");
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void startStopIsRefusedWithoutTheDeviceFlag() {
        MaintenanceActivity a = open(2, true);
        // Earlier toasts are cleared, so the null check at the end proves the start click produced
        // no toast.
        ShadowToast.reset();
        a.findViewById(R.id.startBtn).performClick();
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // For this vehicle the click opens an alert naming it instead of sending a command.
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView())
                .contains("Relay Start/Stop not enabled for KA03 Van. Please Contact Admin!"));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
