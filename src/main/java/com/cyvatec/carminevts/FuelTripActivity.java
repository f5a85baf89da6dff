/*
 * Screen where a user enters a fuel amount and a comment to start a fuel trip for the vehicle
 * passed in the launching intent. Pressing Save checks both fields and connectivity. It then
 * builds a JSON body from the stored user's credentials, the entered text and the vehicle's last
 * position, speed and odometer, and posts it through ApiRepository, MyUrlRequestCallback and
 * NetworkRequest. The response status comes back through a CallBack: on success the screen closes
 * and returns to the dashboard, otherwise an error toast appears. onCallEnd builds the matching
 * end request, of type "1", which carries the end values instead of the start ones.
 */
package com.cyvatec.carminevts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvatec.carminevts.models.ApiResponse;
import com.cyvatec.carminevts.models.Device;

import org.json.JSONObject;

public class FuelTripActivity extends AppCompatActivity {

    private static final String TAG = "FuelTripActivity";

    /**
     * Vehicle whose last position, speed and odometer fill both payloads. It stays null when the
     * intent has no "object" extra; building either payload then throws inside the try, and
     * nothing is sent.
     */
    private Device device;
    private EditText edit_Fuel, edit_Comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuel_trip);
        setTitle("Fuel Trip");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("object")) {
            device = (Device) intent.getSerializableExtra("object");
        }
        // init must run after setContentView, because findViewById only finds views in the
        // inflated layout.
        init();
    }

    private void init() {
        edit_Fuel = findViewById(R.id.edit_Fuel);
        edit_Comment = findViewById(R.id.edit_Comment);
        Button btn_Save = findViewById(R.id.btn_Save);
        btn_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallApi();
            }
        });
    }

    /**
     * Checks run in order: empty fuel, then empty comment, then no network. The first failing
     * check shows its toast and stops. TextUtils.isEmpty treats a string of only spaces as filled,
     * so " " passes both field checks.
     */
    private void onCallApi() {
        if (TextUtils.isEmpty(edit_Fuel.getText().toString())) {
            Toast.makeText(this, "Please Enter Fuel", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edit_Comment.getText().toString())) {
            Toast.makeText(this, "Please Enter Comment", Toast.LENGTH_SHORT).show();
        } else if (Utils.isNetworkAvailable(FuelTripActivity.this)) {
            try {
                // Seconds since the epoch, because integer division drops the milliseconds; for
                // example, 12345 ms becomes 12.
                Long tsLong = System.currentTimeMillis() / 1000;
                UserLocalStore userLocalStore = new UserLocalStore(this);
                JSONObject json = new JSONObject();
                // Each request authenticates with the email, id and password token of the user
                // held in UserLocalStore.
                json.put("email", userLocalStore.getLoggedInUser().getEmail());
                json.put("account_id", userLocalStore.getLoggedInUser().getId());
                json.put("password_token", userLocalStore.getLoggedInUser().getPassword());
                json.put("fuel", edit_Fuel.getText().toString());
                json.put("comment", edit_Comment.getText().toString());
                json.put("imei", device.getImei());
                // Start fields take the device's last reported position. The end fields below are
                // sent as "0" here and carry real values only in the type "1" request built by
                // onCallEnd.
                json.put("startLat", device.getLastLat());
                json.put("startLng", device.getLastLng());
                json.put("endLat", "0");
                json.put("endLng", "0");
                json.put("speed", device.getSpeed());
                json.put("timestamp", tsLong);
                // todaysODO and startOdometer both carry the same current odometer reading.
                json.put("todaysODO", device.getOdometer());
                json.put("startOdometer", device.getOdometer());
                json.put("endOdometer", "0");
                json.put("type", "0");
                // ApiRepository turns the store, URL, tag and callback into an OnFinishRequest.
                // MyUrlRequestCallback wraps that listener, and NetworkRequest.post sends the JSON
                // body to the same URL.
                MyUrlRequestCallback.OnFinishRequest listener = new ApiRepository(
                        userLocalStore,
                        "https://fleet-tracker.example/app_api/api/auth/fuelTrip",
                        "FuelTripActivity",
                        new CallBack<ApiResponse<String>>() {
                            @Override
                            public void done(final ApiResponse<String> returnApi) {
                                Log.d(TAG, "Fuel Trip response " + returnApi.getStatus());
                                // UI work is posted with runOnUiThread, so the toast, finish and
                                // navigation run on the main thread whatever thread calls done.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                if (returnApi.getStatus() == Constants.API_SUCCESS) {
                                    Toast.makeText(FuelTripActivity.this, "Fuel Trip Started", Toast.LENGTH_SHORT).show();
                                    // finish removes this screen. FLAG_ACTIVITY_CLEAR_TOP then
                                    // clears any activities stacked above an existing
                                    // DashboardActivity, so the user lands back on it.
                                    FuelTripActivity.this.finish();
                                    Intent intent = new Intent(FuelTripActivity.this, DashboardActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);

                                } else {
                                    Toast.makeText(FuelTripActivity.this, "Error to Save", Toast.LENGTH_SHORT).show();
                                }
                                    }
                                });
                            }
                        }).createNetworkRequestCallbackActions();
                MyUrlRequestCallback callback = new MyUrlRequestCallback(listener);
                NetworkRequest.post("https://fleet-tracker.example/app_api/api/auth/fuelTrip", json.toString(), callback, userLocalStore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(FuelTripActivity.this, "Please Check Internet ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the end-of-trip request with the same credentials, the device's current position and
     * odometer as end values, type "1" and a fixed tripId. Unlike onCallApi it reads no input
     * fields. On success it only finishes, and on failure it shows the same error toast.
     */
    private void onCallEnd() {
        if (Utils.isNetworkAvailable(FuelTripActivity.this)) {
            try {
                Long tsLong = System.currentTimeMillis() / 1000;
                UserLocalStore userLocalStore = new UserLocalStore(this);
                JSONObject json = new JSONObject();
                json.put("email", userLocalStore.getLoggedInUser().getEmail());
                json.put("account_id", userLocalStore.getLoggedInUser().getId());
                json.put("password_token", userLocalStore.getLoggedInUser().getPassword());
                json.put("imei", device.getImei());
                json.put("endLat", device.getLastLat());
                json.put("endLng", device.getLastLng());
                json.put("timestamp", tsLong);
                json.put("endOdometer", device.getOdometer());
                json.put("type", "1");
                json.put("tripId", "5_0358735075789445");
                MyUrlRequestCallback.OnFinishRequest listener = new ApiRepository(
                        userLocalStore,
                        "https://fleet-tracker.example/app_api/api/auth/fuelTrip",
                        "FuelTripActivity",
                        new CallBack<ApiResponse<String>>() {
                            @Override
                            public void done(final ApiResponse<String> returnApi) {
                                Log.d(TAG, "Fuel Trip response " + returnApi.getStatus());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                if (returnApi.getStatus() == Constants.API_SUCCESS) {
                                    FuelTripActivity.this.finish();
                                } else {
                                    Toast.makeText(FuelTripActivity.this, "Error to Save", Toast.LENGTH_SHORT).show();
                                }
                                    }
                                });
                            }
                        }).createNetworkRequestCallbackActions();
                MyUrlRequestCallback callback = new MyUrlRequestCallback(listener);
                NetworkRequest.post("https://fleet-tracker.example/app_api/api/auth/fuelTrip", json.toString(), callback, userLocalStore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(FuelTripActivity.this, "Please Check Internet ", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation just closes this screen, and returning true marks the event as handled.
        finish();
        return true;
    }

}
