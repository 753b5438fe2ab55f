/*
 * An empty application type, held by AppService.
 */
package platform;

public class PlatformApp {}
