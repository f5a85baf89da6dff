/*
 * Drives the support, profile, notification-settings, about-us and push-notification screens
 * through the real activities under Robolectric. Most tests log in, build the dashboard and reach
 * a screen through its more-menu or a tap, and the screen then loads its data from the test server
 * through FleetTestSupport. List checks go through row, which lays a RecyclerView out by hand so
 * that its rows exist as children. Asynchronous results are awaited with FleetTestSupport.waitFor
 * before any assertion reads a toast, a text or the store.
 */
package com.cyvatec.carminevts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Support tickets, profile, notification settings, about us and push notifications. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    /**
     * Logs in before building, since the dashboard reads the session while it starts.
     */
    private DashboardActivity dashboard() {
        FleetTestSupport.loggedIn();
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /**
     * Opens the dashboard's popup menu, fires the item with the given id on the newest popup, and
     * returns the screen that FleetTestSupport.next yields for that type.
     */
    private <T extends android.app.Activity> T fromMoreMenu(DashboardActivity dashboard, int item, Class<T> type) {
        dashboard.findViewById(R.id.img_more).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        return FleetTestSupport.next(dashboard, type);
    }

    /** The list's row whose texts include the given one, or null; lays the list out first. */
    private View row(RecyclerView list, String text) {
        // A RecyclerView creates child views only once it has been measured and laid out; the
        // 4000-pixel height leaves room for every row these tests load.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Returns the first matching row, so a text shared by several rows yields the topmost
            // one.
            if (FleetTestSupport.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void createsTicketFromIssueTypes() {
        FleetTestSupport.loggedIn();
        CreateSupportTicketActivity activity = Robolectric.buildActivity(CreateSupportTicketActivity.class).setup().get();
        android.widget.AutoCompleteTextView subject = activity.findViewById(R.id.subject);
        // The subject's suggestions arrive asynchronously, so the first item can only be read
        // after the adapter is set.
        FleetTestSupport.waitFor(() -> subject.getAdapter() != null);
        assertEquals("Device not updating", subject.getAdapter().getItem(0));

        // A subject typed in by hand is accepted; it need not be one of the suggested issue types.
        subject.setText("Wrong location");
        ((EditText) activity.findViewById(R.id.description)).setText("   ");
        // The handler ignores its view argument, so null stands for the tapped button.
        activity.createSupportTicketJSON(null);
        // A description of spaces alone is rejected like an empty one.
        assertEquals("Please Fill Appropriate Fields!", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.description)).setText("KA01 Truck shows in the sea");
        activity.createSupportTicketJSON(null);
        // A successful create closes the screen; the toast carries the number the server gave the
        // ticket.
        FleetTestSupport.waitFor(activity::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Ticket #\\d+ created"));
    }

    @Test
    public void listsOpensRepliesAndDownloadsAttachment() {
        SupportTicketsActivity list = fromMoreMenu(dashboard(), R.id.action_support_tickets, SupportTicketsActivity.class);
        RecyclerView rv = list.findViewById(R.id.support_ticket_items_recycler_view);
        FleetTestSupport.waitFor(() -> row(rv, "Device not updating") != null);
        // The row's texts include the ticket's status as well as its subject.
        assertTrue(FleetTestSupport.texts(row(rv, "Device not updating")).contains("Open"));

        list.findViewById(R.id.fabAddSupportTicket).performClick();
        // Confirms that the add button opens the create screen before the row itself is tapped.
        FleetTestSupport.next(list, CreateSupportTicketActivity.class);

        row(rv, "Device not updating").performClick();
        ViewSupportTicketActivity ticket = FleetTestSupport.next(list, ViewSupportTicketActivity.class);
        FleetTestSupport.waitFor(() -> text(ticket, R.id.title).equals("Device not updating"));
        // The response area carries an entry from support whose text includes "support (".
        assertTrue(text(ticket, R.id.tvSolutionResponse).contains("support ("));
        // tvStatus holds the ticket's description text, not a status word.
        assertEquals("KA04 Tractor shows no location for three days.", text(ticket, R.id.tvStatus));

        ((EditText) ticket.findViewById(R.id.replyEt)).setText("Battery is connected now");
        ticket.findViewById(R.id.replyBtn).performClick();
        // The reply is appended to the end of the response area once the server accepts it, and
        // the input field is then emptied.
        FleetTestSupport.waitFor(() -> text(ticket, R.id.tvSolutionResponse).endsWith("Battery is connected now"));
        assertEquals("", text(ticket, R.id.replyEt));

        // Each attachment is a TextView showing the file name inside this layout.
        ViewGroup attachments = ticket.findViewById(R.id.ImageViewLinearLayout);
        assertEquals("tractor_photo.png", ((TextView) attachments.getChildAt(0)).getText().toString());
        attachments.getChildAt(0).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) ticket.getSystemService(android.content.Context.DOWNLOAD_SERVICE));
        // Tapping an attachment enqueues exactly one download, and its URI is the account's
        // base_url followed by /attachments/ and the file name.
        FleetTestSupport.waitFor(() -> downloads.getRequestCount() == 1);
        assertEquals(FleetTestSupport.server().account().get("base_url").getAsString() + "/attachments/tractor_photo.png",
                shadowOf(downloads.getRequest(0)).getUri().toString());
    }

    @Test
    public void deletesTicketFromItsMenu() {
        SupportTicketsActivity list = fromMoreMenu(dashboard(), R.id.action_support_tickets, SupportTicketsActivity.class);
        RecyclerView rv = list.findViewById(R.id.support_ticket_items_recycler_view);
        FleetTestSupport.waitFor(() -> row(rv, "Payment issue") != null);
        // Each row has its own menu icon, which opens a popup with the delete action.
        row(rv, "Payment issue").findViewById(R.id.ticketImageViewMenu).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_delete_ticket, 0);
        FleetTestSupport.waitFor(() -> "Ticket deleted".equals(ShadowToast.getTextOfLatestToast()));
        // After deletion the list reloads: the other ticket stays and the deleted one is gone.
        FleetTestSupport.waitFor(() -> row(rv, "Device not updating") != null && row(rv, "Payment issue") == null);
    }

    @Test
    public void profileShowsBalancesAndChangesNameAndMobile() {
        DashboardActivity dashboard = dashboard();
        dashboard.findViewById(R.id.ll_Profile).performClick();
        MyPreferencesActivity activity = FleetTestSupport.next(dashboard, MyPreferencesActivity.class);
        assertNotNull(activity.getSupportActionBar());
        assertEquals("Profile", activity.getSupportActionBar().getTitle().toString());
        // The profile is an old-style PreferenceFragment placed in the activity's content view.
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        User user = FleetTestSupport.store().getLoggedInUser();
        assertEquals(user.getEmail(), fragment.findPreference("pref_key_email").getSummary().toString());
        // Remaining SMS is the balance minus what is allocated and what was already sent
        // successfully.
        int smsLeft = user.getSmsBalance() - (user.getSmsAllocated() + user.getSmsSuccessCounter());
        assertEquals(String.valueOf(smsLeft), fragment.findPreference("pref_sms_balance").getSummary().toString());

        EditTextPreference name = (EditTextPreference) fragment.findPreference("pref_key_name");
        // Shared preferences hold their listeners weakly: the profile's one must survive a collection.
        for (int i = 0; i < 3; i++) System.gc();
        // A blank name is not saved; the summary falls back to a prompt.
        name.setText("  ");
        assertEquals("Enter Your Name", name.getSummary().toString());
        name.setText("Arjun M");
        // The name change goes to the server and only then into the stored user, hence the wait.
        FleetTestSupport.waitFor(() -> "Arjun M".equals(FleetTestSupport.store().getLoggedInUser().getDisplayName()));
        assertEquals("Display name updated", ShadowToast.getTextOfLatestToast());

        EditTextPreference mobile = (EditTextPreference) fragment.findPreference("pref_key_mobile");
        mobile.setText("9000000001");
        // The mobile number reaches the stored user at once, with no wait.
        assertEquals("9000000001", FleetTestSupport.store().getLoggedInUser().getMobile());
        assertEquals("9000000001", mobile.getSummary().toString());
    }

    @Test
    public void aClosedProfileNoLongerHearsNameChanges() {
        String name = FleetTestSupport.loggedIn().getLoggedInUser().getDisplayName();
        // The full lifecycle down to destroy must unregister the screen's preference listener.
        Robolectric.buildActivity(MyPreferencesActivity.class).setup().pause().stop().destroy();
        // commit writes synchronously, so a listener that was still registered would have been
        // called by now.
        PreferenceManager.getDefaultSharedPreferences(FleetTestSupport.context()).edit().putString("pref_key_name", "Arjun M").commit();
        FleetTestSupport.waitFor(() -> true);
        // The stored name is unchanged, so no listener from the destroyed screen acted on the
        // write.
        assertEquals(name, FleetTestSupport.store().getLoggedInUser().getDisplayName());
    }

    @Test
    public void voiceLanguageIsKeptAndPreselected() {
        DashboardActivity dashboard = dashboard();
        NotificationSettingsActivity settings = fromMoreMenu(dashboard, R.id.action_notification_settings, NotificationSettingsActivity.class);
        Spinner spinner = settings.findViewById(R.id.voiceLanguageSpinner);
        // With nothing chosen yet, HINDI is the preselected language.
        assertEquals("HINDI", spinner.getSelectedItem());
        spinner.setSelection(3);
        // Choosing an item stores its name in the session store as the voice language.
        FleetTestSupport.waitFor(() -> "TELUGU".equals(FleetTestSupport.store().getVoiceNotificationLanguage()));
        NotificationSettingsActivity again = fromMoreMenu(dashboard, R.id.action_notification_settings, NotificationSettingsActivity.class);
        // A freshly opened settings screen selects the stored language instead of the default.
        assertEquals("TELUGU", ((Spinner) again.findViewById(R.id.voiceLanguageSpinner)).getSelectedItem());
    }

    @Test
    public void aboutUsShowsSupportContactsAndOpensWhatsApp() {
        DashboardActivity dashboard = dashboard();
        AboutUsActivity about = fromMoreMenu(dashboard, R.id.action_about_us, AboutUsActivity.class);
        // Support contacts come from the server, so the wait holds until the mobile number has
        // been filled in.
        FleetTestSupport.waitFor(() -> text(about, R.id.text_mobSupport).equals("9000012345"));
        assertEquals("support@fleet.example", text(about, R.id.text_emailSupport));
        assertEquals("Fleet Tracker", text(about, R.id.text_BrandName));
        assertEquals("Version " + BuildConfig.VERSION_NAME, text(about, R.id.text_VersionCode));
        about.findViewById(R.id.img_wAppSupport).performClick();
        Intent whatsApp = shadowOf(about).getNextStartedActivity();
        // The WhatsApp link puts 91 before the support number and prefills the message "Hi, ".
        assertEquals("https://wa.me/919000012345?text=Hi, ", whatsApp.getDataString());
        about.findViewById(R.id.text_emailSupport).performClick();
        // Tapping the e-mail address opens a chooser rather than a single mail app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(about).getNextStartedActivity().getAction());
        // The sales contacts are the layout's own.
        assertEquals("sales@fleet.example", text(about, R.id.text_emailSalles));
        about.findViewById(R.id.text_wAppSales).performClick();
        assertEquals("https://wa.me/919000054321?text=Hi, ", shadowOf(about).getNextStartedActivity().getDataString());
        // The call starts only once CALL_PHONE is granted, and then dials the number directly
        // through a tel: URI.
        shadowOf(about.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        about.findViewById(R.id.img_callSales).performClick();
        assertEquals("tel:9000054321", shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void pushMessagesAreStoredAndListedNewestFirst() {
        DashboardActivity dashboard = dashboard();
        FcmMessagingService service = Robolectric.buildService(FcmMessagingService.class).create().get();
        // Each message carries its title and text in the data payload.
        service.onMessageReceived(new RemoteMessage.Builder("fleet@fcm.googleapis.com")
                .addData("title", "Overspeed").addData("message", "KA01 Truck at 92 km/h").build());
        service.onMessageReceived(new RemoteMessage.Builder("fleet@fcm.googleapis.com")
                .addData("title", "Ignition on").addData("message", "KA04 Tractor started").build());

        dashboard.findViewById(R.id.img_notification).performClick();
        NotificationsActivity notifications = FleetTestSupport.next(dashboard, NotificationsActivity.class);
        // With stored notifications the empty-folder picture is hidden.
        assertEquals(View.GONE, notifications.findViewById(R.id.imgEmptyFolder).getVisibility());
        RecyclerView rv = notifications.findViewById(R.id.notifications_card_recycler_view);
        // Called only to lay the list out; the row it returns is not needed.
        row(rv, "");
        List<String> first = FleetTestSupport.texts(rv.getChildAt(0));
        // A row's first text is the title and message joined by a newline, and the newer push
        // comes first.
        assertEquals("Ignition on\nKA04 Tractor started", first.get(0));
        assertEquals("Overspeed\nKA01 Truck at 92 km/h", FleetTestSupport.texts(rv.getChildAt(1)).get(0));
    }
}
