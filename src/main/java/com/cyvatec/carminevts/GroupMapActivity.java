/*
 * Places one marker per vehicle from the device list cached as JSON in UserLocalStore, titled with
 * the vehicle name and with its status as snippet, then moves the camera to a box enclosing every
 * marker. The list is read only in onMapReady, so it reflects what the store holds once the map is
 * available.
 */
package com.cyvatec.carminevts;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvatec.carminevts.models.Device;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Group map, opened from the dashboard: every vehicle of the stored device list as one marker
 * (name and status) on one map, with the camera fitted to all of them.
 */
public class GroupMapActivity extends AppCompatActivity implements OnMapReadyCallback {

    private UserLocalStore userLocalStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_map);
        setTitle(R.string.group_map_title);
        userLocalStore = new UserLocalStore(this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called back asynchronously once the map is ready; nothing is drawn before
        // that.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        ArrayList<Device> devices = new Gson().fromJson(userLocalStore.getJsonStringDevices(), new TypeToken<List<Device>>(){}.getType());
        // A missing or empty list returns early, since LatLngBounds.Builder.build() throws when no
        // point has been included.
        if (devices == null || devices.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Device device : devices) {
            LatLng position = new LatLng(device.getLat(), device.getLng());
            googleMap.addMarker(new MarkerOptions().position(position).title(device.getVehicleName()).snippet(device.getStatus()));
            builder.include(position);
        }
        Utils.navigateToBounds(builder.build(), googleMap, getResources().getDisplayMetrics().heightPixels, getResources().getDisplayMetrics().widthPixels);
    }
}
