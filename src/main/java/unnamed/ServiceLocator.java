/*
 * Static map from class to one instance: register replaces, and get casts, giving null for a class
 * never registered.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's services, registered at start by their class.
 */
public final class ServiceLocator {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    public static void register(Class<?> type, Object service) {
        SERVICES.put(type, service);
    }

    public static <T> T get(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }
}
