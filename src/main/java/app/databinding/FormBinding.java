/*
 * Abstract holder for a form layout's views: a constraint layout, one text input, a button bar and
 * an included header binding, all fixed at construction. The view model is a plain mutable field,
 * and the binding logic belongs to a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormevia.nmg.viewmodel.UnverifiedEmailLoginViewModel;
import com.tormevia.nmg.widget.CommonTextInputView;

public abstract class FormBinding
        extends ViewDataBinding {
    public static final int VERSION_TAG;

    static {
        VERSION_TAG = 0;
    }

    /**
     * Assigning this field does not by itself mark anything dirty or request a rebind.
     */
    public UnverifiedEmailLoginViewModel viewModel;
    public final ConstraintLayout formLayout;
    public final CommonTextInputView inputView;
    public final LinearLayoutCompat buttonBar;
    public final LogoHeaderBinding footerBinding;

    public FormBinding(DataBindingComponent frameLayout, View view, ConstraintLayout layout, CommonTextInputView inputView, LinearLayoutCompat barCompat, LogoHeaderBinding headerBinding) {
        // The last argument is the number of observed fields the subclass registers.
        super(frameLayout, view, 2);
        this.formLayout = layout;
        this.inputView = inputView;
        this.buttonBar = barCompat;
        this.footerBinding = headerBinding;
    }


}
