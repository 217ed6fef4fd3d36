/*
 * Receives a single boolean result; CamListPresenterImpl passes true when a camera's weather
 * arrives.
 */
package app.camlist;

public interface BooleanCallback {
    void onResult(boolean value);
}
