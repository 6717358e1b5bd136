/*
 * Single-method callback that reports one boolean result to a caller.
 */
package app.menu;

public interface BooleanCallback {
    void onResult(boolean value);
}
