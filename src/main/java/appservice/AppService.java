/*
 * Keeps the PlatformApp it was constructed with.
 */
package appservice;

import platform.PlatformApp;

public class AppService {
    public final PlatformApp app;

    public AppService (PlatformApp app) {
        this.app = app;
    }
}
