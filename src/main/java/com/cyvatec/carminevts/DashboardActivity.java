/*
 * Shows the logged-in user and the fleet's vehicle counts by status, and opens the other screens.
 * onCreate fills the counts from the store at once and then calls refreshDevices, which fetches
 * device locations. When that request ends, the UI thread records the hit time on success or
 * toasts the server's message, and redraws the counts from the store either way. One click handler
 * routes the clickable views and the more popup routes its own items; a status card opens the
 * vehicle list with its index. Logout calls the logout endpoint and then clears the store and
 * restarts at login.
 */
package com.cyvatec.carminevts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen: the user, the fleet's status counts from the devices request, a refresh, and the
 * way to every other screen.
 */
public class DashboardActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "DashboardActivity";
    /**
     * The status cards in the order of the box indexes in Constants (TOTAL_COUNT_BOX = 0 ...
     * IN_ACTIVE_COUNT_BOX = 5); the vehicle list takes the index as its status.
     */
    private static final int[] STATUS_CARDS = {R.id.card_all_vehicles, R.id.card_moving, R.id.card_idle,
            R.id.card_waiting, R.id.card_nogps, R.id.card_offline};
    private Context mContext;
    private UserLocalStore userLocalStore;
    private ProgressBar progressBar;
    private TextView tv_Total, tvAllVehicles, tvMoving, tvIdle, tvWaiting, tvNoGPS, tvOffline, refresh_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_two);
        mContext = this;
        userLocalStore = new UserLocalStore(mContext);
        progressBar = findViewById(R.id.dashboard_progress);
        tv_Total = findViewById(R.id.tv_Total);
        tvAllVehicles = findViewById(R.id.tvAllVehicles);
        tvMoving = findViewById(R.id.tvMoving);
        tvIdle = findViewById(R.id.tvIdle);
        tvWaiting = findViewById(R.id.tvWaiting);
        tvNoGPS = findViewById(R.id.tvNoGPS);
        tvOffline = findViewById(R.id.tvOffline);
        refresh_time = findViewById(R.id.refresh_time);

        // Without a stored user the name and email views keep their layout text.
        User user = userLocalStore.getLoggedInUser();
        if (user != null) {
            ((TextView) findViewById(R.id.name)).setText(user.getDisplayName());
            ((TextView) findViewById(R.id.tv_userEmail)).setText(user.getEmail());
        }
        int[] clickable = {R.id.img_Refresh, R.id.img_more, R.id.ll_Profile, R.id.text_Profile, R.id.text_GroupMap,
                R.id.img_notification};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.text_GroupReport).setOnClickListener(this);
        findViewById(R.id.text_Renewals).setOnClickListener(this);
        // All status cards share this handler; onClick tells them apart by id.
        for (int id : STATUS_CARDS) {
            findViewById(id).setOnClickListener(this);
        }
        // Stored counts show first so the screen is filled while the request runs.
        showCounts();
        refreshDevices();
    }

    private void showCounts() {
        tv_Total.setText(String.valueOf(userLocalStore.getTotalVehicleCount()));
        // Both views show the same total.
        tvAllVehicles.setText(String.valueOf(userLocalStore.getTotalVehicleCount()));
        tvMoving.setText(String.valueOf(userLocalStore.getMovingVehicleCount()));
        tvIdle.setText(String.valueOf(userLocalStore.getIdleVehicleCount()));
        tvWaiting.setText(String.valueOf(userLocalStore.getWaitingVehicleCount()));
        tvNoGPS.setText(String.valueOf(userLocalStore.getNoGpsVehicleCount()));
        tvOffline.setText(String.valueOf(userLocalStore.getInActiveVehicleCount()));
        long lastHit = userLocalStore.getLastApiHitTime();
        // A value of 0 or below means no refresh has succeeded yet, so the layout's text stays.
        if (lastHit > 0) {
            refresh_time.setText(getString(R.string.last_refresh, Utils.getDateTime(lastHit)));
        }
    }

    private void refreshDevices() {
        progressBar.setVisibility(View.VISIBLE);
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<Integer>(userLocalStore, Constants.BASE_URL + Constants.GET_DEVICE_LOCATIONS_API, TAG, new CallBack<Integer>() {
            @Override
            public void done(Integer status) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        if (status == Constants.API_SUCCESS) {
                            // Stored in seconds, so lastHit in showCounts is in seconds too;
                            // integer division turns 5,500 ms into 5.
                            userLocalStore.setLastApiHitTime(System.currentTimeMillis() / 1000);
                        } else {
                            Toast.makeText(mContext, userLocalStore.getLastApiMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Runs on success and failure alike, reading whatever counts the store
                        // holds now.
                        showCounts();
                    }
                });
            }
        }).createNetworkRequestCallbackActions();
        NetworkRequest.get(Constants.BASE_URL + Constants.GET_DEVICE_LOCATIONS_API, new MyUrlRequestCallback(onFinishRequest), userLocalStore);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_Refresh) {
            refreshDevices();
        } else if (id == R.id.text_GroupReport) {
            startActivity(new Intent(mContext, GroupReportActivity.class));
        } else if (id == R.id.img_more) {
            PopupMenu popupMenu = new PopupMenu(mContext, view);
            popupMenu.getMenuInflater().inflate(R.menu.dashboard_more_menu, popupMenu.getMenu());
            // Items are routed by onMoreMenuItem below.
            popupMenu.setOnMenuItemClickListener(this::onMoreMenuItem);
            popupMenu.show();
        } else if (id == R.id.text_GroupMap) {
            startActivity(new Intent(mContext, GroupMapActivity.class));
        } else if (id == R.id.text_Renewals) {
            startActivity(new Intent(mContext, RenewalActivity.class));
        } else if (id == R.id.ll_Profile || id == R.id.text_Profile) {
            startActivity(new Intent(mContext, MyPreferencesActivity.class));
        } else if (id == R.id.img_notification) {
            startActivity(new Intent(mContext, NotificationsActivity.class));
        }
        // Runs after the if-chain for every click; only a status card id matches, and its position
        // goes as the "status" extra, so card_idle gives 2.
        for (int box = 0; box < STATUS_CARDS.length; box++) {
            if (id == STATUS_CARDS[box]) {
                startActivity(new Intent(mContext, VehicleActivity.class).putExtra("status", box));
            }
        }
    }

    private boolean onMoreMenuItem(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_about_us) {
            startActivity(new Intent(mContext, AboutUsActivity.class));
        } else if (id == R.id.action_notification_settings) {
            startActivity(new Intent(mContext, NotificationSettingsActivity.class));
        } else if (id == R.id.action_support_tickets) {
            startActivity(new Intent(mContext, SupportTicketsActivity.class));
        } else if (id == R.id.action_tracking_url) {
            startActivity(new Intent(mContext, TrakingUrlActivity.class));
        } else if (id == R.id.action_cart) {
            startActivity(new Intent(mContext, CartOrders.class));
        } else if (id == R.id.action_drivers) {
            startActivity(new Intent(mContext, DriverActivity.class));
        } else if (id == R.id.action_logout) {
            logout();
        }
        // Every item counts as handled, including ones with no branch.
        return true;
    }

    /**
     * The session is cleared whatever the server answers.
     */
    private void logout() {
        progressBar.setVisibility(View.VISIBLE);
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<Object>(userLocalStore, Constants.BASE_URL + Constants.GET_LOGOUT_API, TAG, new CallBack<Object>() {
            @Override
            public void done(Object status) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing is cleared until the request ends and this runnable reaches the
                        // UI thread.
                        userLocalStore.clearData();
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK drops this screen and any others in the task,
                        // so Back cannot return into the cleared session.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }).createNetworkRequestCallbackActions();
        NetworkRequest.get(Constants.BASE_URL + Constants.GET_LOGOUT_API, new MyUrlRequestCallback(onFinishRequest), userLocalStore);
    }
}
