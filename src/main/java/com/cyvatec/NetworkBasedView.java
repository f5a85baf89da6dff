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

/**
 * Exposes connectivity as LiveData; the value starts unset until a callback fires, except below
 * API 21 or with no ConnectivityManager, where it is forced to true.
 */
public class NetworkBasedView extends AndroidViewModel {
    private final MutableLiveData<Boolean> mConnected = new MutableLiveData<>();

    public NetworkBasedView(Application application) {
        super(application);

        ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The callback is never unregistered here, so it keeps posting after the view model is
            // cleared.
            connectivityManager.registerNetworkCallback(
                    new NetworkRequest.Builder()
                            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                            .build(),
                    new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(Network network) {
                            // postValue is used because network callbacks arrive off the main
                            // thread; several posts before the main thread runs can collapse into
                            // the last one.
                            mConnected.postValue(true);
                        }

                        @Override
                        public void onLost(Network network) {
                            // Losing one network posts false even if another matching network is
                            // still up.
                            mConnected.postValue(false);
                        }

                        @Override
                        public void onUnavailable() {
                            mConnected.postValue(false);
                        }
                    });
        } else {
            // No callback available: assume a connection
            mConnected.setValue(true);
        }
    }

    public MutableLiveData<Boolean> getConnected() {
        return mConnected;
    }
}
