/*
 * Declares an empty interface, so it only marks the types that implement it.
 */
package touch;

public interface TouchHandler {}
