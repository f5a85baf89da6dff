/*
 * Shows a form for adding or editing the driver of a vehicle and posts it to the server. onCreate
 * reads the mode flag and vehicle data from the launching intent, fills the fields in edit mode,
 * and wires up the save button and the expiry field. Save builds a JSON body from the current
 * field text and posts it. On a success status, callDeviceDataSync fetches the device list again.
 * The expiry field accepts no typing and is filled only by showDatePicker, which writes a
 * yyyy-MM-dd string.
 */
package com.cyvatec.carminevts;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class EditDriverActivity extends AppCompatActivity {

    private static final String TAG = "Edit_Driver_Activity";
    UserLocalStore userLocalStore = null;

    TextView tv_vehicleName;
    EditText et_driverName, et_driverMobile, et_driverType, et_driverNumber, et_driverExpiry;
    /**
     * dateStr holds the last date picked in the dialog; the other strings are filled from intent
     * extras in edit mode.
     */
    String vehicleName, imei, driverName, driverMobile, driverType, driverLicenseNumber, dateStr = "";
    /**
     * License expiry in seconds since the epoch, as passed in the intent; 0 means none was given.
     */
    long driverlicenseExpiry;
    /**
     * addOrEditFlag is 1 for add; driver_id stays 0 in add mode because only edit mode reads it.
     */
    int addOrEditFlag, driver_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_driver);
        userLocalStore = new UserLocalStore(this);

        // A missing extra reads as 0, so edit mode is the default.
        addOrEditFlag = getIntent().getIntExtra("add", 0);

        imei = getIntent().getStringExtra("imei");
        vehicleName = getIntent().getStringExtra("vehicleName");

        if (addOrEditFlag == 1) {
            setTitle(getResources().getString(R.string.popup_menu_add_driver));
        } else {
            setTitle(getResources().getString(R.string.popup_menu_edit_driver));

            // Only edit mode reads the driver extras; in add mode they stay null and the expiry
            // stays 0.
            driver_id = getIntent().getIntExtra("driver_id", 0);
            driverName = getIntent().getStringExtra("driverName");
            driverMobile = getIntent().getStringExtra("driverMobile");
            driverType = getIntent().getStringExtra("driverType");
            driverLicenseNumber = getIntent().getStringExtra("driverLicenseNumber");
            driverlicenseExpiry = getIntent().getLongExtra("driverLicenseExpiry", 0);
        }
        tv_vehicleName = findViewById(R.id.vehicleName);
        et_driverName = findViewById(R.id.name);
        et_driverMobile = findViewById(R.id.mobile);
        et_driverType = findViewById(R.id.licenseType);
        et_driverNumber = findViewById(R.id.licenseNumber);
        et_driverExpiry = findViewById(R.id.licenseExpiry);

        // Removing the key listener stops keyboard input, so the expiry can only be set through
        // the date picker opened by the click listener below.
        et_driverExpiry.setKeyListener(null);

        if (addOrEditFlag == 0) {
            tv_vehicleName.setText(vehicleName);
            et_driverName.setText(driverName);
            et_driverMobile.setText(driverMobile);
            et_driverNumber.setText(driverLicenseNumber);

            Calendar cal = Calendar.getInstance();
            // The stored expiry is in seconds, so it is scaled to milliseconds for Calendar; for
            // example, 1,000 seconds becomes 1,000,000 ms.
            cal.setTimeInMillis(driverlicenseExpiry * 1000);
            String date = DateFormat.format("yyyy-MM-dd", cal).toString();

            et_driverExpiry.setText(date);

            et_driverType.setText(driverType);

        }
        // This runs after the fill-in above, so a zero expiry shows an empty field instead of the
        // epoch date formatted there. A zero expiry happens in add mode, or in edit mode when no
        // expiry was passed.
        if (driverlicenseExpiry == 0) {
            et_driverExpiry.setText("");
        }


        Button saveBtn = findViewById(R.id.save);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, no request is built; only a toast is shown.
                if (Utils.isNetworkAvailable(EditDriverActivity.this)) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // The id is sent as text, so in add mode the server receives "0".
                        jsonObject.put("driver_id", String.valueOf(driver_id));
                        jsonObject.put("imei", imei);
                        jsonObject.put("displayName", et_driverName.getText().toString());
                        jsonObject.put("mobile", et_driverMobile.getText().toString());
                        jsonObject.put("licenseType", et_driverType.getText().toString());
                        jsonObject.put("licenseNumber", et_driverNumber.getText().toString());
                        // Sent exactly as the field text, so the value is either yyyy-MM-dd or an
                        // empty string.
                        jsonObject.put("licenseExpire", et_driverExpiry.getText().toString());
                        jsonObject.put("address", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The callback receives only a status code. The message it shows is read from
                    // userLocalStore's last API message, and that message is cleared after display
                    // so it is not shown again later.
                    MyUrlRequestCallback.OnFinishRequest addEditDriverRequest = new ApiRepository<>(userLocalStore, "https://fleet-portal.example/app_api/api/auth/addEditDriver", TAG,
                            new CallBack<Integer>() {
                                @Override
                                public void done(final Integer status) {
                                    Log.d(TAG, "POST_ADD_OR_EDIT_DRIVER_API HitStatus:" + status);
                                    // The toasts and the follow-up sync are posted to the UI
                                    // thread, so they run there whatever thread done is called on.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (status == Constants.API_SUCCESS) {
                                                Toast.makeText(EditDriverActivity.this, userLocalStore.getLastApiMessage(), Toast.LENGTH_LONG).show();
                                                userLocalStore.setLastApiMessage("");
                                                // On success the activity stays open and refreshes
                                                // the stored device list.
                                                callDeviceDataSync();
                                            } else {
                                                Toast.makeText(EditDriverActivity.this, userLocalStore.getLastApiMessage(), Toast.LENGTH_LONG).show();
                                                userLocalStore.setLastApiMessage("");
                                            }
                                        }
                                    });
                                }
                            }).createNetworkRequestCallbackActions();

                    MyUrlRequestCallback urlRequestCallback = new MyUrlRequestCallback(addEditDriverRequest);
                    NetworkRequest.post("https://fleet-portal.example/app_api/api/auth/addEditDriver", jsonObject.toString(),
                            urlRequestCallback, userLocalStore);
                } else {
                    Toast.makeText(EditDriverActivity.this, "No internet connection!", Toast.LENGTH_LONG).show();
                }
            }
        });

        et_driverExpiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is non-blocking; the field is set in onDateSet, so a cancel keeps it.
                showDatePicker();
            }
        });

    }

    /**
     * Opens a date dialog that starts at the current date rather than at the existing expiry; only
     * a confirmed pick changes the field.
     */
    public void showDatePicker() {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        c.get(Calendar.HOUR_OF_DAY);
        c.get(Calendar.MINUTE);

        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int month, int day) {
                        // set day of month, month and year value in the edit text
                        month = month + 1;

                        // Months arrive zero-based and are shifted up first. Any part below 10
                        // gets a leading zero, so picker month index 2 and day 5 become "-03-05".
                        if (year < 10)
                            dateStr = "0" + year;
                        else
                            dateStr = "" + year;
                        if (month < 10)
                            dateStr += "-0" + month;
                        else
                            dateStr += "-" + month;
                        if (day < 10)
                            dateStr += "-0" + day;
                        else
                            dateStr += "-" + day;

                        // dateStr is a field, so the last picked value stays there after the
                        // dialog closes.
                        et_driverExpiry.setText(dateStr);

                    }
                }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Fetches the device list after a successful driver save. The status is only logged, and the
     * last API hit time is recorded in seconds whether or not the call succeeded.
     */
    private void callDeviceDataSync() {
        MyUrlRequestCallback.OnFinishRequest deviceApiRequest = new ApiRepository<>(userLocalStore, "https://fleet-portal.example/app_api/api/auth/devices", TAG,
                new CallBack<Integer>() {
                    @Override
                    public void done(Integer status) {
                        Log.d(TAG, "DeviceApiRequest HitStatus:" + status);
                        userLocalStore.setLastApiHitTime(System.currentTimeMillis()/1000);
                    }
                }).createNetworkRequestCallbackActions();
        MyUrlRequestCallback urlRequestCallback = new MyUrlRequestCallback(deviceApiRequest);
        NetworkRequest.get("https://fleet-portal.example/app_api/api/auth/devices", urlRequestCallback, userLocalStore);
    }
}
