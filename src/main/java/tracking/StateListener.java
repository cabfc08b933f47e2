/*
 * Callback interface taking one boolean state flag; ForegroundMonitor implements it.
 */
package tracking;

public interface StateListener {
    void onStateChanged(boolean z);
}
