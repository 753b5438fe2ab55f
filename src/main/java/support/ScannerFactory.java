/*
 * create builds a Scanner that keeps only the options it is given; the constructor is
 * package-private, so outside code must go through create.
 */
package support;

import scanning.ScanOptions;

public final class ScannerFactory {
    public static Scanner create (ScanOptions options) {
        return new Scanner(options);
    }

    public static final class Scanner {
        public final ScanOptions options;

        Scanner (ScanOptions options) {
            this.options = options;
        }
    }
}
