/*
 * Single-method callback interface; implementations receive an AppNavigator through accept.
 */
package callbacks;

public interface ResultCallback {
	void accept(AppNavigator gp);
}
