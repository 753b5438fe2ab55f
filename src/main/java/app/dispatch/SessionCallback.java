/*
 * An empty interface with no declared methods.
 */
package app.dispatch;

public interface SessionCallback {}
