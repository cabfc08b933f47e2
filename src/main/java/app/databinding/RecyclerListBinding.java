/*
 * Binding for a swipe-refresh list layout that has no data variables: it only locates its views
 * and keeps the dirty-mask bookkeeping that ViewDataBinding expects. invalidateAll sets bit 0x1
 * and requests a rebind, and executeBindings just clears the mask, so a pass never writes to any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hk.gotrip.mobileapp.R;

public final class RecyclerListBinding extends RecyclerListBindingBase  {

    /**
     * recyclerView takes slot 1 of the two-slot array that bindViews returns.
     */
    public static final SparseIntArray sItemViewIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sItemViewIds.put(R.id.recyclerView, 1);
    }

    /** The views of a root of this layout in their binding slots, for the app's mapper that builds this binding. */
    public static Object[] bindViews(View root) {
        return mapBindings(null, root, 2, null, sItemViewIds);
    }

    public RecyclerListBinding(DataBindingComponent bindingComponent, View root,
            SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView) {
        super(bindingComponent, root, swipeRefresh, recyclerView);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing reads the mask, so clearing it is the whole pass; hasPendingBindings returns
            // false afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Variables are set through their typed fields; nothing sets them by id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
