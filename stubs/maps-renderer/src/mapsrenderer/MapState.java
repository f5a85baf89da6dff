// Part of the plain stand-in for the Google Maps renderer (Google Play services), which is not
// served here; see MapsRenderer. The map itself: a java.lang.reflect.Proxy implementing
// com.google.android.gms.maps.internal.IGoogleMapDelegate (whose method names are not obfuscated),
// the delegate behind a real com.google.android.gms.maps.GoogleMap. It draws nothing. It keeps:
// - the camera (target, zoom, tilt, bearing); moveCamera/animateCamera apply the CameraChange made
//   by Factories, zoom kept within the min/max zoom preferences (default 2..21). animateCamera
//   jumps at once; its CancelableCallback gets onFinish on the main looper after the duration
//   (default 300 ms), or onCancel if another camera move or stopAnimation comes first.
// - what is drawn: addMarker/addPolyline/addCircle (and the other add* calls) return Overlays;
//   clear() removes them all.
// - flags and listeners by name (setMapType/getMapType, setTrafficEnabled/isTrafficEnabled,
//   setOnMapClickListener, setInfoWindowAdapter...): see Beans.
// - UiSettings (every isX starts true except zoom controls) and a Projection: flat Web Mercator
//   around the camera target, 256 dp tiles, north up (tilt and bearing are ignored), over the host
//   view's size, or the display's while the view has no size.
// Listeners arrive as the play-services wrappers (Binder stubs); they are called through their
// interface methods by reflection.
package mapsrenderer;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

final class MapState implements InvocationHandler {

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;
    static final int DEFAULT_ANIMATION_MS = 300;
    private static final double TILE_DP = 256;
    private static final double MAX_LAT = 85.05112878;

    final IGoogleMapDelegate proxy;
    private final Supplier<View> host;
    private final Map<String, Object> props = new HashMap<>();
    private final List<Overlay> overlays = new ArrayList<>();
    private final Map<String, Integer> counters = new HashMap<>();
    private final IUiSettingsDelegate uiSettings;
    private final IProjectionDelegate projection;

    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    private float minZoom = MIN_ZOOM;
    private float maxZoom = MAX_ZOOM;
    private Overlay infoWindowMarker;
    private View infoWindowView;
    private Animation animation;
    private Handler handler;

    MapState(Supplier<View> host) {
        this.host = host;
        props.put("MapType", 1); // GoogleMap.MAP_TYPE_NORMAL
        props.put("TrafficEnabled", false);
        props.put("IndoorEnabled", true);
        props.put("BuildingsEnabled", true);
        props.put("MyLocationEnabled", false);
        proxy = (IGoogleMapDelegate) Proxy.newProxyInstance(IGoogleMapDelegate.class.getClassLoader(),
                new Class<?>[] {IGoogleMapDelegate.class}, this);
        uiSettings = newUiSettings();
        projection = newProjection();
    }

    List<Overlay> overlays() {
        return overlays;
    }

    Overlay infoWindowMarker() {
        return infoWindowMarker;
    }

    View infoWindowView() {
        return infoWindowView;
    }

    // ---- IGoogleMapDelegate ----

