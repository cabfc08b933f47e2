/*
 * Declares the abstract binding for the email verification-code screen: the input view, the
 * labels, the scroll container and an optional included toolbar binding. The view references are
 * all fixed when the object is constructed. Only the viewModel field can change afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;
import androidx.databinding.v_2;

import com.tormevia.nmg.viewmodel.emailinputverificationcode.EmailInputVerificationCodeViewModel;
import com.tormevia.nmg.widget.CommonTextInputView;

public abstract class EmailInputVerificationCodeBinding extends v_2 {

    public static final int DEFAULT_FLAGS = 0;

    @NonNull
    public final CommonTextInputView textInputView;
    @NonNull
    public final AppCompatTextView textLabel;
    @NonNull
    public final ScrollView scrollContainer;
    /**
     * Marked Nullable, so callers must check it before use; errorText below is marked the same
     * way.
     */
    @Nullable
    public final LogoHeaderBinding includedToolbar;
    @Nullable
    public final AppCompatTextView errorText;
    @NonNull
    public final AppCompatTextView helperText;
    @NonNull
    public final AppCompatTextView counterText;
    @NonNull
    public final AppCompatTextView submitText;


    /**
     * A plain public field; nothing in this class reacts when it is assigned.
     */
    public EmailInputVerificationCodeViewModel viewModel;

    /**
     * Passes 6, the view and the component to the v_2 constructor in that order, then stores the
     * views it was given unchanged.
     */
    public EmailInputVerificationCodeBinding(f_2 component,
                                             View view,
                                             CommonTextInputView textInputView,
                                             AppCompatTextView textLabel,
                                             ScrollView scrollContainer,
                                             LogoHeaderBinding includedToolbar,
                                             AppCompatTextView errorText,
                                             AppCompatTextView helperText,
                                             AppCompatTextView counterText,
                                             AppCompatTextView submitText
                          ) {
        super(6, view, component);

        this.textInputView = textInputView;
        this.textLabel = textLabel;
        this.scrollContainer = scrollContainer;
        this.includedToolbar = includedToolbar;
        this.errorText = errorText;
        this.helperText = helperText;
        this.counterText = counterText;
        this.submitText = submitText;

    }

}
