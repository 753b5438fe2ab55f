/*
 * Stand-in for an outside class (obfuscated name) that holds an image writer V and its running
 * flag W.
 */
package com.fasterxml.jackson.databind.ser.impl;

import android.media.ImageWriter;

import java.util.concurrent.atomic.AtomicBoolean;

public class h {
    public final AtomicBoolean W = new AtomicBoolean(true);
    public ImageWriter V;
}
