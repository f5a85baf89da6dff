// Part of the plain stand-in for the Google Maps renderer (Google Play services), which is not
// served here; see MapsRenderer. The two factory delegates that MapsInitializer normally hands to
// CameraUpdateFactory and BitmapDescriptorFactory. They make no pictures and no camera moves: each
// call returns a wrapped description (CameraChange, Descriptor) that the map applies or keeps.
package mapsrenderer;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;

import java.lang.reflect.Proxy;
import java.util.Arrays;

public final class Factories {

    private Factories() {
    }

    /**
     * A camera update as the factory was asked for it: {@code kind} is the factory method name
     * (newCameraPosition, newLatLng, newLatLngZoom, newLatLngBounds, newLatLngBoundsWithSize,
     * zoomIn, zoomOut, zoomTo, zoomBy, zoomByWithFocus, scrollBy) and {@code args} its arguments.
     */
    public static final class CameraChange {
        public final String kind;
        public final Object[] args;

        CameraChange(String kind, Object[] args) {
            this.kind = kind;
            this.args = args == null ? new Object[0] : args.clone();
        }

        @Override
        public String toString() {
            return kind + Arrays.toString(args);
        }
    }

    /**
     * What a BitmapDescriptor was made from: kind "resource" (value: resource id), "asset",
     * "file", "path" (value: the name), "defaultMarker" (value: the hue, or null), "bitmap"
     * (value: the Bitmap).
     */
    public static final class Descriptor {
        public final String kind;
        public final Object value;

        Descriptor(String kind, Object value) {
            this.kind = kind;
            this.value = value;
        }

        @Override
        public String toString() {
            return kind + "(" + value + ")";
        }
    }

    /** ICameraUpdateFactoryDelegate: every method (its names are not obfuscated) makes a CameraChange. */
    static ICameraUpdateFactoryDelegate cameraUpdates() {
        return (ICameraUpdateFactoryDelegate) Proxy.newProxyInstance(
                ICameraUpdateFactoryDelegate.class.getClassLoader(),
                new Class<?>[] {ICameraUpdateFactoryDelegate.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "asBinder":
                            return null;
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "toString":
                            return "mapsrenderer camera update factory";
                        default:
                            return ObjectWrapper.wrap(new CameraChange(method.getName(), args));
                    }
                });
    }

    /**
     * The bitmap descriptor factory delegate (an obfuscated interface in play-services-maps
     * 17.0.0, com.google.android.gms.internal.maps.zze). As BitmapDescriptorFactory calls it:
     * zza(int) fromResource, zza(String) fromAsset, zzb(String) fromFile, zzc(String) fromPath,
     * zzi() defaultMarker(), zza(float) defaultMarker(hue), zza(Bitmap) fromBitmap.
     */
    static Object bitmapDescriptors(Class<?> iface) {
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface},
                (proxy, method, args) -> {
                    String name = method.getName();
                    Class<?>[] p = method.getParameterTypes();
                    if (name.equals("asBinder")) {
                        return null;
                    } else if (name.equals("equals") && p.length == 1 && p[0] == Object.class) {
                        return proxy == args[0];
                    } else if (name.equals("hashCode") && p.length == 0) {
                        return System.identityHashCode(proxy);
                    } else if (name.equals("toString") && p.length == 0) {
                        return "mapsrenderer bitmap descriptor factory";
                    }
                    String kind;
                    Object value = p.length == 1 ? args[0] : null;
                    if (p.length == 0) {
                        kind = "defaultMarker";
                    } else if (p[0] == int.class) {
                        kind = "resource";
                    } else if (p[0] == float.class) {
                        kind = "defaultMarker";
                    } else if (p[0] == String.class) {
                        kind = name.equals("zzb") ? "file" : name.equals("zzc") ? "path" : "asset";
                    } else {
                        kind = "bitmap";
                    }
                    return ObjectWrapper.wrap(new Descriptor(kind, value));
                });
    }
}
