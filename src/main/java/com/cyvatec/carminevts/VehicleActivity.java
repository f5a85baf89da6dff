/*
 * Shows the stored devices filtered by a dashboard status and, optionally, by a search query.
 * onCreate draws at once from the devices JSON already in UserLocalStore. onResume then requests
 * the device locations again, and on success records the hit time in epoch seconds and redraws
 * from the refreshed store. showDevices builds a new adapter each time and reapplies the saved
 * query, so the search survives a refresh. Text typed into the SearchView is saved in query and
 * passed to the adapter's filter.
 */
package com.cyvatec.carminevts;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.Device;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The vehicle list: the stored devices with the status chosen on the dashboard (extra "status",
 * a dashboard box index, which is also the devices' status_idx; the total box shows all),
 * searchable by name or address. The devices are fetched again each time the list shows.
 */
public class VehicleActivity extends AppCompatActivity {
    private static final String TAG = "VehicleActivity";
    private Context mContext;
    private UserLocalStore userLocalStore;
    private RecyclerView recyclerView;
    private View apiProgress;
    private VehicleAdapter adapter;
    /**
     * This is compared against each device's status_idx, except TOTAL_COUNT_BOX, which keeps every
     * device.
     */
    private int status;
    /**
     * An empty query means no search filter. It is kept across refreshes so showDevices can
     * reapply it.
     */
    private String query = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle);
        mContext = this;
        userLocalStore = new UserLocalStore(mContext);
        // The default of TOTAL_COUNT_BOX shows all devices when no status extra is given.
        status = getIntent().getIntExtra("status", Constants.TOTAL_COUNT_BOX);
        apiProgress = findViewById(R.id.api_progress);
        recyclerView = findViewById(R.id.card_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The list is drawn from the stored JSON before any request, then redrawn when onResume's
        // fetch succeeds.
        showDevices();
    }

    @Override
    protected void onResume() {
        super.onResume();
        apiProgress.setVisibility(View.VISIBLE);
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<Integer>(userLocalStore, Constants.BASE_URL + Constants.GET_DEVICE_LOCATIONS_API, TAG, new CallBack<Integer>() {
            @Override
            public void done(Integer status) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        apiProgress.setVisibility(View.GONE);
                        if (status == Constants.API_SUCCESS) {
                            // The time is stored in seconds: 1,700,000,000,123 ms divided by 1000
                            // gives 1,700,000,000.
                            userLocalStore.setLastApiHitTime(System.currentTimeMillis() / 1000);
                            showDevices();
                        } else {
                            // On failure the stored message is shown and the list keeps its
                            // previous rows.
                            Toast.makeText(mContext, userLocalStore.getLastApiMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }).createNetworkRequestCallbackActions();
        NetworkRequest.get(Constants.BASE_URL + Constants.GET_DEVICE_LOCATIONS_API, new MyUrlRequestCallback(onFinishRequest), userLocalStore);
    }

    private void showDevices() {
        Type type = new TypeToken<List<Device>>() {}.getType();
        List<Device> devices = new Gson().fromJson(userLocalStore.getJsonStringDevices(), type);
        ArrayList<Device> shown = new ArrayList<>();
        // Gson returns null when nothing usable is stored, and the list is then drawn empty.
        if (devices != null) {
            for (Device device : devices) {
                // With status 2, only devices whose status_idx is 2 are kept. With
                // TOTAL_COUNT_BOX, every device is kept.
                if (status == Constants.TOTAL_COUNT_BOX || device.getStatus_idx() == status) shown.add(device);
            }
        }
        adapter = new VehicleAdapter(mContext, shown);
        recyclerView.setAdapter(adapter);
        // The new adapter starts unfiltered, so a non-empty query is applied again here.
        if (!query.isEmpty()) adapter.getFilter().filter(query);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vehicle_list_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happens on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                query = text;
                // The adapter exists here because onCreate calls showDevices before the options
                // menu is created.
                adapter.getFilter().filter(text);
                return true;
            }
        });
        return true;
    }
}
