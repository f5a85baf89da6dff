/*
 * Edits a vehicle through EditVehicle and checks the result against the device list the dashboard
 * stores. dashboard signs in and waits until the devices reply is handled; open starts the screen
 * with the imei and vehicleName extras; select picks a spinner entry by its text; stored finds a
 * device in the stored JSON. The first test saves a new name, type and brand, refreshes the
 * dashboard and reads them back, then saves the old values again. The second test checks the
 * empty-name error, and that a vehicle the server does not know keeps the screen open.
 */
package com.cyvatec.carminevts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.cyvatec.carminevts.models.Device;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Editing a vehicle's name, type and brand (VehicleAdapter's menu item 5 starts EditVehicle). */
@RunWith(RobolectricTestRunner.class)
public class EditVehicleTest {
    /**
     * IMEI of the vehicle listed as KA04 Tractor.
     */
    static final String TRACTOR = "862462030123456";

    static EditVehicle open(String imei, String name) {
        Intent intent = new Intent(FleetTestSupport.context(), EditVehicle.class)
                .putExtra("imei", imei).putExtra("vehicleName", name);
        EditVehicle activity = Robolectric.buildActivity(EditVehicle.class, intent).setup().get();
        // The condition is true at once, so this only idles the main looper one time, running what
        // setup posted.
        FleetTestSupport.waitFor(() -> true);
        return activity;
    }

    static void select(EditVehicle activity, int spinnerId, String item) {
        Spinner spinner = activity.findViewById(spinnerId);
        // The position is found by equality with the adapter's entries, so the text must match an
        // entry exactly; getPosition gives -1 when none does.
        spinner.setSelection(((ArrayAdapter<CharSequence>) spinner.getAdapter()).getPosition(item));
        FleetTestSupport.waitFor(() -> true);
    }

    static Device stored(String imei) {
        // Parses the whole stored device JSON on each call, and returns null when no device has
        // the IMEI.
        for (Device d : new Gson().fromJson(FleetTestSupport.store().getJsonStringDevices(), Device[].class)) {
            if (d.getImei().equals(imei)) return d;
        }
        return null;
    }

    /** Signed in, with the device list stored as the dashboard stores it. */
    static DashboardActivity dashboard() {
        FleetTestSupport.loggedIn();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        FleetTestSupport.waitFor(() -> FleetTestSupport.store().getLastApiHitTime() > 0);
        return dashboard;
    }

    @Test
    public void savesNameTypeAndBrandAndTheDeviceListShowsThem() {
        DashboardActivity dashboard = dashboard();
        EditVehicle activity = open(TRACTOR, "KA04 Tractor");
        EditText name = activity.findViewById(R.id.et_vehicle_name);
        assertEquals("KA04 Tractor", name.getText().toString());
        name.setText("KA04 Harvester");
        select(activity, R.id.equipment_type, "CRANE");
        select(activity, R.id.vehicle_brand, "Volvo");
        activity.findViewById(R.id.updateBtn).performClick();
        FleetTestSupport.waitFor(activity::isFinishing);
        assertEquals("Vehicle details updated", ShadowToast.getTextOfLatestToast());

        dashboard.findViewById(R.id.img_Refresh).performClick();
        // The refresh stores a new device list. Polling on the new name shows the saved edit
        // reached the server and came back in that list.
        FleetTestSupport.waitFor(() -> "KA04 Harvester".equals(stored(TRACTOR).getVehicleName()));
        assertEquals("CRANE", stored(TRACTOR).getEquipmentType());
        assertEquals("Volvo", stored(TRACTOR).getVehicleMake());

        // Back as the data file has it, for the other tests.
        activity = open(TRACTOR, "KA04 Harvester");
        ((EditText) activity.findViewById(R.id.et_vehicle_name)).setText("KA04 Tractor");
        // Restores the type and brand from before the edit, so other tests see the vehicle
        // unchanged.
        select(activity, R.id.equipment_type, "TRACTOR");
        select(activity, R.id.vehicle_brand, "Mahindra");
        activity.findViewById(R.id.updateBtn).performClick();
        FleetTestSupport.waitFor(activity::isFinishing);
    }

    @Test
    public void emptyNameIsRefusedAndAnUnknownVehicleKeepsTheScreen() {
        dashboard();
        // "000" matches no device, so the server answers the update with "Vehicle not found".
        EditVehicle activity = open("000", "Gone");
        EditText name = activity.findViewById(R.id.et_vehicle_name);
        // The name field is empty at this point, so the click only sets an error on it.
        activity.findViewById(R.id.updateBtn).performClick();
        assertNotNull(name.getError());

        name.setText("Gone");
        activity.findViewById(R.id.updateBtn).performClick();
        FleetTestSupport.waitFor(() -> "Vehicle not found".equals(ShadowToast.getTextOfLatestToast()));
        // A failed update leaves the activity open.
        assertFalse(activity.isFinishing());
    }
}
