/*
 * Extends AccountFormBindingBase to keep two text views in step with the new-email and
 * confirm-email flows of UpdateAccountLoginEmailViewModel. r receives change callbacks by local
 * field id and sets a bit in dirtyFlags. d reads and clears those bits, reads only the flows whose
 * bits are set, passes their values on with the text views, and hands viewModel to the embedded
 * toolbar binding. o sets a full-rebind bit, and x and i also forward to the toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.g0_2;

import com.tormevia.nmg.viewmodel.UpdateAccountLoginEmailViewModel;

import hk.gotrip.mobileapp.R;

import kotlinx.coroutines.flow.r2_2;

public final class UpdateAccountBinding extends AccountFormBindingBase {
    public static final com.facebook.applinks.a_2 includedLayouts = new com.facebook.applinks.a_2(9);
    /**
     * Ids of views that have no binding tag, mapped to slots 5 to 8.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Bit 2 is the new-email flow, bit 4 the confirm-email flow and 16 a full rebind from o; the
     * field starts at 0, since the constructor sets nothing.
     */
    public long dirtyFlags;

    static {
        String[] ss = new String[1];
        ss[0] = "toolbar_with_back";
        includedLayouts.U(1, new int[]{4}, new int[]{R.layout.toolbar_with_back}, ss);
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tvUpdateAccount, 5);
        sparseIntArray.put(R.id.layoutCoonfirmInfo, 6);
        sparseIntArray.put(R.id.tvConfirmUpdate, 7);
        sparseIntArray.put(R.id.tvReturn, 8);
    }

    public UpdateAccountBinding(androidx.databinding.f_2 component, View root, ScrollView scrollView, LogoHeaderBinding logoHeaderBinding, AppCompatTextView tvTitle, AppCompatTextView tvConfirm) {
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

    @Override
    public final void d() {
        long j;
        String newEmail;
        String confirmEmail;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        UpdateAccountLoginEmailViewModel loginEmailViewModel = this.viewModel;
        // Masks: 26 is 16, 8 and 2, and 28 is 16, 8 and 4. After o() (bit 16) both flows are read.
        // After a new-email change alone (bit 2) only the first branch runs, confirmEmail stays
        // null, and tvConfirm is left untouched because its setter checks the same mask 28.
        if ((30 & j) != 0) {
            if ((j & 26) != 0) {
                r2_2 accountName;
                if (loginEmailViewModel != null) {
                    accountName = loginEmailViewModel.newEmailInput;
                } else {
                    accountName = null;
                }
                // The id 1 given here with the flow is the localFieldId that r routes to
                // onChangeAccountName; a null flow is passed too when viewModel is null.
                androidx.databinding.h_2.a(this, 1, accountName);
                if (accountName != null) {
                    newEmail = (String) accountName.getValue();
                } else {
                    newEmail = null;
                }
            } else {
                newEmail = null;
            }
            if ((j & 28) != 0) {
                r2_2 confirmName;
                if (loginEmailViewModel != null) {
                    confirmName = loginEmailViewModel.confirmEmailInput;
                } else {
                    confirmName = null;
                }
                // Id 2 matches the case in r that sets bit 4.
                androidx.databinding.h_2.a(this, 2, confirmName);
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
            com.facebook.appevents.o_2.s(this.tvTitle, newEmail);
        }
        if ((j & 28) != 0) {
            com.facebook.appevents.o_2.s(this.tvConfirm, confirmEmail);
        }
        this.toolbar.e();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.i()) {
            return true;
        }
        return false;
    }

    @Override
    public final void o() {
        synchronized (this) {
            // Assigns 16 rather than ORing, replacing any pending bits; 16 is inside every mask d
            // checks, so no update is lost.
            this.dirtyFlags = 16;
        }
        this.toolbar.o();
        t();
    }

    @Override
    public final boolean r(int localFieldId, int fieldId, Object observable) {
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
    public final void x(g0_2 lifecycleOwner) {
        super.x(lifecycleOwner);
        this.toolbar.x(lifecycleOwner);
    }
}
