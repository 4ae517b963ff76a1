/*
 * Declares one no-argument callback, onReady, for implementers to receive.
 */
package unnamed;

public interface ReadyListener {
    void onReady();
}
