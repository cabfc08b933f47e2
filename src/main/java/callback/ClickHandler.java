package callback;

/**
 * Handles the clicks of a binding's views; each ClickCallback passes the source id it was made with.
 */
public interface ClickHandler {
    /**
     * Called with the sourceId the callback was constructed with.
     */
    void onClick(int sourceId);
}
