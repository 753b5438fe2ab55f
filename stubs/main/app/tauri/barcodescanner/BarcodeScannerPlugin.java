/*
 * Stand-in for the barcode scanner plugin: its activity, Z set once it is configured, its
 * vibrator and its scanner.
 */
package app.tauri.barcodescanner;

import android.app.Activity;
import android.os.Vibrator;

import support.ScannerFactory;

public class BarcodeScannerPlugin {
    public final Activity activity;
    public Object Z;
    public Vibrator vibrator;
    public ScannerFactory.Scanner scanner;

    public BarcodeScannerPlugin (Activity activity) {
        this.activity = activity;
    }
}
