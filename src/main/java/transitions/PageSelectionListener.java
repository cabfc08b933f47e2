/*
 * Callback interface notified with the index of a selected page.
 */
package transitions;

public interface PageSelectionListener {

    void onPageSelected(int page);
}