    @Override
    public Object invoke(Object self, Method method, Object[] args) {
        String n = method.getName();
        if (method.getDeclaringClass() == Object.class) {
            switch (n) {
                case "equals":
                    return self == args[0];
                case "hashCode":
                    return System.identityHashCode(self);
                default:
                    return "mapsrenderer map " + camera;
            }
        }
        switch (n) {
            // This stub returns no binder, where a real delegate's asBinder returns its IBinder.
            case "asBinder":
                return null;
            case "getCameraPosition":
                return camera;
            // Both limits are the fixed 21 and 2, whatever the map type, camera position or zoom
            // preferences; the real map's maximum zoom level varies with the map type and the
            // place shown.
            case "getMaxZoomLevel":
                return MAX_ZOOM;
            case "getMinZoomLevel":
                return MIN_ZOOM;
            case "moveCamera":
                cancelAnimation();
                applyCamera(args[0]);
                return null;
            case "animateCamera":
                animate(args[0], DEFAULT_ANIMATION_MS, null);
                return null;
            case "animateCameraWithCallback":
                animate(args[0], DEFAULT_ANIMATION_MS, args[1]);
                return null;
            case "animateCameraWithDurationAndCallback":
                animate(args[0], (Integer) args[1], args[2]);
                return null;
            case "stopAnimation":
                cancelAnimation();
                return null;
            case "addMarker":
                return add(method.getReturnType(), "m", args[0]);
            case "addPolyline":
                return add(method.getReturnType(), "pl", args[0]);
            case "addCircle":
                return add(method.getReturnType(), "c", args[0]);
            case "addPolygon":
                return add(method.getReturnType(), "pg", args[0]);
            case "addGroundOverlay":
                return add(method.getReturnType(), "go", args[0]);
            case "addTileOverlay":
                return add(method.getReturnType(), "t", args[0]);
            case "clear":
                for (Overlay o : overlays) {
                    o.removed = true;
                }
                overlays.clear();
                infoWindowMarker = null;
                infoWindowView = null;
                return null;
            case "getUiSettings":
                return uiSettings;
            case "getProjection":
                return projection;
            case "setMinZoomPreference":
                minZoom = Math.max(MIN_ZOOM, Math.min((Float) args[0], MAX_ZOOM));
                maxZoom = Math.max(maxZoom, minZoom);
                camera = clamp(camera);
                return null;
            case "setMaxZoomPreference":
                maxZoom = Math.max(MIN_ZOOM, Math.min((Float) args[0], MAX_ZOOM));
                minZoom = Math.min(minZoom, maxZoom);
                camera = clamp(camera);
                return null;
            case "resetMinMaxZoomPreference":
                minZoom = MIN_ZOOM;
                maxZoom = MAX_ZOOM;
                return null;
            // This stub always reports success, where the real setIndoorEnabled returns whether
            // the indoor layer could be enabled.
            case "setIndoorEnabled":
                props.put("IndoorEnabled", args[0]);
                return true;
            // This stub stores the style unread and always returns true, where the real
            // setMapStyle parses it and returns false for styling it cannot use, such as
            // unparsable JSON.
            case "setMapStyle":
                props.put("MapStyle", args[0]);
                return true;
            case "getMapAsync":
                if (args[0] != null) {
                    call(args[0], null, proxy);
                }
                return null;
            default:
                return Beans.handle(props, method, args);
        }
    }

    private Object add(Class<?> type, String prefix, Object options) {
        int k = counters.merge(prefix, 1, Integer::sum) - 1;
        Overlay o = new Overlay(this, type, prefix, prefix + k, options);
        overlays.add(o);
        return o.proxy;
    }

    void remove(Overlay o) {
        o.removed = true;
        overlays.remove(o);
        hideInfoWindow(o);
    }

    // ---- info windows and taps ----

    void showInfoWindow(Overlay marker) {
        if (marker.removed) {
            return;
        }
        infoWindowMarker = marker;
        infoWindowView = null;
        Object adapter = props.get("InfoWindowAdapter");
        if (adapter != null) {
            // The adapter wrapper (com.google.android.gms.maps.internal.zzh in 17.0.0):
            // zzh(marker) = getInfoWindow, zzi(marker) = getInfoContents.
            infoWindowView = (View) MapsRenderer.unwrap(call(adapter, "zzh", marker.proxy));
            if (infoWindowView == null) {
                infoWindowView = (View) MapsRenderer.unwrap(call(adapter, "zzi", marker.proxy));
            }
        }
    }

    void hideInfoWindow(Overlay marker) {
        if (infoWindowMarker == marker) {
            infoWindowMarker = null;
            infoWindowView = null;
        }
    }

