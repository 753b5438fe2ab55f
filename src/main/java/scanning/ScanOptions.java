/*
 * Holds a bit mask of scan formats; the scanner test builds it by ORing format values.
 */
package scanning;

public final class ScanOptions {
    public final int formatMask;

    public ScanOptions (int formatMask) {
        this.formatMask = formatMask;
    }
}
