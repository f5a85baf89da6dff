/*
 * Fetches one vehicle's alerts, shows each alert as an editable card, and posts changes back to
 * the server. onCreate reads the imei extra and calls loadAlertsJSON. That method clears the
 * stored alerts and sends a GET with the imei. When the request ends, it parses the stored alerts
 * on the UI thread into an AlertsAdapter. Each card's switch and Save button, and the menu's test
 * item, go through postAlert, which shows a progress view, posts a JSON body and toasts the
 * server's last message. Every request reads the imei field, so it must be set before
 * loadAlertsJSON runs.
 */
package com.cyvatec.carminevts;

import android.content.ContentValues;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the alert settings of the vehicle given by the "imei" and "vehicleName" extras, one
 * card_alert_item each: the switch turns an alert on or off, Save sends the card's values, and the
 * menu sends a test notification.
 */
public class AlertsActivity extends AppCompatActivity {
    private static final String TAG = "AlertsActivity";
    private RecyclerView mRecyclerView;
    private View mProgressView;
    UserLocalStore userLocalStore;
    String imei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alerts);
        setTitle(getIntent().getStringExtra("vehicleName"));
        imei = getIntent().getStringExtra("imei");
        userLocalStore = new UserLocalStore(this);
        mProgressView = findViewById(R.id.api_progress);
        mRecyclerView = findViewById(R.id.alerts_card_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list loads only here, so returning to the screen does not refetch it.
        loadAlertsJSON();
    }

    /** The endpoint that lists this screen's alerts. */
    String getAlertsApi() {
        return Constants.GET_ALERTS_API;
    }

    private void loadAlertsJSON() {
        // Without a network nothing is cleared or requested, so the list stays empty.
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No internet available!", Toast.LENGTH_LONG).show();
            return;
        }
        // An empty reply leaves the stored alerts as they were, so they are cleared first.
        userLocalStore.saveJsonStringAlerts("");
        mProgressView.setVisibility(View.VISIBLE);
        ContentValues contentValues = new ContentValues();
        contentValues.put("imei", imei);
        // Only the imei goes in the query, which is joined to the endpoint after a question mark.
        String url = Constants.BASE_URL + getAlertsApi() + "?" + Utils.getQuery(contentValues);
        // The callback runs when the request ends; its status picks one of three results, and all
        // view work is moved onto the UI thread.
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<Integer>(userLocalStore, url, TAG, new CallBack<Integer>() {
            @Override
            public void done(Integer status) {
                Log.d(TAG, getAlertsApi() + " status: " + status);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProgressView.setVisibility(View.GONE);
                        JSONArray alerts = new JSONArray();
                        try {
                            // An empty store gives an empty array, and text that does not parse as
                            // a JSON array also leaves it empty after the stack trace, so on
                            // success either case ends at "No alerts found!".
                            if (!userLocalStore.getJsonStringAlerts().isEmpty()) {
                                alerts = new JSONArray(userLocalStore.getJsonStringAlerts());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A failed status shows the server's message and keeps any adapter already
                        // set; a success with no alerts only toasts and does not clear the list.
                        if (status != Constants.API_SUCCESS) {
                            Toast.makeText(getApplicationContext(), userLocalStore.getLastApiMessage(), Toast.LENGTH_LONG).show();
                        } else if (alerts.length() == 0) {
                            Toast.makeText(getApplicationContext(), "No alerts found!", Toast.LENGTH_LONG).show();
                        } else {
                            mRecyclerView.setAdapter(new AlertsAdapter(alerts));
                        }
                    }
                });
            }
        }).createNetworkRequestCallbackActions();
        // Completion arrives later through the wrapped callback, not when this call returns.
        NetworkRequest.get(url, new MyUrlRequestCallback(onFinishRequest), userLocalStore);
    }

    /** Posts the body to the endpoint and shows the server's message; the view hides when done. */
    private void postAlert(String api, JSONObject body, final View progress) {
        // A null view skips both the show and the hide, so a caller may pass no progress view.
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
        String url = Constants.BASE_URL + api;
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<Integer>(userLocalStore, url, TAG, new CallBack<Integer>() {
            @Override
            public void done(Integer status) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progress != null) {
                            progress.setVisibility(View.GONE);
                        }
                        // The same toast shows on success and on failure, with whatever message
                        // the store last kept.
                        Toast.makeText(getApplicationContext(), userLocalStore.getLastApiMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }
        }).createNetworkRequestCallbackActions();
        // The body goes as its JSON text; the list is not reloaded afterwards.
        NetworkRequest.post(url, body.toString(), new MyUrlRequestCallback(onFinishRequest), userLocalStore);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.alerts_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_test_notification) {
            JSONObject body = new JSONObject();
            try {
                body.put("imei", imei);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posts only the imei, with the activity-wide progress view showing while it runs.
            postAlert(Constants.TEST_NOTIFICATION, body, mProgressView);
        }
        // The test item is not reported as consumed here; the superclass result is returned for
        // every item.
        return super.onOptionsItemSelected(item);
    }

    /** One card_alert_item per alert of the stored list. */
    class AlertsAdapter extends RecyclerView.Adapter<AlertsAdapter.ViewHolder> {
        /**
         * The switch and Save handlers edit these same JSONObjects, so a card bound again shows
         * the last toggled or saved values.
         */
        private final JSONArray alerts;

        AlertsAdapter(JSONArray alerts) {
            this.alerts = alerts;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_alert_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            final JSONObject alert = alerts.optJSONObject(position);
            holder.tv_shortName.setText(alert.optString("shortName"));
            holder.tv_SubTitle.setText(alert.optString("subTitle"));
            holder.tv_dataValueLabel.setText(alert.optString("dataValueLabel"));
            holder.tv_dataValue.setText(alert.optString("dataValue"));
            holder.tv_timestart1.setText(alert.optString("timestart1"));
            holder.tv_timeend1.setText(alert.optString("timeend1"));
            holder.tv_timestart2.setText(alert.optString("timestart2"));
            holder.tv_timeend2.setText(alert.optString("timeend2"));
            String days = alert.optString("days");
            for (int i = 0; i < holder.days.length; i++) {
                // Character i marks day i, Sunday first, as in ViewHolder.days; for example
                // "0111110" checks Monday to Friday, and a short or missing string leaves the
                // later days unchecked.
                holder.days[i].setChecked(i < days.length() && days.charAt(i) == '1');
            }
            for (int i = 0; i < holder.channels.length; i++) {
                // A channel is checked only when its key holds 1; a missing key reads as 0.
                holder.channels[i].setChecked(alert.optInt(CHANNELS[i]) == 1);
            }
            holder.tv_mobile.setText(alert.optString("mobiles"));
            holder.tv_emails.setText(alert.optString("emails"));

            // The old listener is removed before setChecked, otherwise binding a recycled card
            // would fire it and post an enable or disable request for this alert without a user
            // tap.
            holder.is_active.setOnCheckedChangeListener(null);
            holder.is_active.setChecked(alert.optInt("is_active") == 1);
            holder.is_active.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    JSONObject body = new JSONObject();
                    try {
                        // The held alert changes before the post and whatever the server answers,
                        // so scrolling away and back keeps the switch where the user left it.
                        alert.put("is_active", isChecked ? 1 : 0);
                        body.put("id", alert.optString("id"));
                        body.put("imei", imei);
                        // The request sends is_active as the text "1" or "0", while the held alert
                        // keeps the number.
                        body.put("is_active", isChecked ? "1" : "0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    postAlert(Constants.POST_ENABLE_DISABLE_ALERT_API, body, holder.card_progress_bar);
                }
            });
            holder.btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject body = new JSONObject();
                    try {
                        // One character per day box in ViewHolder.days order, the reverse of the
                        // parse in onBindViewHolder; with all seven checked it gives "1111111".
                        StringBuilder days = new StringBuilder();
                        for (CheckBox day : holder.days) {
                            days.append(day.isChecked() ? "1" : "0");
                        }
                        // is_active is not part of this body; only the switch sends it.
                        body.put("id", alert.optString("id"));
                        body.put("imei", imei);
                        body.put("dataValue", holder.tv_dataValue.getText().toString());
                        body.put("timestart1", holder.tv_timestart1.getText().toString());
                        body.put("timeend1", holder.tv_timeend1.getText().toString());
                        body.put("timestart2", holder.tv_timestart2.getText().toString());
                        body.put("timeend2", holder.tv_timeend2.getText().toString());
                        body.put("days", days.toString());
                        for (int i = 0; i < holder.channels.length; i++) {
                            // Channels go as the numbers 1 or 0 under the keys in CHANNELS.
                            body.put(CHANNELS[i], holder.channels[i].isChecked() ? 1 : 0);
                        }
                        body.put("mobiles", holder.tv_mobile.getText().toString());
                        body.put("emails", holder.tv_emails.getText().toString());
                        // The card keeps what was saved when it is bound again.
                        for (java.util.Iterator<String> keys = body.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            alert.put(key, body.get(key));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only this card's progress bar shows while its alert saves.
                    postAlert(Constants.POST_SAVE_ALERT_API, body, holder.card_progress_bar);
                }
            });
        }

        @Override
        public int getItemCount() {
            return alerts.length();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_shortName, tv_SubTitle, tv_dataValueLabel;
            EditText tv_dataValue, tv_timestart1, tv_timeend1, tv_timestart2, tv_timeend2, tv_mobile, tv_emails;
            Switch is_active;
            CheckBox[] days, channels;
            View btn_save, card_progress_bar;

            ViewHolder(View view) {
                super(view);
                tv_shortName = view.findViewById(R.id.tv_shortName);
                tv_SubTitle = view.findViewById(R.id.tv_SubTitle);
                tv_dataValueLabel = view.findViewById(R.id.tv_dataValueLabel);
                tv_dataValue = view.findViewById(R.id.tv_dataValue);
                tv_timestart1 = view.findViewById(R.id.tv_timestart1);
                tv_timeend1 = view.findViewById(R.id.tv_timeend1);
                tv_timestart2 = view.findViewById(R.id.tv_timestart2);
                tv_timeend2 = view.findViewById(R.id.tv_timeend2);
                tv_mobile = view.findViewById(R.id.tv_mobile);
                tv_emails = view.findViewById(R.id.tv_emails);
                is_active = view.findViewById(R.id.is_active);
                // Sunday to Saturday; the days string in the alert and in the Save body is indexed
                // by this order.
                days = new CheckBox[]{view.findViewById(R.id.chk_sun), view.findViewById(R.id.chk_mon), view.findViewById(R.id.chk_tue),
                        view.findViewById(R.id.chk_wed), view.findViewById(R.id.chk_thu), view.findViewById(R.id.chk_fri), view.findViewById(R.id.chk_sat)};
                // Must keep the order of CHANNELS, which gives each box its key.
                channels = new CheckBox[]{view.findViewById(R.id.chk_sms), view.findViewById(R.id.chk_email), view.findViewById(R.id.chk_call),
                        view.findViewById(R.id.chk_push), view.findViewById(R.id.chk_siren)};
                btn_save = view.findViewById(R.id.btn_save);
                card_progress_bar = view.findViewById(R.id.card_progress_bar);
            }
        }
    }

    /** The alert keys of the notify-by checkboxes, in ViewHolder.channels order. */
    private static final String[] CHANNELS = {"sms", "email", "call", "push", "siren"};
}
