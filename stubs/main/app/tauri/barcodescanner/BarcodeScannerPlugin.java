/*
 * Stand-in for the barcode scanner plugin: its activity X, Z set once it is configured, the
 * vibrator c0 and the scanner d0.
 */
package app.tauri.barcodescanner;

import android.app.Activity;
import android.os.Vibrator;

import support.ScannerFactory;

public class BarcodeScannerPlugin {
    public final Activity X;
    public Object Z;
    public Vibrator c0;
    public ScannerFactory.Scanner d0;

    public BarcodeScannerPlugin (Activity activity) {
        this.X = activity;
    }
}
