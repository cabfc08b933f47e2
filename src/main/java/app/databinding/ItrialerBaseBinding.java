/*
 * Abstract base that holds one ITrialer variable and two text views for the subclasses that bind
 * it; it reserves no observable slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormevia.nmg.model.daldatix.ITrialer;

public abstract class ItrialerBaseBinding extends ViewDataBinding {
    public static final int NO_FLAG = 0;

    public ITrialer trialer;

    public final android.widget.TextView tvReviewCount;

    public ItrialerBaseBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, android.widget.TextView ItrialerTv, android.widget.TextView ItrialerPosition) {
        super(_bindingComponent, _root, 0);
        // Assignment follows argument position: the first view becomes tvReviewCount and the
        // second becomes tvName.
        this.tvReviewCount = ItrialerTv;
        this.tvName = ItrialerPosition;
    }

    public final android.widget.TextView tvName;

}
