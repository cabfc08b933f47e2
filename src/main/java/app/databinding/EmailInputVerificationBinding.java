/*
 * Binds an email verification-code screen to its view model's state flows and sends three button
 * clicks back to it. The constructor casts twelve looked-up views into superclass fields, links
 * the included toolbar binding and creates three ClickCallbacks with ids 1 to 3. Each flow is
 * registered under a local slot. When a flow emits, r maps its slot to a bit in dirtyFlags, and
 * executeBindings rereads only the flows whose bits are set and pushes their values to views.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also act on the included toolbar, so
 * both bindings stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import com.tormevia.nmg.utils.CommonUtils;
import com.tormevia.nmg.viewmodel.emailinputverificationcode.EmailInputVerificationCodeViewModel;
import com.tormevia.nmg.widget.CommonTextInputView;

import hk.gotrip.mobileapp.R;

import kotlinx.coroutines.flow.e2_2;
import kotlinx.coroutines.flow.q2_2;
import kotlinx.coroutines.flow.r2_2;

import callback.ClickCallback;
import callback.ClickHandler;

public final class EmailInputVerificationBinding extends EmailInputVerificationCodeBinding implements ClickHandler {

    public static final com.facebook.applinks.a_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new com.facebook.applinks.a_2(12);
        String[] includeTags = {
            "toolbar_with_back"
        };
        int[] includeLayouts = {
            R.layout.toolbar_with_back
        };
        // The 9 matches the slot that the constructor casts to LogoHeaderBinding.
        sIncludes.U(1, new int[] { 9 }, includeLayouts, includeTags);

        sViewsWithIds = new SparseIntArray();
        // These id-only views take slots 10 and 11; the constructor reads them into locals and
        // does not keep them.
        sViewsWithIds.put(R.id.tvVerifyEmail, 10);
        sViewsWithIds.put(R.id.layoutInput, 11);
    }

    /**
     * Bits are 0x1 toolbar, 0x2 code, 0x4 isVisible, 0x8 emailAddress, 0x10 uiState, 0x20
     * deepLinkData and 0x80 full invalidate; 0x40 appears in every mask that contains 0x80. It
     * starts with all bits set.
     */
    public long dirtyFlags = -1L;

    public final androidx.appcompat.widget.AppCompatTextView tvInstructions;

    public final ClickCallback submitListener;

    public final ClickCallback resendListener;

    public final ClickCallback backListener;

    public EmailInputVerificationBinding(View rootView) {
        // Twelve slots, 0 to 11; included layouts and id-only views are resolved through the two
        // static tables.
        this(rootView, ViewDataBinding.q(rootView, 12, sIncludes, sViewsWithIds));
    }

    private EmailInputVerificationBinding(View rootView, Object[] bindings) {
        // Superclass fields take slots 5, 8, 0, 9, 3, 6, 2 and 7 in argument order; slot 4 stays
        // in this class as tvInstructions.
        super(null, rootView, ((com.tormevia.nmg.widget.CommonTextInputView) bindings[5]), ((androidx.appcompat.widget.AppCompatTextView) bindings[8]), ((android.widget.ScrollView) bindings[0]), ((app.databinding.LogoHeaderBinding) bindings[9]), ((androidx.appcompat.widget.AppCompatTextView) bindings[3]), ((androidx.appcompat.widget.AppCompatTextView) bindings[6]), ((androidx.appcompat.widget.AppCompatTextView) bindings[2]), ((androidx.appcompat.widget.AppCompatTextView) bindings[7]));
        final LinearLayoutCompat layoutInput = (LinearLayoutCompat) bindings[11];
        final AppCompatTextView tvVerifyEmail = (AppCompatTextView) bindings[10];
        this.textInput.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]).setTag(null);
        this.tvInstructions = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.tvInstructions.setTag(null);
        this.textLabel.setTag(null);
        this.scrollContainer.setTag(null);
        // link the included toolbar binding back to this one
        ViewDataBinding toolbarBinding = this.includedToolbar;
        if (toolbarBinding != null) {
            toolbarBinding.i = this;
        }
        this.errorText.setTag(null);
        this.helperText.setTag(null);
        this.counterText.setTag(null);
        this.submitText.setTag(null);
        setRootTag(rootView);
        // listeners
        this.submitListener = new ClickCallback(this, 2);
        this.resendListener = new ClickCallback(this, 3);
        this.backListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 128 is 0x80. It alone triggers the one-time text and listener setup, and it also
                // matches every flow mask, so all flows are reread.
                dirtyFlags = 128L;
        }
        // The toolbar keeps its own flags, so it has to be invalidated too.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Slot ids match those passed to updateStateFlowRegistration: 1 code, 2 isVisible, 3
     * emailAddress, 4 uiState and 5 deepLinkData, with 0 for the toolbar. Only fieldId 0 sets a
     * bit; any other fieldId returns false and causes no rebind.
     */
    @Override
    public final boolean r(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 : {
                app.databinding.LogoHeaderBinding toolbarBinding = (app.databinding.LogoHeaderBinding) object;
                return onChangeIncludedToolbar(fieldId);
            }
            case 1 : {
                q2_2 vmCode = (q2_2) object;
                return onChangeVmCode(fieldId);
            }
            case 2 : {
                q2_2 vmIsVisible = (q2_2) object;
                return onChangeVmIsVisible(fieldId);
            }
            case 3 : {
                q2_2 vmEmailAddress = (q2_2) object;
                return onChangeVmEmail(fieldId);
            }
            case 4 : {
                q2_2 vmUiState = (q2_2) object;
                return onChangeVmUiState(fieldId);
            }
            case 5 : {
                q2_2 vmDeepLinkData = (q2_2) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }
    /**
     * Each of these five helpers ORs one bit into dirtyFlags under the lock, so bits from several
     * emissions add up until the next pass clears them.
     */
    public final boolean onChangeIncludedToolbar(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmCode(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmIsVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmEmail(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmUiState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar's own observers follow the same lifecycle.
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means an emission that arrives while
            // views are being written sets a fresh bit for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.tormevia.nmg.viewmodel.emailinputverificationcode.EmailInputVerificationCodeViewModel vm = this.mVm;
        boolean vmIsVisibleGetValue = false;
        java.lang.String vmCodeGetValue;
        java.lang.String vmEmailAddressGetValue;
        java.lang.String vmDeepLinkDataGetValue;
        boolean vmUiStateGetValue;

        // Nested masks skip flow reads that no set bit needs. Example: after only code emits,
        // flags are 0x2. The 0xfe, 0xde and 0xc2 tests match, so code is read. The 0xc4, 0xc8,
        // 0xd0 and 0xe0 tests miss, so those flows are neither read nor re-registered, and their
        // views are left alone.
        if ((dirtyFlags & 0xfeL) != 0) {
            if ((dirtyFlags & 0xdeL) != 0) {
                if ((dirtyFlags & 0xc2L) != 0) {
                            // read vm.code
                            r2_2 vmCode = (vm != null) ? vm.code : null;
                            // Registering again on each read keeps slot 1 watching whichever flow
                            // vm currently holds.
                            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, vmCode);
                            // read vm.code.getValue()
                            vmCodeGetValue = (vmCode != null) ? (java.lang.String) vmCode.getValue() : null;
                } else {
                            vmCodeGetValue = null;
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                            // read vm.isVisible
                            r2_2 vmIsVisible = (vm != null) ? vm.isVisible : null;
                            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, vmIsVisible);
                            // safeUnbox turns a missing Boolean into false, so the resend label is
                            // disabled when vm or its value is null.
                            vmIsVisibleGetValue = ViewDataBinding.safeUnbox(vmIsVisible != null ? (java.lang.Boolean) vmIsVisible.getValue() : null);
                } else {
                            vmIsVisibleGetValue = false;
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                            // read vm.emailAddress
                            r2_2 vmEmailAddress = (vm != null) ? vm.emailAddress : null;
                            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, vmEmailAddress);
                            // read vm.emailAddress.getValue()
                            vmEmailAddressGetValue = (vmEmailAddress != null) ? (java.lang.String) vmEmailAddress.getValue() : null;
                } else {
                            vmEmailAddressGetValue = null;
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                            // read vm.uiState
                            e2_2 vmUiState = (vm != null) ? vm.uiState : null;
                            ViewDataBindingKtx.updateStateFlowRegistration(this, 4, vmUiState);
                            // uiState is read through its field a, cast to the same flow type as
                            // the other flows.
                            vmUiStateGetValue = ViewDataBinding.safeUnbox(vmUiState != null ? (java.lang.Boolean) ((r2_2) vmUiState.a).getValue() : null);
                } else {
                            vmUiStateGetValue = false;
                }
            } else {
                // These defaults never reach a view: every update below either uses a mask that
                // the failed 0xde test has already excluded, or is the 0xe0 update, which sets its
                // own value.
                vmCodeGetValue = null;
                vmEmailAddressGetValue = null;
                vmUiStateGetValue = false;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                        // read vm.deepLinkData
                        r2_2 vmDeepLinkData = (vm != null) ? vm.deepLinkData : null;
                        ViewDataBindingKtx.updateStateFlowRegistration(this, 5, vmDeepLinkData);
                        // read vm.deepLinkData.getValue()
                        vmDeepLinkDataGetValue = (vmDeepLinkData != null) ? (java.lang.String) vmDeepLinkData.getValue() : null;
            } else {
                        vmDeepLinkDataGetValue = null;
            }
        } else {
            vmCodeGetValue = null;
            vmDeepLinkDataGetValue = null;
            vmEmailAddressGetValue = null;
            vmIsVisibleGetValue = false;
            vmUiStateGetValue = false;
        }
        if ((dirtyFlags & 0xc8L) != 0) {
                com.tormevia.nmg.utils.CommonUtils.setTextIfChanged(this.textInput, vmEmailAddressGetValue);
        }
        // Only 0x80 opens this block, so the instruction text and click listeners are set once per
        // full invalidate, not on every flow emission.
        if ((dirtyFlags & 0x80L) != 0) {
                com.tormevia.nmg.utils.CommonUtils.setHyperLinkText(this.tvInstructions, this.tvInstructions.getResources().getString(R.string.enter_the_6_digit_verification_code_provided_by_the), this.tvInstructions.getResources().getString(R.string.verification_code), null);
                this.textLabel.setOnClickListener(this.resendListener);
                this.counterText.setOnClickListener(this.backListener);
                this.submitText.setOnClickListener(this.submitListener);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
                this.textLabel.setEnabled(vmIsVisibleGetValue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
                // The toolbar gets the same view model whenever 0x40 or 0x80 is set.
                this.includedToolbar.setViewModel(vm);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
                com.facebook.appevents.o_2.s(this.errorText, vmCodeGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
                com.facebook.appevents.o_2.s(this.helperText, vmDeepLinkDataGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
                // With no vm, a full invalidate leaves submitText disabled.
                this.submitText.setEnabled(vmUiStateGetValue);
        }
        this.includedToolbar.e();
    }

    /**
     * Each case reads mVm once into a local and calls the view model only if it is non-null, so
     * clicks before a view model is set do nothing.
     */
    @Override
    public final void onClick(int sourceId) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // vm
                com.tormevia.nmg.viewmodel.emailinputverificationcode.EmailInputVerificationCodeViewModel vm = this.mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.didClickSubmit();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                com.tormevia.nmg.viewmodel.emailinputverificationcode.EmailInputVerificationCodeViewModel vm = this.mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.didClickResendVerificationMessage();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // vm
                com.tormevia.nmg.viewmodel.emailinputverificationcode.EmailInputVerificationCodeViewModel vm = this.mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    // Id 1 belongs to backListener, which is attached to counterText and leads to
                    // the skip handler.
                    vm.didClickSkipButton();
                }
                break;
            }
        }
    }
}
