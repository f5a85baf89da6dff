package com.cyvatec.carminevts;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cyvatec.carminevts.models.Device;

/**
 * Hosts one vehicle's maintenance alerts, or its engine start/stop screen when started with
 * "From" = true, in R.id.content_frame; the vehicle comes as the "device" extra.
 */
public class MaintenanceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance);

        Device device = (Device) getIntent().getSerializableExtra("device");
        Fragment fragment = getIntent().getBooleanExtra("From", false)
                ? new StartStopFragment() : new MaintenanceAlertsFragment();
        Bundle args = new Bundle();
        if (device != null) {
            args.putString("imei", device.getImei());
            args.putString("vehicleName", device.getVehicleName());
            args.putLong("featuresAllowed", device.getFeaturesAllowed());
        }
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.content_frame, fragment).commit();
    }
}
