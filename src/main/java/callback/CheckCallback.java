package callback;

import android.widget.CompoundButton;

/**
 * Checked-change listener that a binding sets on a check box: it hands the change to the binding
 * with its source id.
 */
public final class CheckCallback implements CompoundButton.OnCheckedChangeListener {
    final ClickHandler handler;
    final int sourceId;

    public CheckCallback(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The checked state is not passed on; the handler gets only the source id and must read
        // the box itself.
        handler.onClick(sourceId);
    }
}
