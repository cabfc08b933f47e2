/*
 * Drives the verification-code screen from PhoneNumberValidationViewModel's StateFlows. Each flow
 * is registered under its own local field id, onFieldChange maps a change on that id to a bit in
 * dirtyFlags, and executeBindings clears the bits and refreshes only the views whose mask they
 * hit. invalidateAll sets bit 256, which every view mask contains, so it forces a full pass here
 * and in the included footer binding. Taps reach the view model in two ways: onClick calls
 * submitCode, and ResendClickListener, handed to the resend link, calls resendVerificationCode.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;

import callback.ClickCallback;
import callback.ClickHandler;

import com.tormevia.nmg.utils.CommonUtils;
import com.tormevia.nmg.viewmodel.logininmain.PhoneNumberValidationViewModel;
import com.tormevia.nmg.widget.CommonTextInputView;

import hk.gotrip.mobileapp.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.StateFlow;


public final class VerifyCodeBinding extends LoginFormBinding implements ClickHandler {

    /**
     * Eight binding slots; the static block registers one included toolbar_with_back layout at
     * slot 7 inside the view at slot 0.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
    public final AppCompatTextView tvPrompt;
    public final AppCompatTextView tvResend;
    /**
     * Built once in the constructor with this handler and id 1; onClick ignores the id, and
     * executeBindings attaches the callback to secondaryLabel on a full pass.
     */
    public final ClickCallback clickListener;
    /**
     * Created lazily on the first countdown pass with a non-null viewModel, then reused, with its
     * value replaced on each such pass.
     */
    public ResendClickListener stateHolder;
    /**
     * Bits 1 to 64 follow local field ids 0 to 6 (1, 2, 4, 8, 16, 32, 64), and 256 is a full
     * rebind; 512, 1024, 2048 and 4096 are set only in the local copy to record the countdown and
     * phone-number branches.
     */
    public long dirtyFlags;

    static {
        String[] ss = {"toolbar_with_back"};
        includedLayouts.setIncludes(0, ss, new int[]{7}, new int[]{R.layout.toolbar_with_back});
    }

    public VerifyCodeBinding(View root) {
        this(root, bindViews(root));
    }

    private VerifyCodeBinding(View root, Object[] bindings) {
        // Slots 3, 0, 7, 4, 6 and 1 go to the base class; slot 7 is the included toolbar binding,
        // and the others are views whose casts fail if the layout changes their types.
        super(null, root, (CommonTextInputView) bindings[3], (LinearLayoutCompat) bindings[0], (LogoHeaderBinding) bindings[7], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[1]);
        // Overwritten by invalidateAll at the end of the constructor, which sets 256.
        this.dirtyFlags = (long) -1;
        this.inputView.setTag(null);
        this.tvPrompt = (AppCompatTextView) bindings[2];
        this.tvPrompt.setTag(null);
        this.tvResend = (AppCompatTextView) bindings[5];
        this.tvResend.setTag(null);
        this.buttonBar.setTag(null);
        // Points the included binding back at this parent.
        setContainedBinding(footerBinding);
        this.primaryLabel.setTag(null);
        this.secondaryLabel.setTag(null);
        this.tertiaryLabel.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    private static Object[] bindViews(View root) {
        // No id map: every slot comes from a binding tag or from the include registered in the
        // static block.
        return mapBindings(null, root, 8, includedLayouts, null);
    }

    /**
     * Registered for viewModel.phoneNumber under id 5; bit 32 refreshes primaryLabel's text and
     * visibility.
     */
    public final boolean onChangeHintVisibility(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Id 1, viewModel.resendEnabled; bit 2 refreshes tvResend's enabled state.
     */
    public final boolean onChangeResendEnabled(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Id 3, viewModel.authenticationCode; bit 8 rewrites inputView.
     */
    public final boolean onChangeCodeInput(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Id 2, which also reads viewModel.phoneNumber; bit 4 reformats the sent-to text in
     * tertiaryLabel.
     */
    public final boolean onChangeSentToPhone(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Id 4, viewModel.submitEnabled; bit 16 toggles secondaryLabel's enabled state.
     */
    public final boolean onChangeSubmitEnabled(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    @Override // callback.ClickHandler
    public final void onClick(int i) {
        PhoneNumberValidationViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.submitCode();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags2;
        // Taking and clearing the bits under the lock lets a flow change during this pass set new
        // bits and schedule another pass.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PhoneNumberValidationViewModel viewModel = this.viewModel;
        boolean resendEnabledViewModelGetValueGetBoolean;
        String authenticationCodeViewModelGetValue2;
        String continuePromptFormatTextViewGetResourcesGetString;
        boolean submitEnabledViewModelGetValueGetBoolean;
        ResendClickListener stateHolder2;
        Integer countdownViewModelGetValue;
        boolean isCountdownZero;
        String viewModelPhoneNumberGetValue;
        int i;
        // 510 is the sum of bits 2 to 256, so any flow change or full rebind enters this block;
        // bit 1 alone does not.
        if ((510 & dirtyFlags2) != 0) {
            if ((394 & dirtyFlags2) != 0) {
                if ((386 & dirtyFlags2) != 0) {
                    StateFlow resendEnabledFlow;
                    if (viewModel != null) {
                        resendEnabledFlow = viewModel.resendEnabled;
                    } else {
                        resendEnabledFlow = null;
                    }
                    // Registered under id 1, the id that onFieldChange maps to bit 2; safeUnbox
                    // turns a missing value into false.
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, resendEnabledFlow);
                    resendEnabledViewModelGetValueGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(resendEnabledFlow != null ? (Boolean) resendEnabledFlow.getValue() : null);
                } else {
                    resendEnabledViewModelGetValueGetBoolean = false;
                }
                if ((392 & dirtyFlags2) != 0) {
                    StateFlow authenticationCodeFlow;
                    if (viewModel != null) {
                        authenticationCodeFlow = viewModel.authenticationCode;
                    } else {
                        authenticationCodeFlow = null;
                    }
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, authenticationCodeFlow);
                    if (authenticationCodeFlow != null) {
                        authenticationCodeViewModelGetValue2 = (String) authenticationCodeFlow.getValue();
                    } else {
                        authenticationCodeViewModelGetValue2 = null;
                    }
                } else {
                    authenticationCodeViewModelGetValue2 = null;
                }
            } else {
                authenticationCodeViewModelGetValue2 = null;
                resendEnabledViewModelGetValueGetBoolean = false;
            }
            if ((388 & dirtyFlags2) != 0) {
                StateFlow errorMessageFlow;
                if (viewModel != null) {
                    errorMessageFlow = viewModel.phoneNumber;
                } else {
                    errorMessageFlow = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, errorMessageFlow);
                String errorMessage = errorMessageFlow != null ? (String) errorMessageFlow.getValue() : null;
                // Formats the value from phoneNumber into the "sent to" string. When the flow is
                // null, null is passed as the format argument.
                continuePromptFormatTextViewGetResourcesGetString = this.tertiaryLabel.getResources().getString(R.string.verification_sms_sent_to_format, errorMessage);
            } else {
                continuePromptFormatTextViewGetResourcesGetString = null;
            }
            if ((400 & dirtyFlags2) != 0) {
                StateFlow submitEnabledFlow;
                if (viewModel != null) {
                    submitEnabledFlow = viewModel.submitEnabled;
                } else {
                    submitEnabledFlow = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, submitEnabledFlow);
                submitEnabledViewModelGetValueGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(submitEnabledFlow != null ? (Boolean) submitEnabledFlow.getValue() : null);
            } else {
                submitEnabledViewModelGetValueGetBoolean = false;
            }
            // 448 is 256, 128 and 64: the countdown text and its listener are rebuilt on a full
            // pass or a countdown change.
            long countdownDirty = dirtyFlags2 & 448;
            if (countdownDirty != 0) {
                StateFlow countdownFlow;
                if (viewModel != null) {
                    stateHolder2 = this.stateHolder;
                    if (stateHolder2 == null) {
                        stateHolder2 = new ResendClickListener();
                        this.stateHolder = stateHolder2;
                    }
                    // The listener keeps pointing at the latest viewModel, so a tap after the view
                    // model is replaced goes to the new one.
                    stateHolder2.value = viewModel;
                    countdownFlow = viewModel.countdown;
                } else {
                    stateHolder2 = null;
                    countdownFlow = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 6, countdownFlow);
                if (countdownFlow != null) {
                    countdownViewModelGetValue = (Integer) countdownFlow.getValue();
                } else {
                    countdownViewModelGetValue = null;
                }
                // Per the ViewDataBinding.u call, a null countdown is treated as 0 and shows the zero-seconds
                // text.
                if (androidx.databinding.ViewDataBinding.safeUnbox(countdownViewModelGetValue) == 0) {
                    isCountdownZero = true;
                } else {
                    isCountdownZero = false;
                }
                // The branch bit picks the text below: 1024 for a zero countdown, 512 for any
                // other value.
                if (countdownDirty != 0) {
                    if (isCountdownZero) {
                        dirtyFlags2 |= 1024;
                    } else {
                        dirtyFlags2 |= 512;
                    }
                }
            } else {
                stateHolder2 = null;
                countdownViewModelGetValue = null;
                isCountdownZero = false;
            }
            long phoneNumberDirty = dirtyFlags2 & 416;
            if (phoneNumberDirty != 0) {
                StateFlow phoneNumberFlow;
                if (viewModel != null) {
                    phoneNumberFlow = viewModel.phoneNumber;
                } else {
                    phoneNumberFlow = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 5, phoneNumberFlow);
                if (phoneNumberFlow != null) {
                    viewModelPhoneNumberGetValue = (String) phoneNumberFlow.getValue();
                } else {
                    viewModelPhoneNumberGetValue = null;
                }
                // An empty or null number hides primaryLabel with View.GONE (8); otherwise it is
                // VISIBLE (0).
                boolean empty = TextUtils.isEmpty(viewModelPhoneNumberGetValue);
                if (phoneNumberDirty != 0) {
                    if (empty) {
                        dirtyFlags2 |= 4096;
                    } else {
                        dirtyFlags2 |= 2048;
                    }
                }
                if (empty) {
                    i = 8;
                } else {
                    i = 0;
                }
            } else {
                viewModelPhoneNumberGetValue = null;
                i = 0;
            }
        } else {
            viewModelPhoneNumberGetValue = null;
            i = 0;
            authenticationCodeViewModelGetValue2 = null;
            resendEnabledViewModelGetValueGetBoolean = false;
            continuePromptFormatTextViewGetResourcesGetString = null;
            submitEnabledViewModelGetValueGetBoolean = false;
            stateHolder2 = null;
            countdownViewModelGetValue = null;
            isCountdownZero = false;
        }
        // Only bit 512 formats the seconds, so a countdown of 30 gives the seconds format with 30;
        // on a zero countdown the next block swaps in the zero-seconds string.
        String countdownFormatTextViewGetResourcesGetString = (dirtyFlags2 & 512) != 0
                ? this.tvResend.getResources().getString(R.string.resend_code_in_seconds_format, countdownViewModelGetValue)
                : null;
        long countdownDirty = dirtyFlags2 & 448;
        if (countdownDirty != 0) {
            if (isCountdownZero) {
                countdownFormatTextViewGetResourcesGetString = this.tvResend.getResources().getString(R.string.resend_code_in_seconds_format_0s);
            }
        } else {
            // Outside a countdown pass the text stays null, and the same mask skips the tvResend
            // hyperlink update below.
            countdownFormatTextViewGetResourcesGetString = null;
        }
        if ((392 & dirtyFlags2) != 0) {
            CommonUtils.setTextIfChanged(this.inputView, authenticationCodeViewModelGetValue2);
        }
        // Bit 256 alone: the static prompt link and the submit click listener are set only on a
        // full pass, first from the constructor's invalidateAll.
        if ((256 & dirtyFlags2) != 0) {
            AppCompatTextView view = this.tvPrompt;
            CommonUtils.setHyperLinkText(view, view.getResources().getString(R.string.please_enter_6_digit_verification_code), this.tvPrompt.getResources().getString(R.string.six_digit_verification_code), null);
            this.secondaryLabel.setOnClickListener(this.clickListener);
        }
        if ((386 & dirtyFlags2) != 0) {
            this.tvResend.setEnabled(resendEnabledViewModelGetValueGetBoolean);
        }
        if (countdownDirty != 0) {
            AppCompatTextView view2 = this.tvResend;
            // stateHolder2 is null when there is no view model, so the link text is set with a
            // null listener.
            CommonUtils.setHyperLinkText(view2, countdownFormatTextViewGetResourcesGetString, view2.getResources().getString(R.string.resend_verification_sms), stateHolder2);
        }
        // 384 is 256 and 128, so the footer gets the view model on a full pass.
        if ((384 & dirtyFlags2) != 0) {
            footerBinding.setViewModel(viewModel);
        }
        if ((416 & dirtyFlags2) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryLabel, viewModelPhoneNumberGetValue);
            this.primaryLabel.setVisibility(i);
        }
        if ((400 & dirtyFlags2) != 0) {
            this.secondaryLabel.setEnabled(submitEnabledViewModelGetValueGetBoolean);
        }
        if ((dirtyFlags2 & 388) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tertiaryLabel, continuePromptFormatTextViewGetResourcesGetString);
        }
        // Runs the footer's own pending bindings after this binding's views, in the same pass.
        executeBindingsOn(footerBinding);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Assigned, not ORed: 256 alone reaches every view mask, so earlier bits are not needed.
        synchronized (this) {
            this.dirtyFlags = 256;
        }
        // The footer is invalidated too, since its bits are kept apart from these.
        footerBinding.invalidateAll();
        requestRebind();
    }

    /**
     * localFieldId here matches the ids registered with h_2.a in d(). Unknown ids are ignored.
     */
    // Variables are set through their typed fields; nothing sets them by id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 5 go to the onChange methods above, and id 6, the countdown flow, sets bit 64
        // here; any other id, or a fieldId other than 0, returns false and asks for no rebind.
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                return onChangeToolbarViewModel(fieldId);
            case 1:
                return onChangeResendEnabled(fieldId);
            case 2:
                return onChangeSentToPhone(fieldId);
            case 3:
                return onChangeCodeInput(fieldId);
            case 4:
                return onChangeSubmitEnabled(fieldId);
            case 5:
                return onChangeHintVisibility(fieldId);
            case 6:
                // countdown changed
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 64;
                        changed = true;
                    }
                }
                return changed;
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    public final boolean onChangeToolbarViewModel(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * The resend link's tap: asks the view model it holds to send the code again.
     */
    public static final class ResendClickListener implements Function0<Unit> {
        public PhoneNumberValidationViewModel value;

        @Override
        public Unit invoke() {
            value.resendVerificationCode();
            return Unit.INSTANCE;
        }
    }
}
