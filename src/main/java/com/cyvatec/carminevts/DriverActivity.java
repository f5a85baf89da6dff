/*
 * Lists the user's vehicles as driver cards. onCreate only sets up the list. onResume shows the
 * progress view and sends the device-locations request. When it ends, the UI thread records the
 * hit time on success or toasts the server's message. It then calls loadDeviceJSON, which parses
 * the stored devices with Gson into a new DriverAdapter.
 */
package com.cyvatec.carminevts;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.Device;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Drivers screen: one DriverAdapter card per vehicle from the devices request, reloaded each time
 * the screen shows (e.g. back from EditDriverActivity).
 */
public class DriverActivity extends AppCompatActivity {
    private static final String TAG = "DriverActivity";
    private UserLocalStore userLocalStore;
    private RecyclerView mRecyclerView;
    private View mProgressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver);
        userLocalStore = new UserLocalStore(this);
        mProgressView = findViewById(R.id.api_progress);
        mRecyclerView = findViewById(R.id.driver_card_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        // Runs on first show and on every return, so each one sends a new request.
        super.onResume();
        mProgressView.setVisibility(View.VISIBLE);
        MyUrlRequestCallback.OnFinishRequest deviceApiRequest = new ApiRepository<Integer>(userLocalStore, Constants.BASE_URL + Constants.GET_DEVICE_LOCATIONS_API, TAG,
                new CallBack<Integer>() {
                    @Override
                    public void done(Integer status) {
                        Log.d(TAG, "DeviceApiRequest HitStatus:" + status);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mProgressView.setVisibility(View.GONE);
                                if (status == Constants.API_SUCCESS) {
                                    // Seconds, as the dashboard reads it.
                                    userLocalStore.setLastApiHitTime(System.currentTimeMillis() / 1000);
                                } else {
                                    Toast.makeText(DriverActivity.this, userLocalStore.getLastApiMessage(), Toast.LENGTH_LONG).show();
                                }
                                // Called on failure too, so the devices already stored still show.
                                loadDeviceJSON();
                            }
                        });
                    }
                }).createNetworkRequestCallbackActions();
        NetworkRequest.get(Constants.BASE_URL + Constants.GET_DEVICE_LOCATIONS_API, new MyUrlRequestCallback(deviceApiRequest), userLocalStore);
    }

    /** Shows the stored devices, one driver card each. */
    public void loadDeviceJSON() {
        // Gson gives null for an empty string; below, that case becomes an empty list.
        List<Device> devices = new Gson().fromJson(userLocalStore.getJsonStringDevices(), new TypeToken<List<Device>>() {
        }.getType());
        // The adapter gets its own copy of the list.
        mRecyclerView.setAdapter(new DriverAdapter(this, devices == null ? new ArrayList<>() : new ArrayList<>(devices)));
    }
}
