// Part of the plain stand-in for the Google Maps renderer (Google Play services), which is not
// served here; see MapsRenderer. Robolectric shadow of com.google.android.gms.maps.MapView
// (play-services-maps 17.0.0, used as it is): getMapAsync posts onMapReady on the main looper with
// a GoogleMap on MapsRenderer's in-memory map (the same map for every call on one MapView). The
// lifecycle calls do nothing, so the view stays an empty FrameLayout instead of showing
// "Play services is missing".
package mapsrenderer;

import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(MapView.class)
public class ShadowMapView extends ShadowViewGroup {

    @RealObject
    private MapView realMapView;

    private GoogleMap map;

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        MapsRenderer.deliver(getMap(), callback);
    }

    /** The map this view shows (made on first use). */
    public GoogleMap getMap() {
        if (map == null) {
            final MapView view = realMapView;
            map = MapsRenderer.newMap(() -> view);
        }
        return map;
    }

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
        MapsRenderer.install();
    }

    @Implementation
    protected void onStart() {
    }

    @Implementation
    protected void onResume() {
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onStop() {
    }

    @Implementation
    protected void onDestroy() {
    }

    @Implementation
    protected void onLowMemory() {
    }

    @Implementation
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Implementation
    protected void onEnterAmbient(Bundle ambientDetails) {
    }

    @Implementation
    protected void onExitAmbient() {
    }
}
