/*
 * A callback that takes a surface output event; the tests pass a list's add method.
 */
package sinks;

import requests.SurfaceOutputEvent;

public interface ResultSink {
    void accept (SurfaceOutputEvent event);
}
