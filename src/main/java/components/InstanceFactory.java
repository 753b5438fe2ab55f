/*
 * Builds an object, taking its dependencies from a Container.
 */
package components;

public interface InstanceFactory {
    Object create (Container container);
}
