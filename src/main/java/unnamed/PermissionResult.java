/*
 * PermissionService answers with a lambda returning the flag it computed.
 */
package unnamed;

/**
 * The user's answer to a permission request: granted only when every permission asked for was.
 */
public interface PermissionResult {
    boolean isGranted();
}
