/*
 * Binds a logo header whose logo click asks the current ToolbarProvider to trigger its toolbar.
 * The constructor maps three view slots, clears the view tags, creates a click callback bound to
 * this instance and calls invalidateAll. The next executeBindings sees bit 0x2 and attaches the
 * callback to the logo. A click then reaches onClick, which reads mViewModel at that moment. A
 * provider set later therefore takes effect without reattaching the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tormevia.nmg.viewmodel.ToolbarProvider;

import hk.gotrip.mobileapp.R;
import callback.ClickCallback;
import callback.ClickHandler;

public final class LogoHeaderBindingImpl extends LogoHeaderBinding implements ClickHandler { public static final SparseIntArray sViewIdMap = new SparseIntArray();
    static {
        // The ivLogo id is mapped to slot 2 of the three-slot array.
        sViewIdMap.put(R.id.ivLogo, 2); }
    public long mDirtyFlags = -1L;
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    } public final ClickCallback mCallback1;
    public LogoHeaderBindingImpl(View root) {
        // The 3 is the array size, covering slots 0 to 2.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 3, null, sViewIdMap));
    }

    private LogoHeaderBindingImpl(View root, Object[] objects) {
        super(null, root, (AppCompatImageView) objects[1], (ConstraintLayout) objects[0]); mLogoImage.setTag(null); mRootLayout.setTag(null); setRootTag(root);
        // Created after setRootTag(root) and before invalidateAll(), so the first bind finds it ready to attach.
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() { synchronized (this) { mDirtyFlags = 0x2L; } requestRebind();
    }

    // Variables are set through their typed fields; nothing sets them by id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int variableId, Object variable, int localFieldId) { return false;
    }


    @Override
    public final void setViewModel( ToolbarProvider viewModel) { this.mViewModel = viewModel; synchronized (this) { mDirtyFlags |= 0x1L; } notifyPropertyChanged(13); super.requestRebind(); }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2, which only invalidateAll sets, attaches the listener. Calls to
        // setViewModel alone never reattach it.
        if ((dirtyFlags & 0x2L) != 0) { this.mLogoImage.setOnClickListener(this.mCallback1); }
    }
    @Override
    public final void onClick(int sourceId) {
        // Copied into a local so the null check and the call use the same reference. The sourceId
        // is ignored, and with no provider set a click does nothing.
        ToolbarProvider viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.getToolbar().trigger();
        }
    }
}
