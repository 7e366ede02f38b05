/*
 * Callbacks that a screen receives when it starts, stops or closes.
 */
package app.ads2;

public interface ScreenCallbacks {
    void onClose();

    void onStart();

    void onStop();
}
