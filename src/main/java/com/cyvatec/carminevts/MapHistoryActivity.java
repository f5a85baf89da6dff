/*
 * Opens the history tracking screen for one vehicle. It copies the vehicle name and imei from the
 * launching intent into HistoryTrackingFragment's arguments and adds the trip start and end times
 * when the intent came from a trip summary. It also looks up the vehicle's feature flags in the
 * device list saved in UserLocalStore.
 */
package com.cyvatec.carminevts;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.cyvatec.carminevts.models.Device;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MapHistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_history);

        UserLocalStore userLocalStore = new UserLocalStore(this);
        String jsonDevicesStr = userLocalStore.getJsonStringDevices();
        Gson gson = new Gson();
        ArrayList<Device> listDevices = gson.fromJson(jsonDevicesStr, new TypeToken<List<Device>>(){}.getType());

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        HistoryTrackingFragment fragment=new HistoryTrackingFragment();
        Bundle args = new Bundle();
        String vehicleName = getIntent().getStringExtra("vehicleName");
        String imei = getIntent().getStringExtra("imei");
        // Only the presence of fromTripSummary is checked, not its value; the fragment receives
        // true either way.
        if (getIntent().hasExtra("fromTripSummary")) {
            String startTime = getIntent().getStringExtra("startTime");
            String endTime = getIntent().getStringExtra("endTime");
            args.putBoolean("fromTripSummary", true);
            args.putString("startTime",startTime);
            args.putString("endTime",endTime);
            Log.d("TAG", "generateReportButton() 1 imei=" + imei +", start=" + startTime + ", end=" + endTime);
        }
        args.putString("imei",imei);
        args.putString("vehicleName", vehicleName);
        // Devices match on imei ignoring case, and a later match overwrites an earlier one. When
        // the list exists but no device matches, featuresAllowed is left out of the arguments
        // rather than set to 0, as it is for a missing list.
        if (listDevices != null) {
            for (int i = 0; i < listDevices.size(); i++) {
                Device device = listDevices.get(i);
                if (device.getImei().equalsIgnoreCase(imei)) {
                    args.putLong("featuresAllowed", device.getFeaturesAllowed());
                }
            }
        }else {
            args.putLong("featuresAllowed", 0);
        }
        fragment.setArguments(args);
        // The fragment is added without a back stack entry, so Back leaves the activity instead of
        // removing the fragment.
        fragmentTransaction.add(R.id.content_frame, fragment);
        fragmentTransaction.commit();
    }
}
