package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hk.gotrip.mobileapp.R;

/**
 * A list layout with no binding expressions. Only the dirty-flag bookkeeping is real here.
 */
public final class RecyclerListBinding extends RecyclerListBindingBase  {

    public static final SparseIntArray sItemViewIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // The RecyclerView sits at slot 1 of the bindings array. swipeRefresh comes in through the
        // constructor.
        sItemViewIds.put(R.id.recyclerView, 1);
    }

    public RecyclerListBinding(View root) {
        // The 2 is the slot count, so only indices 0 and 1 are valid. No includes are passed
        // because this layout has none.
        this(root, mapBindings(null, root, 2, null, sItemViewIds));
    }

    private RecyclerListBinding(View root, Object[] bindings) {
        this(null, root, (SwipeRefreshLayout) bindings[0], (RecyclerView) bindings[1]);
        // Setting all dirty bits forces a full refresh the first time the binding is executed.
        mDirtyFlags = -1L;
        // The layout tags on bound views are cleared once they have been mapped, so that a later
        // tag lookup on those views does not mistake them for layout roots.
        swipeRefresh.setTag(null);
        // The binding is stored under the data-binding id on the root view, which is how the
        // binding is found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    public RecyclerListBinding(DataBindingComponent bindingComponent, View root,
            SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView) {
        super(bindingComponent, root, swipeRefresh, recyclerView);
    }

    /**
     * Nothing is bound, so a pass only clears the flags. Because of this, hasPendingBindings turns
     * false after one run.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 means "all dirty". There are no variables, so this only marks a pass as
                // pending.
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
