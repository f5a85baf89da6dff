// Part of the plain stand-in for the Google Maps renderer (Google Play services), which is not
// served here; see MapsRenderer. Robolectric shadow of com.google.android.gms.maps.SupportMapFragment
// (play-services-maps 17.0.0, used as it is): getMapAsync posts onMapReady on the main looper with
// a GoogleMap on MapsRenderer's in-memory map (the same map for every call on one fragment), and
// the fragment's view is an empty FrameLayout instead of the "Play services is missing" message.
// The other lifecycle methods stay real (they call the androidx Fragment's own).
package mapsrenderer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {

    @RealObject
    private SupportMapFragment realFragment;

    private GoogleMap map;

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        MapsRenderer.deliver(getMap(), callback);
    }

    /** The map this fragment shows (made on first use). */
    public GoogleMap getMap() {
        if (map == null) {
            final SupportMapFragment fragment = realFragment;
            map = MapsRenderer.newMap(fragment::getView);
        }
        return map;
    }

    @Implementation
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapsRenderer.install();
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setClickable(true);
        return view;
    }
}
