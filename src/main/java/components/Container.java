/*
 * Looks up instances by class in the map it was given; a class with no entry gives null.
 */
package components;

import java.util.Map;

public final class Container {
    private final Map<Class<?>, Object> instances;

    public Container (Map<Class<?>, Object> instances) {
        this.instances = instances;
    }

    public Object get (Class<?> type) {
        return instances.get(type);
    }
}
