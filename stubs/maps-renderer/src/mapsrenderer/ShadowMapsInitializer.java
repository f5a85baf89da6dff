// Part of the plain stand-in for the Google Maps renderer (Google Play services), which is not
// served here; see MapsRenderer. Robolectric shadow of com.google.android.gms.maps.MapsInitializer:
// initialize(Context) installs MapsRenderer's factory delegates (CameraUpdateFactory,
// BitmapDescriptorFactory) and reports ConnectionResult.SUCCESS.
package mapsrenderer;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.MapsInitializer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MapsInitializer.class)
public class ShadowMapsInitializer {

    @Implementation
    protected static int initialize(Context context) {
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        MapsRenderer.install();
        return ConnectionResult.SUCCESS;
    }
}
