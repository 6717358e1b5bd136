/*
 * Receives the outcome of PermissionHelper's runtime permission flow.
 */
package app.menu;

public interface PermissionCallback {
    void onAllGranted();

    void onDenied();
}
