package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;

import com.tormevia.nmg.viewmodel.UpdateAccountLoginEmailViewModel;

import hk.gotrip.mobileapp.R;
import kotlinx.coroutines.flow.StateFlow;


public final class UpdateAccountBinding extends AccountFormBindingBase {
    /**
     * Sized for 9 slots. The included toolbar goes into slot 4 of the root at index 1, and the
     * static-id views take slots 5 to 8.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        String[] ss = new String[1];
        ss[0] = "toolbar_with_back";
        includedLayouts.setIncludes(1, ss, new int[]{4}, new int[]{R.layout.toolbar_with_back});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tvUpdateAccount, 5);
        sparseIntArray.put(R.id.layoutCoonfirmInfo, 6);
        sparseIntArray.put(R.id.tvConfirmUpdate, 7);
        sparseIntArray.put(R.id.tvReturn, 8);
    }

    public UpdateAccountBinding(View root) {
        // The 9 is the size of the slot array, so the indices read below run from 0 to 8. Each
        // index and its cast must match the layout.
        this(root, mapBindings(null, root, 9, includedLayouts, viewsWithIds));
    }

    private UpdateAccountBinding(View root, Object[] bindings) {
        this(null, root, (ScrollView) bindings[0], (LogoHeaderBinding) bindings[4],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        // Setting every bit marks every binding expression dirty, so the first pass refreshes all
        // bound views and not just the ones that changed.
        dirtyFlags = -1L;
        ((View) bindings[1]).setTag(null);
        scrollView.setTag(null);
        // The included toolbar binding is given this binding as its container so that it can
        // reach the parent binding.
        setContainedBinding(toolbar);
        tvTitle.setTag(null);
        tvConfirm.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after the binding is fully set up, so it never refreshes a
        // half-built binding.
        invalidateAll();
    }

    /**
     * This constructor binds no views and sets no initial flags. Nothing is bound until invalidateAll() or
     * another flag change marks work.
     */
    public UpdateAccountBinding(androidx.databinding.DataBindingComponent component, View root, ScrollView scrollView, LogoHeaderBinding logoHeaderBinding, AppCompatTextView tvTitle, AppCompatTextView tvConfirm) {
        super(component, root, scrollView, logoHeaderBinding, tvTitle, tvConfirm);
    }

    public final boolean onChangeToolbarViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeAccountName(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * 30 is the union of bits 2 through 16. Mask 26 gates the new-email branch and mask 28 the
     * confirm-email branch, each paired with the viewModel bit 16 and bit 8.
     */
    @Override
    public final void executeBindings() {
        long j;
        String newEmail;
        String confirmEmail;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        UpdateAccountLoginEmailViewModel loginEmailViewModel = this.viewModel;
        if ((30 & j) != 0) {
            if ((j & 26) != 0) {
                StateFlow accountName;
                if (loginEmailViewModel != null) {
                    accountName = loginEmailViewModel.newEmailInput;
                } else {
                    accountName = null;
                }
                // Registered as local field 1. A null flow unregisters it, so a cleared viewModel
                // stops updates.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, accountName);
                if (accountName != null) {
                    newEmail = (String) accountName.getValue();
                } else {
                    newEmail = null;
                }
            } else {
                newEmail = null;
            }
            if ((j & 28) != 0) {
                StateFlow confirmName;
                if (loginEmailViewModel != null) {
                    confirmName = loginEmailViewModel.confirmEmailInput;
                } else {
                    confirmName = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, confirmName);
                if (confirmName != null) {
                    confirmEmail = (String) confirmName.getValue();
                } else {
                    confirmEmail = null;
                }
            } else {
                confirmEmail = null;
            }
        } else {
            newEmail = null;
            confirmEmail = null;
        }
        if ((j & 24) != 0) {
            this.toolbar.setViewModel(loginEmailViewModel);
        }
        if ((j & 26) != 0) {
            // Shows the new email in tvTitle and the confirmation in tvConfirm. A null value is
            // passed straight through to the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, newEmail);
        }
        if ((j & 28) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConfirm, confirmEmail);
        }
        // Always forwards to the toolbar so its own pending changes get applied.
        this.toolbar.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 16 is the viewModel bit, which is enough to rebind every view, and the toolbar is
     * invalidated with it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    // Variables are set through their typed fields; nothing sets them by id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbarViewModel(fieldId);
            case 1:
                return onChangeAccountName(fieldId);
            case 2:
                // confirm name changed
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }
}
