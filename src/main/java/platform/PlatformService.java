/*
 * A service identified by an int type that is fixed at construction.
 */
package platform;

public class PlatformService {
    public final int type;

    public PlatformService (int type) {
        this.type = type;
    }
}
