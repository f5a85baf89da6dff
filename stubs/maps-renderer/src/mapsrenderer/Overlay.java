// Part of the plain stand-in for the Google Maps renderer (Google Play services), which is not
// served here; see MapsRenderer. One thing drawn on the map (marker, polyline, circle, or any
// other overlay), behind the real Marker / Polyline / Circle classes: a java.lang.reflect.Proxy
// over the internal delegate interface with a property map. setX(v) stores X, getX()/isX()
// returns it (or a default), starting from the values in the options it was added with.
//
// The delegate interfaces of play-services-maps 17.0.0 are obfuscated in part (javap):
//   marker   com.google.android.gms.internal.maps.zzt: zzg(IObjectWrapper) = setIcon,
//            zze(IObjectWrapper) = setTag, zzk() = getTag, zzj(zzt) = equals, zzj() = hashCode
//   polyline ...internal.maps.zzz and circle ...internal.maps.zzh: zze / zzk = setTag / getTag,
//            zzb(same type) = equals, zzj() = hashCode
// The other method names (setPosition, getTitle, setVisible, getPoints, setRadius...) are plain.
package mapsrenderer;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.BitmapDescriptor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Overlay implements InvocationHandler {

    /** Id prefix: "m" marker, "pl" polyline, "c" circle, "pg" polygon, "go" ground overlay, "t" tile overlay. */
    final String prefix;
    final String id;
    final Object proxy;
    final Map<String, Object> props = new HashMap<>();
    private final Class<?> type;
    private final MapState map;
    boolean removed;

    Overlay(MapState map, Class<?> type, String prefix, String id, Object options) {
        this.map = map;
        this.type = type;
        this.prefix = prefix;
        this.id = id;
        this.proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, this);
        copyFrom(options);
    }

    boolean isMarker() {
        return prefix.equals("m");
    }

    /** Every getX()/isX() of the options object becomes property X. */
    private void copyFrom(Object options) {
        if (options == null) {
            return;
        }
        for (Method m : options.getClass().getMethods()) {
            String n = m.getName();
            if (m.getParameterTypes().length != 0 || m.getDeclaringClass() == Object.class) {
                continue;
            }
            String key = n.startsWith("get") && n.length() > 3 ? n.substring(3)
                    : n.startsWith("is") && n.length() > 2 ? n.substring(2) : null;
            if (key == null) {
                continue;
            }
            try {
                props.put(key, keep(m.invoke(options)));
            } catch (ReflectiveOperationException | RuntimeException e) {
                // a getter that does not apply to this options object: leave the default
            }
        }
    }

    /** Lists are copied; a BitmapDescriptor is kept as the Descriptor it was made from. */
    private static Object keep(Object v) {
        if (v instanceof List) {
            return new ArrayList<>((List<?>) v);
        }
        if (v instanceof BitmapDescriptor) {
            return MapsRenderer.unwrap(((BitmapDescriptor) v).zzb());
        }
        return v;
    }

    @Override
    public Object invoke(Object self, Method method, Object[] args) {
        String n = method.getName();
        int argc = args == null ? 0 : args.length;
        Class<?>[] p = method.getParameterTypes();
        if (method.getDeclaringClass() == Object.class) {
            switch (n) {
                case "equals":
                    return self == args[0];
                case "hashCode":
                    return System.identityHashCode(self);
                default:
                    return toString();
            }
        }
        switch (n) {
            case "asBinder":
                return null;
            case "remove":
                map.remove(this);
                return null;
            case "getId":
                return id;
            case "showInfoWindow":
                if (isMarker()) {
                    map.showInfoWindow(this);
                }
                return null;
            case "hideInfoWindow":
                map.hideInfoWindow(this);
                return null;
            case "isInfoWindowShown":
                return map.infoWindowMarker() == this;
            case "setAnchor":
            case "setInfoWindowAnchor":
                if (argc == 2) {
                    props.put(n.substring(3) + "U", args[0]);
                    props.put(n.substring(3) + "V", args[1]);
                    return null;
                }
                break;
            case "setVisible":
                if (isMarker() && Boolean.FALSE.equals(args[0])) {
                    map.hideInfoWindow(this);
                }
                break;
            default:
                break;
        }
        if (n.startsWith("zz")) {
            if (argc == 1 && p[0] == type) {
                return self == args[0];                       // equals
            }
            if (argc == 0 && method.getReturnType() == int.class) {
                return System.identityHashCode(self);          // hashCode
            }
            if (argc == 1 && p[0] == IObjectWrapper.class) {
                if (n.equals("zze")) {
                    props.put("Tag", MapsRenderer.unwrap(args[0]));  // setTag
                } else if (isMarker() && n.equals("zzg")) {
                    props.put("Icon", MapsRenderer.unwrap(args[0])); // setIcon
                }
                return null;
            }
            if (argc == 0 && method.getReturnType() == IObjectWrapper.class) {
                return ObjectWrapper.wrap(n.equals("zzk") ? props.get("Tag") : null); // getTag
            }
            return Beans.defaultValue(method.getReturnType());
        }
        if (n.startsWith("set") && argc == 1) {
            props.put(n.substring(3), keep(args[0]));
            return Beans.defaultValue(method.getReturnType());
        }
        if (argc == 0 && method.getReturnType() == List.class) {
            Object v = props.get(n.startsWith("get") ? n.substring(3) : n);
            return v == null ? new ArrayList<>() : new ArrayList<>((List<?>) v);
        }
        return Beans.handle(props, method, args);
    }

    @Override
    public String toString() {
        return id + (removed ? " (removed) " : " ") + props;
    }
}
