// Part of the plain stand-in for the Google Maps renderer (Google Play services), which is not
// served here; see MapsRenderer. Optional Robolectric shadow of
// com.google.android.gms.common.GoogleApiAvailability (play-services-base, used as it is): with the
// renderer standing in for Play services, isGooglePlayServicesAvailable reports
// ConnectionResult.SUCCESS, so the map screens' Play services check passes instead of showing the
// "Get Google Play services" dialog. Only those two methods are changed; list this shadow in
// robolectric.properties only if that is wanted (it also answers any other caller of them).
package mapsrenderer;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
