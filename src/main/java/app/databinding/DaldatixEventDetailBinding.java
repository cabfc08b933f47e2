/*
 * Pushes the fields of one event detail into views found once at construction: mapBindings fills a
 * seven-slot array, and slots 1 to 6 become the image and text fields. A long bitmask, guarded by
 * the instance lock, records whether a rebind is owed. invalidateAll sets bit 0x2 and requests a
 * rebind. executeBindings then takes and clears the mask, and if bit 0 or 1 is set it reads every
 * getter of event and writes the results to the views. Assigning event sets no bit, so a new event
 * reaches the views only after invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tormevia.nmg.model.daldatix.DaldatixEventDetail;
import com.tormevia.nmg.utils.CommonUtils;

/**
 * Binds an DaldatixEventDetail to a cover image and five text views; it has no observables, so only
 * setting event and invalidating trigger a rebind.
 */
public final class DaldatixEventDetailBinding extends ViewDataBinding {

    /**
     * Read only in executeBindings and may be null; then every view gets null except the organizer
     * line, which still gets its prefix.
     */
    public com.tormevia.nmg.model.daldatix.DaldatixEventDetail event;

    public final android.widget.ImageView ivCover;

    public final android.widget.TextView tvName;

    public final android.widget.TextView tvOrganizer;

    public final android.widget.TextView tvEventDate;

    public final android.widget.TextView tvLocation;

    public final android.widget.TextView tvEndDate;

    public DaldatixEventDetailBinding(View rootView) {
        // Seven slots: index 0 is the root LinearLayout and indexes 1 to 6 are the views assigned
        // in the private constructor.
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 7, null, null));
    }

    private DaldatixEventDetailBinding(View rootView, Object[] bindings) {
        // No binding component and zero observable slots, since this binding watches nothing;
        // onFieldChange accordingly always returns false.
        super(null, rootView, 0);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.ivCover = (android.widget.ImageView) bindings[1];
        this.ivCover.setTag(null);
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvOrganizer = (android.widget.TextView) bindings[3];
        this.tvOrganizer.setTag(null);
        this.tvEventDate = (android.widget.TextView) bindings[4];
        this.tvEventDate.setTag(null);
        this.tvLocation = (android.widget.TextView) bindings[5];
        this.tvLocation.setTag(null);
        this.tvEndDate = (android.widget.TextView) bindings[6];
        this.tvEndDate.setTag(null);
        setRootTag(rootView);
        // Makes the first executeBindings pass bind whatever event holds at that moment.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than OR-ing into it; 0x2 falls inside the 0x3 test,
                // which is the only test executeBindings makes.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and resetting the mask under the lock means an invalidateAll that arrives
            // while views are being written sets a fresh bit and schedules another pass instead of
            // being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String eventName = null;
        java.lang.String eventCover_image = null;
        java.lang.String concatStringsTex = null;
        java.lang.String eventLocation = null;
        java.lang.String eventEnd_date = null;
        // Read once into a local so every getter in this pass uses the same object, even if the
        // field is reassigned meanwhile.
        com.tormevia.nmg.model.daldatix.DaldatixEventDetail event = this.event;
        java.lang.String eventBrand = null;
        java.lang.String eventEvent_date = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (event != null) {
                    // read event.name
                    eventName = event.getName();
                    // read event.cover_image
                    eventCover_image = event.getCover_image();
                    // read event.brand
                    eventBrand = event.getBrand();
                    // read event.location
                    eventLocation = event.getLocation();
                    // read event.end_date
                    eventEnd_date = event.getEnd_date();
                    // read event.event_date
                    eventEvent_date = event.getEvent_date();
                }

                // Built even when event is null; Java string concatenation then appends the text
                // null after the fixed label prefix.
                concatStringsTex = "主辦單位： " + eventBrand;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The path passed here is null when event is null.
            com.tormevia.nmg.utils.CommonUtils.loadImage(this.ivCover, eventCover_image, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, eventName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrganizer, concatStringsTex);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventDate, eventEvent_date);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocation, eventLocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndDate, eventEnd_date);
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll overwrites it with 0x2 before any
     * pass runs.
     */
    public  long dirtyFlags = 0xffffffffffffffffL;
}
