/*
 * Callback that receives one boolean state value on each reported change.
 */
package app.visibility;

public interface StateListener {
    void a(boolean state);
}