    boolean clickMarker(Overlay marker) {
        Object listener = props.get("OnMarkerClickListener");
        boolean consumed = listener != null && Boolean.TRUE.equals(call(listener, null, marker.proxy));
        if (!consumed && !marker.removed) {
            Object position = marker.props.get("Position");
            if (position != null) {
                animate(ObjectWrapper.wrap(new Factories.CameraChange("newLatLng",
                        new Object[] {position})), DEFAULT_ANIMATION_MS, null);
            }
            if (props.get("InfoWindowAdapter") != null || marker.props.get("Title") != null) {
                showInfoWindow(marker);
            }
        }
        return consumed;
    }

    void clickMap(LatLng where) {
        infoWindowMarker = null;
        infoWindowView = null;
        Object listener = props.get("OnMapClickListener");
        if (listener != null) {
            call(listener, null, where);
        }
    }

    void clickInfoWindow(Overlay marker) {
        Object listener = props.get("OnInfoWindowClickListener");
        if (listener != null) {
            call(listener, null, marker.proxy);
        }
    }

    // ---- camera ----

    private void animate(Object update, int durationMs, Object callback) {
        cancelAnimation();
        applyCamera(update);
        Animation a = new Animation(callback);
        animation = a;
        handler().postDelayed(a, Math.max(0, durationMs));
    }

    private void cancelAnimation() {
        Animation a = animation;
        if (a != null) {
            animation = null;
            handler().removeCallbacks(a);
            if (a.callback != null) {
                call(a.callback, "onCancel");
            }
        }
    }

    private final class Animation implements Runnable {
        final Object callback;

        Animation(Object callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            if (animation == this) {
                animation = null;
                if (callback != null) {
                    call(callback, "onFinish");
                }
            }
        }
    }

    private Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    private void applyCamera(Object wrapper) {
        Object u = MapsRenderer.unwrap(wrapper);
        if (!(u instanceof Factories.CameraChange)) {
            return;
        }
        Factories.CameraChange c = (Factories.CameraChange) u;
        Object[] a = c.args;
        CameraPosition cam = camera;
        switch (c.kind) {
            case "newCameraPosition":
                cam = (CameraPosition) a[0];
                break;
            case "newLatLng":
                cam = new CameraPosition((LatLng) a[0], cam.zoom, cam.tilt, cam.bearing);
                break;
            case "newLatLngZoom":
                cam = new CameraPosition((LatLng) a[0], (Float) a[1], cam.tilt, cam.bearing);
                break;
            case "newLatLngBounds": {
                // While the host view has no size, this stub uses the display size (or 1080x1920
                // without an Android runtime), where the real renderer throws for
                // newLatLngBounds(bounds, padding) on a map whose size is still zero.
                int[] size = viewport();
                cam = fit((LatLngBounds) a[0], size[0], size[1], (Integer) a[1]);
                break;
            }
            case "newLatLngBoundsWithSize":
                cam = fit((LatLngBounds) a[0], (Integer) a[1], (Integer) a[2], (Integer) a[3]);
                break;
            case "zoomIn":
                cam = withZoom(cam, cam.zoom + 1);
                break;
            case "zoomOut":
                cam = withZoom(cam, cam.zoom - 1);
                break;
            case "zoomTo":
                cam = withZoom(cam, (Float) a[0]);
                break;
            case "zoomBy":
            // This stub ignores the focus point of zoomByWithFocus and zooms around the target,
            // where the real map keeps that focus point fixed on screen.
            case "zoomByWithFocus":
                cam = withZoom(cam, cam.zoom + (Float) a[0]);
                break;
            case "scrollBy": {
                int[] size = viewport();
                LatLng t = fromScreen(size[0] / 2.0 + (Float) a[0], size[1] / 2.0 + (Float) a[1]);
                cam = new CameraPosition(t, cam.zoom, cam.tilt, cam.bearing);
                break;
            }
            default:
                return;
        }
        if (cam != null) {
            camera = clamp(cam);
        }
    }

