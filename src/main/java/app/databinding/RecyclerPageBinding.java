/*
 * Abstract parent that keeps a page layout's list container and divider view, registers no
 * observed fields and leaves the binding work to its subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerPageBinding
        extends ViewDataBinding {
    public final LinearLayout listLayout;
    public final View divider;
    public RecyclerPageBinding(DataBindingComponent bindingComponent, View view, LinearLayout linearLayout, View view2) {
        super(bindingComponent, view, 0);
        this.listLayout = linearLayout;
        this.divider = view2;
    }
}
