/*
 * An empty component type that is handed to pending callbacks.
 */
package host;

public class HostComponent {}
