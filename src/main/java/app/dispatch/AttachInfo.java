/*
 * Per-use-case flags. CameraImpl puts a use case in the session only when both flags are set.
 */
package app.dispatch;

public final class AttachInfo {
    public boolean attached;
    public boolean active;
}
