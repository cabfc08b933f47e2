/*
 * Binds an expandable card layout. The constructor maps the card, the label and the expand icon,
 * then invalidateAll marks a full rebind, and executeBindings later writes the inherited mImageUrl
 * value into expandLabel. mDirtyFlags is shared by these methods under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import hk.gotrip.mobileapp.R;

public final class DaldatixExpandableCardBinding extends ImageCardBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps the expand icon's id to slot 2 of the array that mapBindings fills; the constructor
    // reads the card from slot 0 and the label from slot 1.
    sViewsWithIds.put(R.id.icExpand, 2);
  }
  // variables
  public long mDirtyFlags = -1L;
  // views
  public final TextView expandLabel;

  public DaldatixExpandableCardBinding(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
  }
  private DaldatixExpandableCardBinding(View root, Object[] bindings) {
    super(null, root
        , (CardView) bindings[0]
        , (ImageView) bindings[2]
        );
    this.cardView.setTag(null);
    this.expandLabel = (TextView) bindings[1];
    this.expandLabel.setTag(null);
    setRootTag(root);
    // Replaces the initial all-ones flags with the full-rebind bit 0x4 and schedules the first
    // executeBindings.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Takes and clears the flags under the lock, so a change that arrives while the views are
      // updated sets fresh bits instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String imageUrl = this.mImageUrl;

    // Mask 0x5 accepts the full-rebind bit 0x4 or bit 0x1; when neither is set the label keeps its
    // text.
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expandLabel, imageUrl);
    }
  }
}
