package app.dispatch;

import android.media.ImageWriter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An image writer and its running flag.
 */
public class ImageWriterHolder {
    /**
     * Starts true; atomic, so threads can flip it without a lock.
     */
    public final AtomicBoolean running = new AtomicBoolean(true);
    public ImageWriter writer;
}
