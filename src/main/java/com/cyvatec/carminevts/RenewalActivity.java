/*
 * Builds the renewal list from two chained GET requests. The device-locations request runs first,
 * and the cart-items request runs only when it finishes. When the cart reply arrives, the devices
 * JSON kept in UserLocalStore is parsed and passed to RenewalAdapter together with the IMEIs of
 * the cart items. The progress view is shown before the first request and hidden only after the
 * second, so it covers both. Each network callback posts its work with runOnUiThread before
 * touching views or starting the next step.
 */
package com.cyvatec.carminevts;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.ApiResponse;
import com.cyvatec.carminevts.models.CartItem;
import com.cyvatec.carminevts.models.Device;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Every vehicle with its service expiry; RenewalAdapter adds due ones to the cart and sends
 * renewal requests. The devices and the cart's IMEIs are loaded again after an add.
 */
public class RenewalActivity extends AppCompatActivity {
    /**
     * The tag is passed to ApiRepository for both requests.
     */
    private static final String TAG = "RenewalActivity";
    /**
     * Created in onCreate. It must exist before loadDeviceJSON runs, since both requests and the
     * devices JSON go through it.
     */
    UserLocalStore userLocalStore = null;
    private RecyclerView mRecyclerView;
    private View mProgressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renewal);
        setTitle(R.string.renewals_title);
        userLocalStore = new UserLocalStore(this);
        mProgressView = findViewById(R.id.api_progress);
        mRecyclerView = findViewById(R.id.renewal_card_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadDeviceJSON();
    }

    protected void loadDeviceJSON() {
        // Without a network the method returns before showing progress, leaving the list without
        // an adapter.
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No internet available!", Toast.LENGTH_LONG).show();
            return;
        }
        mProgressView.setVisibility(View.VISIBLE);
        // The devices request stores the devices JSON; the cart is read after it.
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<Integer>(userLocalStore, Constants.BASE_URL + Constants.GET_DEVICE_LOCATIONS_API, TAG, new CallBack<Integer>() {
            @Override
            public void done(Integer status) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadCartImeis();
                    }
                });
            }
        }).createNetworkRequestCallbackActions();
        // The URL given to NetworkRequest.get is the same one given to ApiRepository.
        // MyUrlRequestCallback wraps the finish actions that ApiRepository created.
        NetworkRequest.get(Constants.BASE_URL + Constants.GET_DEVICE_LOCATIONS_API, new MyUrlRequestCallback(onFinishRequest), userLocalStore);
    }

    private void loadCartImeis() {
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<ApiResponse<List<CartItem>>>(userLocalStore, Constants.BASE_URL + Constants.GET_LIST_OF_CART_ITEMS, TAG, new CallBack<ApiResponse<List<CartItem>>>() {
            @Override
            public void done(final ApiResponse<List<CartItem>> apiResponse) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Progress is hidden here rather than after the first request, so it stays
                        // up across both calls.
                        mProgressView.setVisibility(View.GONE);
                        // This collects the IMEI of each cart item in reply order, so
                        // RenewalAdapter can tell which devices are already in the cart.
                        List<String> imeis = new ArrayList<>();
                        for (CartItem cartItem : apiResponse.getData()) {
                            imeis.add(cartItem.getImei());
                        }
                        // The devices come from the JSON stored by the first request, not from
                        // this reply. The anonymous TypeToken keeps the generic list type for
                        // Gson.
                        ArrayList<Device> devices = new Gson().fromJson(userLocalStore.getJsonStringDevices(),
                                new TypeToken<ArrayList<Device>>() {
                                }.getType());
                        // Each load creates a new adapter, so the whole list is redrawn from the
                        // fresh devices and IMEIs.
                        mRecyclerView.setAdapter(new RenewalAdapter(RenewalActivity.this, devices, imeis));
                    }
                });
            }
        }).createNetworkRequestCallbackActions();
        NetworkRequest.get(Constants.BASE_URL + Constants.GET_LIST_OF_CART_ITEMS, new MyUrlRequestCallback(onFinishRequest), userLocalStore);
    }
}
