/*
 * Abstract holder for a form layout with one text input, a button bar, an included header binding
 * and three text labels, all stored once by the constructor. The view model is a plain mutable
 * field, and the binding logic belongs to a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormevia.nmg.viewmodel.logininmain.PhoneNumberValidationViewModel;
import com.tormevia.nmg.widget.CommonTextInputView;

public abstract class LoginFormBinding
        extends ViewDataBinding {
    public static final int VERSION_TAG;

    static {
        VERSION_TAG = 0;
    }

    public PhoneNumberValidationViewModel viewModel;
    public final CommonTextInputView inputView;
    public final LinearLayoutCompat buttonBar;
    public final LogoHeaderBinding footerBinding;
    public final AppCompatTextView primaryLabel;
    public final AppCompatTextView secondaryLabel;
    public final AppCompatTextView tertiaryLabel;

    public LoginFormBinding(DataBindingComponent frameLayout, View view, CommonTextInputView inputView, LinearLayoutCompat buttonBar, LogoHeaderBinding footerBinding, AppCompatTextView primaryLabel, AppCompatTextView secondaryLabel, AppCompatTextView tertiaryLabel) {
        // Seven is the count of observable fields a concrete subclass registers with the base
        // class. It sizes the base class's array of field listeners, so it has to agree with what
        // the subclass tracks.
        super(frameLayout, view, 7);
        this.inputView = inputView;
        this.buttonBar = buttonBar;
        this.footerBinding = footerBinding;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.tertiaryLabel = tertiaryLabel;
    }

}