    private static CameraPosition withZoom(CameraPosition c, float zoom) {
        return new CameraPosition(c.target, zoom, c.tilt, c.bearing);
    }

    private CameraPosition clamp(CameraPosition c) {
        float z = Math.max(minZoom, Math.min(c.zoom, maxZoom));
        return z == c.zoom ? c : withZoom(c, z);
    }

    /** The camera that shows the bounds in a width x height view with padding, north up. */
    private CameraPosition fit(LatLngBounds b, int width, int height, int padding) {
        double lngSpan = b.northeast.longitude - b.southwest.longitude;
        if (lngSpan < 0) {
            lngSpan += 360;
        }
        double y1 = worldY(b.northeast.latitude);
        double y2 = worldY(b.southwest.latitude);
        LatLng center = new LatLng(latOf((y1 + y2) / 2), b.southwest.longitude + lngSpan / 2);
        double w = Math.max(1, width - 2.0 * padding);
        double h = Math.max(1, height - 2.0 * padding);
        double tile = TILE_DP * density();
        double zx = lngSpan > 0 ? log2(w / (tile * lngSpan / 360)) : MAX_ZOOM;
        double zy = y2 - y1 > 0 ? log2(h / (tile * (y2 - y1))) : MAX_ZOOM;
        return new CameraPosition(center, (float) Math.min(zx, zy), 0f, 0f);
    }

    // ---- projection: Web Mercator, world of 256 dp * 2^zoom ----

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    private static double worldX(double lng) {
        return (lng + 180) / 360;
    }

    private static double worldY(double lat) {
        double l = Math.max(-MAX_LAT, Math.min(lat, MAX_LAT));
        return 0.5 - Math.log(Math.tan(Math.PI / 4 + Math.toRadians(l) / 2)) / (2 * Math.PI);
    }

    private static double latOf(double worldY) {
        double y = Math.max(0, Math.min(worldY, 1));
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    private double scale() {
        return TILE_DP * density() * Math.pow(2, camera.zoom);
    }

    Point toScreen(LatLng p) {
        int[] size = viewport();
        double dx = worldX(p.longitude) - worldX(camera.target.longitude);
        if (dx > 0.5) {
            dx -= 1;
        } else if (dx < -0.5) {
            dx += 1;
        }
        double dy = worldY(p.latitude) - worldY(camera.target.latitude);
        return new Point((int) Math.round(size[0] / 2.0 + dx * scale()),
                (int) Math.round(size[1] / 2.0 + dy * scale()));
    }

    LatLng fromScreen(double x, double y) {
        int[] size = viewport();
        double wx = worldX(camera.target.longitude) + (x - size[0] / 2.0) / scale();
        double wy = worldY(camera.target.latitude) + (y - size[1] / 2.0) / scale();
        return new LatLng(latOf(wy), wx * 360 - 180);
    }

    private int[] viewport() {
        View v = host == null ? null : host.get();
        if (v != null && v.getWidth() > 0 && v.getHeight() > 0) {
            return new int[] {v.getWidth(), v.getHeight()};
        }
        DisplayMetrics dm = metrics(v);
        return dm != null && dm.widthPixels > 0 && dm.heightPixels > 0
                ? new int[] {dm.widthPixels, dm.heightPixels} : new int[] {1080, 1920};
    }

    private float density() {
        DisplayMetrics dm = metrics(host == null ? null : host.get());
        return dm != null && dm.density > 0 ? dm.density : 1f;
    }

    private static DisplayMetrics metrics(View v) {
        try {
            return (v != null ? v.getResources() : Resources.getSystem()).getDisplayMetrics();
        } catch (Throwable t) {
            return null; // no Android runtime (a plain JVM)
        }
    }

    private IProjectionDelegate newProjection() {
        return (IProjectionDelegate) Proxy.newProxyInstance(IProjectionDelegate.class.getClassLoader(),
                new Class<?>[] {IProjectionDelegate.class}, (self, m, args) -> {
                    switch (m.getName()) {
                        case "toScreenLocation":
                            return ObjectWrapper.wrap(toScreen((LatLng) args[0]));
                        case "fromScreenLocation": {
                            Point pt = (Point) MapsRenderer.unwrap(args[0]);
                            return fromScreen(pt.x, pt.y);
                        }
                        case "getVisibleRegion": {
                            int[] s = viewport();
                            LatLng nearLeft = fromScreen(0, s[1]);
                            LatLng nearRight = fromScreen(s[0], s[1]);
                            LatLng farLeft = fromScreen(0, 0);
                            LatLng farRight = fromScreen(s[0], 0);
                            LatLngBounds b = new LatLngBounds(nearLeft, farRight);
                            return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, b);
                        }
                        case "equals":
                            return self == args[0];
                        case "hashCode":
                            return System.identityHashCode(self);
                        case "toString":
                            return "mapsrenderer projection";
                        default:
                            return null;
                    }
                });
    }

