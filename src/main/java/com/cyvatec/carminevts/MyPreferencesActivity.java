/*
 * Shows the signed-in user's profile and remaining message balances as a preference screen, and
 * lets the user change the display name and mobile number. The activity sets the list padding and
 * swaps SettingsFragment into the content area. The fragment fills each summary from the user held
 * in UserLocalStore and listens for changes to the default shared preferences. A display name edit
 * is posted to the server through NetworkRequest and reaches the stored user only once the reply
 * reports success, while a mobile edit is written to the stored user at once. In both cases the
 * whole user is saved again as Gson JSON.
 */
package com.cyvatec.carminevts;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPreferencesActivity extends AppCompatPreferenceActivity {
    private static final String TAG = "PrefActivity";


    UserLocalStore userLocalStore = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setTitle("Profile");
        int padding_in_dp = 2;
        // Converts 2 dp to whole pixels for the current density: 4 px at density 2.0, and 3 px at
        // density 1.5 because the cast drops the fraction.
        int padding_in_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding_in_dp, getResources().getDisplayMetrics());

        int paddingBottomInDp = 2;
        int paddingBottomInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingBottomInDp, getResources().getDisplayMetrics());

        // getDimension returns pixels, so it is turned back into dp before 30 dp is added and the
        // sum is scaled once.
        int paddingTopInDp = (int) (getResources().getDimension(R.dimen.activity_vertical_margin) / getResources().getDisplayMetrics().density) + 30;
        // Worked example: a 16 dp margin read at density 2.0 gives 32 px, which divides back to 16
        // dp; adding 30 gives 46 dp, which scales to 92 px.
        int paddingTopInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingTopInDp, getResources().getDisplayMetrics());

        // Left, right and bottom all use the same 2 dp size, so only the top carries the margin
        // plus 30 dp.
        getListView().setPadding(padding_in_px,paddingTopInPixels,padding_in_px,paddingBottomInPixels);
        // replace puts the fragment in place of whatever the content view holds, and commit
        // schedules the transaction rather than running it at once.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new MyPreferencesActivity.SettingsFragment())
                .commit();
    }

    /**
     * Sets up the settings toolbar as the action bar with an Up button.
     */
    private void setupActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_settings);
        setSupportActionBar(toolbar);
        // Show the Up button in the action bar.
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * For the Up (home) item, the superclass gets the first chance, and only when it leaves the
     * item unhandled does the activity return to its parent in the same task. The home case always
     * reports the item as handled, and every other item goes straight to the superclass.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            if (!super.onMenuItemSelected(featureId, item)) {
                NavUtils.navigateUpFromSameTask(this);
            }
            return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    /**
     * The two-pane header layout is used only on extra-large screens, as decided by
     * isXLargeTablet.
     */
    @Override
    public boolean onIsMultiPane() {
        return isXLargeTablet(this);
    }


    /**
     * Helper method to determine if the device has an extra-large screen. For
     * example, 10" tablets are extra-large.
     */
    private static boolean isXLargeTablet(Context context) {
        // The mask keeps only the screen size bits of screenLayout, so the comparison ignores the
        // other layout flags packed into the same int.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * This fragment shows the user's profile and message balance preferences.
     */

    public static class SettingsFragment extends PreferenceFragment  implements Preference.OnPreferenceClickListener{
        /**
         * Set in onCreate and then shared by the summaries, the change listener and the network
         * callback, which all read the logged-in user through it.
         */
        UserLocalStore userLocalStore = null;
        // Shared preferences keep listeners only weakly, so the fragment holds its own.
        SharedPreferences.OnSharedPreferenceChangeListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            userLocalStore = new UserLocalStore(getActivity());
             // The preference keys looked up below come from this XML. Each lookup is
             // null-checked, so a key missing from the XML only skips that summary.
             addPreferencesFromResource(R.xml.preferences);


            // Display Name
            Preference display_name = findPreference (getResources().getString(R.string.pref_key_name));
            if(display_name != null){
                display_name.setSummary( userLocalStore.getLoggedInUser().getDisplayName() );
            }
            // Mobile
            Preference mobile = findPreference (getResources().getString(R.string.pref_key_mobile));
            if(mobile != null){
                mobile.setSummary( userLocalStore.getLoggedInUser().getMobile() );
            }
            // Email
            Preference email = findPreference (getResources().getString(R.string.pref_key_email));
            if(email != null){
                email.setSummary( userLocalStore.getLoggedInUser().getEmail() );
            }

            int balanceLeft;

            // SMS Balance
            Preference sms_balance = findPreference (getResources().getString(R.string.pref_sms_balance));
            if(sms_balance != null){
                // The remaining count is the balance minus allocated plus succeeded. For example,
                // a balance of 100 with 20 allocated and 30 succeeded shows 50, while 10 with 8
                // and 5 shows -3, because nothing clamps the result.
                balanceLeft =  (userLocalStore.getLoggedInUser().getSmsBalance() - (userLocalStore.getLoggedInUser().getSmsAllocated() + userLocalStore.getLoggedInUser().getSmsSuccessCounter()) );
                sms_balance.setSummary( balanceLeft+"" );
                // Only the SMS row gets the click listener, and onPreferenceClick returns false,
                // so the click still gets the default handling.
                sms_balance.setOnPreferenceClickListener(this);
            }
            // Email Balance
            Preference email_balance = findPreference (getResources().getString(R.string.pref_email_balance));
            if(email_balance != null){
                balanceLeft =  (userLocalStore.getLoggedInUser().getEmailBalance() - (userLocalStore.getLoggedInUser().getEmailAllocated() + userLocalStore.getLoggedInUser().getEmailSuccessCounter()) );
                email_balance.setSummary( balanceLeft+"" );
            }
            // Call Balance
            Preference call_balance = findPreference (getResources().getString(R.string.pref_call_balance));
            if(call_balance != null){
                balanceLeft =  (userLocalStore.getLoggedInUser().getCallBalance() - (userLocalStore.getLoggedInUser().getCallAllocated() + userLocalStore.getLoggedInUser().getCallSuccessCounter()) );
                call_balance.setSummary( balanceLeft+"" );
            }
            // Push Message Balance
            Preference push_balance = findPreference (getResources().getString(R.string.pref_push_balance));
            if(push_balance != null){
                balanceLeft =  (userLocalStore.getLoggedInUser().getPushBalance() - (userLocalStore.getLoggedInUser().getPushAllocated() + userLocalStore.getLoggedInUser().getPushSuccessCounter()) );
                push_balance.setSummary( balanceLeft+"" );
            }
            // Share Tracking URL Balance
            Preference sl_balance = findPreference (getResources().getString(R.string.pref_share_url_balance));
            if(sl_balance != null){
                balanceLeft =  (userLocalStore.getLoggedInUser().getTrackingSMSBalance() - (userLocalStore.getLoggedInUser().getTrackingSMSAllocated() + userLocalStore.getLoggedInUser().getTrackingSMSSuccessCounter()) );
                sl_balance.setSummary( balanceLeft+"" );
            }

            // The listener below runs for every key written to these defaults, not just the
            // profile keys; it acts only on the name and mobile keys.
            final  SharedPreferences sharedPrefs = PreferenceManager
                    .getDefaultSharedPreferences(getActivity());

        // Initialize Shared Preference Change Listener;
        sharedPrefs.registerOnSharedPreferenceChangeListener(
                listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
                    @Override
                    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

                            // Display Name
                            if (key.equals(getResources().getString(R.string.pref_key_name))) {
                                // The cast assumes the name key is bound to an EditTextPreference
                                // in the XML; any other preference type there throws
                                // ClassCastException.
                                Preference display_name = findPreference(key);
                               final EditTextPreference dn = (EditTextPreference)display_name;

                                // A name that is blank after trimming is not sent, and the summary
                                // shows a prompt instead.
                                if(dn.getText().trim().length()>0){
                                    dn.setSummary("Entered Name is  "+ dn.getText());


                                    // Sent Data to Server First

                                    JSONObject uo = new JSONObject();
                                    // The body is a single displayName field holding the text as
                                    // entered; only the emptiness check above uses the trimmed
                                    // form.
                                    try {
                                        uo.put("displayName", dn.getText());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }


                                    // createNetworkRequestCallbackActions yields the
                                    // OnFinishRequest that MyUrlRequestCallback calls with the
                                    // response JSON. The CallBack passed in receives the resulting
                                    // Integer status in done.
                                    MyUrlRequestCallback.OnFinishRequest<JSONObject> updateNameCallback = new ApiRepository<Integer>(
                                            userLocalStore,
                                            "https://tracker.example/app_api/api/auth/updateUserDisplayName",
                                            TAG,
                                            new CallBack<Integer>() {

                                                @Override
                                                public void done(final Integer status) {

                                                    // Only logging happens here; the Toast and the
                                                    // preference updates are posted to the UI thread
                                                    // below.
                                                    Log.d(TAG, "POST_UPDATE_DISPLAY_NAME_API HitStatus:"+ status);

                                                    // If the fragment has been detached while the
                                                    // request was in flight, getActivity returns null
                                                    // and the reply is dropped, leaving the stored user
                                                    // unchanged.
                                                    if (getActivity() == null) return;
                                                    getActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {


                                                            Log.d(TAG, "User Name change api status: "+  String.valueOf(status) );

                                                            // We have got the Response
                                                            Toast.makeText(getActivity(), userLocalStore.getLastApiMessage(), Toast.LENGTH_LONG).show();

                                                            // Empty the last API message
                                                            userLocalStore.setLastApiMessage("");

                                                            // The local user is updated only when the server
                                                            // took the name, and is written back as the whole
                                                            // serialized User JSON.
                                                            if (status != Constants.API_SUCCESS) return;
                                                            User loggedInUser = userLocalStore.getLoggedInUser();
                                                            // The name is read from the preference again when
                                                            // the reply arrives, not taken from the request
                                                            // body.
                                                            loggedInUser.setDisplayName(dn.getText());
                                                            Gson gson = new Gson();
                                                            String newJsonStringUser = gson.toJson(loggedInUser, User.class);

                                                            // Save New User Info with New Display Name
                                                            userLocalStore.saveJsonStringUser(newJsonStringUser);
                                                            // display_name is the preference found for this
                                                            // change, so its summary goes from the "Entered Name
                                                            // is" form to the plain name.
                                                            display_name.setSummary(dn.getText());


                                                        }
                                                    });


                                                }
                                            }).
                                            createNetworkRequestCallbackActions();


                                    // Post Call
                                    MyUrlRequestCallback myUrlRequestCallback = new MyUrlRequestCallback(updateNameCallback);
                                    // The POST starts without waiting, so the summary already
                                    // shows the entered text while the server reply is pending.
                                    NetworkRequest.post("https://tracker.example/app_api/api/auth/updateUserDisplayName", uo.toString(), myUrlRequestCallback,userLocalStore);
                                }else{
                                    dn.setSummary("Enter Your Name");
                                    Log.d(TAG, "Empty");
                                }

                            }

                            // Mobile
                            if (key.equals(getResources().getString(R.string.pref_key_mobile))) {
                                Preference mobile_number = findPreference(key);
                                // As with the name, the cast needs the mobile key to be an
                                // EditTextPreference.
                                final EditTextPreference mn = (EditTextPreference)mobile_number;

                                String changedMobile =  mn.getText();
                                Log.d(TAG, "Mobile"+ changedMobile);
                                // A non-blank number is stored locally only, with no request sent
                                // for it, and it is saved as entered, untrimmed.
                                if(mn.getText().trim().length()>0){
                                    User loggedInUser = userLocalStore.getLoggedInUser();
                                    loggedInUser.setMobile(changedMobile);
                                    Gson gson = new Gson();
                                    // Gson serializes the whole User, so the saved JSON replaces
                                    // every field of the stored user, not just the mobile.
                                    String newJsonStringUser = gson.toJson(loggedInUser, User.class);

                                    Log.d(TAG, "Changed jsonStringUser" + newJsonStringUser);
                                    // Save New User Info with New Mobile
                                    userLocalStore.saveJsonStringUser(newJsonStringUser);
                                    mobile_number.setSummary(changedMobile);
                                    Log.d(TAG, "Changed Mobile" + mn.getText());
                                }else{
                                    mn.setSummary("Enter Your Name");
                                    Log.d(TAG, "Empty");
                                }

                            }
                        }
                });
        }

        @Override
        public void onDestroy() {
            // A listener left registered would outlive the screen and run on a detached fragment.
            PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(listener);
            super.onDestroy();
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Returning false leaves the click unconsumed, so the preference's default click
            // handling still runs.
            return false;
        }
    }



}
