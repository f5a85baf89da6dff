// Part of the plain stand-in for the Google Maps renderer (Google Play services), which is not
// served here; see MapsRenderer. The property-map rule shared by the delegate proxies:
// setX(v) stores X (two or more arguments: stored as an array), getX()/isX() returns X or the
// default for its type, anything else returns the default for its return type.
package mapsrenderer;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Beans {

    private Beans() {
    }

    static Object handle(Map<String, Object> props, Method method, Object[] args) {
        String n = method.getName();
        int argc = args == null ? 0 : args.length;
        Class<?> rt = method.getReturnType();
        if (n.startsWith("set") && n.length() > 3 && argc >= 1) {
            props.put(n.substring(3), argc == 1 ? args[0] : args.clone());
            return defaultValue(rt);
        }
        if (argc == 0) {
            String key = n.startsWith("get") && n.length() > 3 ? n.substring(3)
                    : n.startsWith("is") && n.length() > 2 ? n.substring(2) : null;
            if (key != null && props.containsKey(key)) {
                Object v = props.get(key);
                if (v != null || !rt.isPrimitive()) {
                    return v;
                }
            }
        }
        return defaultValue(rt);
    }

    static Object defaultValue(Class<?> t) {
        if (t == void.class) {
            return null;
        } else if (t == boolean.class) {
            return false;
        } else if (t == int.class) {
            return 0;
        } else if (t == float.class) {
            return 0f;
        } else if (t == double.class) {
            return 0d;
        } else if (t == long.class) {
            return 0L;
        } else if (t == short.class) {
            return (short) 0;
        } else if (t == byte.class) {
            return (byte) 0;
        } else if (t == char.class) {
            return (char) 0;
        } else if (t == List.class) {
            return new ArrayList<>();
        } else if (t == IObjectWrapper.class) {
            return ObjectWrapper.wrap(null);
        }
        return null;
    }
}
