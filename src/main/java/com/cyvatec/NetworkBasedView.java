/*
 * Tracks whether any cellular or Wi-Fi network is up and exposes the answer as LiveData. The
 * constructor registers a network callback that adds each network reported available to a set and
 * removes it when lost, posting true while the set is non-empty and false once it empties or no
 * network is found. Where no connectivity service exists or the platform is older than Lollipop,
 * the value is set to true once and never changes. onCleared unregisters the callback when the
 * ViewModel is discarded.
 */
package com.cyvatec;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.HashSet;
import java.util.Set;

public class NetworkBasedView extends AndroidViewModel {
    /**
     * Has no value after registration until the first callback posts one; observers only hear from
     * it after a network event.
     */
    private final MutableLiveData<Boolean> mConnected = new MutableLiveData<>();
    // The matching networks that are up; callbacks arrive one at a time on one thread.
    private final Set<Network> mNetworks = new HashSet<>();
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    public NetworkBasedView(Application application) {
        super(application);

        ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Below Lollipop, or with no connectivity service, mNetworkCallback stays null, which
        // onCleared relies on.
        if (connectivityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The callback is unregistered in onCleared.
            connectivityManager.registerNetworkCallback(
                    new NetworkRequest.Builder()
                            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                            .build(),
                    mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(Network network) {
                            mNetworks.add(network);
                            mConnected.postValue(true);
                        }

                        @Override
                        public void onLost(Network network) {
                            // Stays true while another matching network is still up.
                            mNetworks.remove(network);
                            mConnected.postValue(!mNetworks.isEmpty());
                        }

                        @Override
                        public void onUnavailable() {
                            // The set is left as is here; only onLost removes entries.
                            mConnected.postValue(false);
                        }
                    });
        } else {
            // No callback available: assume a connection
            mConnected.setValue(true);
        }
    }

    @Override
    protected void onCleared() {
        // Null exactly when registration was skipped in the constructor, so unregistering is only
        // tried for a callback that was registered.
        if (mNetworkCallback != null) {
            ((ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(mNetworkCallback);
        }
    }

    /**
     * Returns the mutable instance itself, so callers can also write to it.
     */
    public MutableLiveData<Boolean> getConnected() {
        return mConnected;
    }
}
