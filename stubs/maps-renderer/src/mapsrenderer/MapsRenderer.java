// Plain stand-in for the Google Maps renderer (the part of Google Play services behind
// play-services-maps 17.0.0), which is not served here. It is not Google's renderer: it draws
// nothing, keeps an in-memory model of the map (camera, markers, polylines, circles, flags,
// listeners) and answers the calls the app makes through the real GoogleMap / Marker / Polyline /
// Circle / Projection / UiSettings / CameraUpdateFactory / BitmapDescriptorFactory classes.
// Robolectric shadows (ShadowMapView, ShadowSupportMapFragment, ShadowMapsInitializer) hand the
// app a GoogleMap built on it.
//
// This class: installing the factory delegates, making a map, and a few helpers for tests that act
// like a user on the map (tap a marker, tap the map, tap an info window) or read what is drawn.
package mapsrenderer;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public final class MapsRenderer {

    private static boolean installed;

    private MapsRenderer() {
    }

    /**
     * Gives CameraUpdateFactory and BitmapDescriptorFactory their factory delegates, as
     * MapsInitializer does with the real renderer. Safe to call more than once.
     */
    public static synchronized void install() {
        if (installed) {
            return;
        }
        CameraUpdateFactory.zza(Factories.cameraUpdates());
        // BitmapDescriptorFactory's setter takes an obfuscated interface: find it by its shape.
        for (Method m : BitmapDescriptorFactory.class.getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            if (Modifier.isStatic(m.getModifiers()) && m.getReturnType() == void.class
                    && p.length == 1 && p[0].isInterface()
                    && android.os.IInterface.class.isAssignableFrom(p[0])) {
                try {
                    m.invoke(null, Factories.bitmapDescriptors(p[0]));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        installed = true;
    }

    /** A new map with nothing on it. {@code host} gives the map's view for its size; may be null. */
    /** Hands the map to a getMapAsync caller on the main looper, as the real renderer does. */
    static void deliver(GoogleMap map, OnMapReadyCallback callback) {
        if (callback == null) {
            throw new NullPointerException("callback must not be null.");
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    public static GoogleMap newMap(Supplier<View> host) {
        install();
        return new GoogleMap(new MapState(host).proxy);
    }

    // ---- helpers for tests ----

    /** Markers on the map, in the order they were added. */
    public static List<Marker> markers(GoogleMap map) {
        return wrap(map, "m", Marker.class);
    }

    /** Polylines on the map, in the order they were added. */
    public static List<Polyline> polylines(GoogleMap map) {
        return wrap(map, "pl", Polyline.class);
    }

    /** Circles on the map, in the order they were added. */
    public static List<Circle> circles(GoogleMap map) {
        return wrap(map, "c", Circle.class);
    }

    /**
     * Taps a marker: the OnMarkerClickListener runs; unless it returns true, the camera moves to
     * the marker and its info window opens (the adapter, if set, builds it). Returns what the
     * listener returned.
     */
    public static boolean clickMarker(GoogleMap map, Marker marker) {
        return state(map).clickMarker(overlay(marker));
    }

    /** Taps the map at a place: closes an open info window and runs the OnMapClickListener. */
    public static void clickMap(GoogleMap map, LatLng where) {
        state(map).clickMap(where);
    }

    /** Taps a marker's info window: runs the OnInfoWindowClickListener. */
    public static void clickInfoWindow(GoogleMap map, Marker marker) {
        state(map).clickInfoWindow(overlay(marker));
    }

    /** The marker whose info window is open, or null. */
    public static Marker infoWindowMarker(GoogleMap map) {
        Overlay o = state(map).infoWindowMarker();
        return o == null ? null : newModel(Marker.class, o.proxy);
    }

    /**
     * The view the InfoWindowAdapter built for the open info window (getInfoWindow, else
     * getInfoContents), or null if none is open or no adapter is set.
     */
    public static View infoWindowView(GoogleMap map) {
        return state(map).infoWindowView();
    }

    /** What a marker's icon was made from: e.g. kind "resource" with the resource id. */
    public static Factories.Descriptor icon(Marker marker) {
        return (Factories.Descriptor) overlay(marker).props.get("Icon");
    }

    // ---- plumbing ----

    static MapState state(GoogleMap map) {
        Object d = fieldOfType(map, IGoogleMapDelegate.class);
        if (d == null || !Proxy.isProxyClass(d.getClass())
                || !(Proxy.getInvocationHandler(d) instanceof MapState)) {
            throw new IllegalArgumentException("not a map made by mapsrenderer: " + map);
        }
        return (MapState) Proxy.getInvocationHandler(d);
    }

    static Overlay overlay(Object model) {
        for (Class<?> c = model.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || !f.getType().isInterface()) {
                    continue;
                }
                f.setAccessible(true);
                try {
                    Object v = f.get(model);
                    if (v != null && Proxy.isProxyClass(v.getClass())
                            && Proxy.getInvocationHandler(v) instanceof Overlay) {
                        return (Overlay) Proxy.getInvocationHandler(v);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("not drawn by mapsrenderer: " + model);
    }

    private static Object fieldOfType(Object o, Class<?> type) {
        for (Field f : o.getClass().getDeclaredFields()) {
            if (f.getType() == type) {
                f.setAccessible(true);
                try {
                    return f.get(o);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    private static <T> List<T> wrap(GoogleMap map, String prefix, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Overlay o : state(map).overlays()) {
            if (o.prefix.equals(prefix)) {
                out.add(newModel(type, o.proxy));
            }
        }
        return out;
    }

    /** Marker, Polyline and Circle each have one public constructor taking their delegate. */
    static <T> T newModel(Class<T> type, Object delegate) {
        for (Constructor<?> c : type.getConstructors()) {
            if (c.getParameterTypes().length == 1 && c.getParameterTypes()[0].isInstance(delegate)) {
                try {
                    return type.cast(c.newInstance(delegate));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("no constructor " + type.getName() + "(delegate)");
    }

    /** The tag or descriptor inside a wrapper, or null. */
    static Object unwrap(Object wrapper) {
        return wrapper == null ? null
                : ObjectWrapper.unwrap((com.google.android.gms.dynamic.IObjectWrapper) wrapper);
    }
}
