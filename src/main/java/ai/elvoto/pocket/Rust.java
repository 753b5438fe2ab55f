package ai.elvoto.pocket;

/**
 * The native core's JNI surface.
 */
public final class Rust {
    /**
     * Native method; its library must be loaded before the first call, or the call throws.
     */
    public static native void ipc (String webViewId, String url, String message);
}
