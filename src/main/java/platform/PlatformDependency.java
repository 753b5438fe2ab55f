/*
 * An empty type with no members.
 */
package platform;

public class PlatformDependency {}
