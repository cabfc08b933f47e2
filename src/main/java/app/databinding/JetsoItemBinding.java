/*
 * Declares the views of one jetso row (an action button, the FrameLayout root and an info panel)
 * plus the DaldatixJetsoData they show. JetsoItemBindingImpl supplies these views and binds the
 * rest of the row from jetso.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tormevia.nmg.model.daldatix.DaldatixJetsoData;

public abstract class JetsoItemBinding extends androidx.databinding.ViewDataBinding {

    /**
     * A plain field: assigning it marks nothing dirty.
     */
    public DaldatixJetsoData jetso;
    public final Button actionButton;
    public final FrameLayout rootFrame;
    public final LinearLayout infoPanel;

    public JetsoItemBinding(androidx.databinding.DataBindingComponent _bindingComponent,
                            View _root,
                            Button actionButton,
                            FrameLayout rootFrame,
                            LinearLayout infoPanel
    ) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.rootFrame = rootFrame;
        this.infoPanel = infoPanel;
    }
}
