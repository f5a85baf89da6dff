/*
 * Covers the screen that makes a live-tracking link for a vehicle, reached from the dashboard's
 * more-menu, and the sharing of that link. The first test walks the form in order: each press of
 * generate is checked against the one field still missing, the start date comes from a date picker
 * followed by a time picker, and a successful generate reveals the share button. The second test
 * recreates the screen with no stored vehicles and checks the fragment count and the search box.
 */
package com.cyvatec.carminevts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** A live-tracking link for a vehicle, from the dashboard's more-menu, and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class TrackingUrlTest {

    @Test
    public void generatesAndSharesALinkForTheFirstVehicle() {
        // Reuses EditVehicleTest's dashboard setup, which logs in with the test server's vehicles.
        DashboardActivity dashboard = EditVehicleTest.dashboard();
        dashboard.findViewById(R.id.img_more).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_tracking_url, 0);
        TrakingUrlActivity activity = FleetTestSupport.next(dashboard, TrakingUrlActivity.class);
        // The screen opens on the first stored vehicle and shows its name as the title.
        assertEquals("KA01 Truck", activity.getTitle().toString());

        View generate = activity.findViewById(R.id.generateButton);
        generate.performClick();
        // Generate checks the start date first and stops at the first missing field.
        assertEquals("Please Start Date!", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.startDateButton).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2030, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the date opens the time picker afterwards, so the test waits for that second
        // dialog.
        FleetTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FleetTestSupport.waitFor(() -> true);
        // Date and time land in the label as year-month-day and 24-hour hours:minutes, each
        // zero-padded, so 9:05 shows as 09:05.
        assertEquals("Start Date: 2030-01-15 09:05", ((TextView) activity.findViewById(R.id.startDateLabel)).getText().toString());

        ((Spinner) activity.findViewById(R.id.trackingDays)).setSelection(1);
        ((EditText) activity.findViewById(R.id.title)).setText("Delivery run");
        generate.performClick();
        // With date, duration and title set, the mobile/email list is still required.
        assertEquals("Please input Mobile/Email Ids!", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.mobileList)).setText("9811100009");
        generate.performClick();
        View share = activity.findViewById(R.id.shareURL);
        // The share button appears only after the server has returned a link.
        FleetTestSupport.waitFor(() -> share.getVisibility() == View.VISIBLE);
        assertEquals("KA01 Truck- URL generated!", ShadowToast.getTextOfLatestToast());
        // The server's message is kept in the store as the last API message.
        assertEquals("Tracking link created for 1 hour", FleetTestSupport.store().getLastApiMessage());

        share.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the actual send intent, which holds the shared text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text names the vehicle and contains a link with the /app_api/track/ path.
        assertTrue(text, text.contains(" Vehicle : KA01 Truck") && text.contains("/app_api/track/"));
    }

    @Test
    public void aRecreatedScreenKeepsOneFormAndSearchWorksWithNoStoredVehicles() {
        FleetTestSupport.loggedIn();
        // An empty device string stands for an account with no stored vehicles.
        FleetTestSupport.store().saveJsonStringDevices("");
        ActivityController<TrakingUrlActivity> screen = Robolectric.buildActivity(TrakingUrlActivity.class).setup().recreate();
        // After recreation the fragment manager holds exactly one fragment, so the form is not
        // added a second time.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
        Menu menu = ((Toolbar) screen.get().findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        menu.performIdentifierAction(R.id.action_search, 0);
        SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // With no vehicles the search suggestions are empty, and building them raises no error.
        assertEquals(0, ((SearchView.SearchAutoComplete) search.findViewById(R.id.search_src_text)).getAdapter().getCount());
    }
}
