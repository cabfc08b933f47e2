package callback;

import android.view.View;

/**
 * Click listener that a binding sets on a view: it hands the click to the binding with its source id.
 */
public final class ClickCallback implements View.OnClickListener {
    final ClickHandler handler;
    final int sourceId;

    public ClickCallback(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is not passed on; the handler tells its views apart by source id alone.
        handler.onClick(sourceId);
    }
}