    private static IUiSettingsDelegate newUiSettings() {
        Map<String, Object> ui = new HashMap<>();
        for (Method m : IUiSettingsDelegate.class.getMethods()) {
            if (m.getName().startsWith("is")) {
                ui.put(m.getName().substring(2), true);
            }
        }
        ui.put("ZoomControlsEnabled", false);
        return (IUiSettingsDelegate) Proxy.newProxyInstance(IUiSettingsDelegate.class.getClassLoader(),
                new Class<?>[] {IUiSettingsDelegate.class}, (self, m, args) -> {
                    switch (m.getName()) {
                        case "setAllGesturesEnabled":
                            for (String g : new String[] {"Scroll", "Zoom", "Tilt", "Rotate"}) {
                                ui.put(g + "GesturesEnabled", args[0]);
                            }
                            return null;
                        case "equals":
                            return self == args[0];
                        case "hashCode":
                            return System.identityHashCode(self);
                        case "toString":
                            return "mapsrenderer ui settings " + ui;
                        case "asBinder":
                            return null;
                        default:
                            return Beans.handle(ui, m, args);
                    }
                });
    }

    // ---- calling the app's listeners through the play-services wrappers ----

    /**
     * Calls, on a listener wrapper, the method of its interfaces named {@code name} (null: the
     * one method) that takes these arguments. Exceptions thrown by the app's code pass through.
     */
    static Object call(Object target, String name, Object... args) {
        Set<Class<?>> ifaces = new LinkedHashSet<>();
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            collect(c, ifaces);
        }
        for (Class<?> i : ifaces) {
            if (i.getName().startsWith("android.") || i.getName().startsWith("java.")) {
                continue;
            }
            for (Method m : i.getMethods()) {
                if (m.getDeclaringClass().getName().startsWith("android.")
                        || (name != null && !m.getName().equals(name))
                        || !accepts(m.getParameterTypes(), args)) {
                    continue;
                }
                try {
                    m.setAccessible(true);
                    return m.invoke(target, args);
                } catch (InvocationTargetException e) {
                    Throwable t = e.getCause();
                    if (t instanceof RuntimeException) {
                        throw (RuntimeException) t;
                    }
                    if (t instanceof Error) {
                        throw (Error) t;
                    }
                    throw new IllegalStateException(t);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("no method " + name + " on " + target.getClass().getName());
    }

    private static void collect(Class<?> c, Set<Class<?>> out) {
        for (Class<?> i : c.getInterfaces()) {
            if (out.add(i)) {
                collect(i, out);
            }
        }
    }

    private static boolean accepts(Class<?>[] params, Object[] args) {
        if (params.length != args.length) {
            return false;
        }
        for (int k = 0; k < params.length; k++) {
            if (args[k] != null && !params[k].isPrimitive() && !params[k].isInstance(args[k])) {
                return false;
            }
        }
        return true;
    }
}
