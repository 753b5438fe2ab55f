/*
 * Holds a kind tag with the SurfaceProcessor and SurfaceRequest it concerns. It only stores them
 * and has no behaviour of its own.
 */
package listeners;

import processing.SurfaceProcessor;
import requests.SurfaceRequest;

public final class RequestListener {
    public final int kind;
    public final SurfaceProcessor processor;
    public final SurfaceRequest request;

    public RequestListener (int kind, SurfaceProcessor processor, SurfaceRequest request) {
        this.kind = kind;
        this.processor = processor;
        this.request = request;
    }
}
