/*
 * Each of the three setters stores a value, sets that value's dirty bit and requests a rebind.
 * executeBindings later copies only the dirty values onto the views. The flags are read and
 * cleared under the object's lock, so a setter that runs during a rebind leaves its bit for the
 * next pass. A click on the card goes through one callback object back to onClick, which forwards
 * the current title to the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.tormevia.nmg.viewmodel.mapsearch.MapSearchViewModel;
import com.tormevia.nmg.viewmodel.mapsearch.ViewModelMarker;

import callback.ClickCallback;
import callback.ClickHandler;

/**
 * Binds a region card: title, price and an icon shown or hidden by its visibility value.
 */
public final class MapSearchCardBinding
        extends ViewDataBinding
        implements ClickHandler {
    public static final int DATA_VERSION;
    public final ClickCallback clickListener;
    /**
     * When bound, a null value is unboxed to 0, which View.setVisibility treats as VISIBLE.
     */
    public Integer iconVisibility;
    /**
     * Bits 1, 2 and 4 mark the title, price and icon visibility as changed; 16 asks for
     * everything.
     */
    public long dirtyFlags;
    public String titleValue;
    public String priceValue;
    public final CardView cardView;
    public final ImageView iconImage;
    public final TextView priceLabel;
    public final TextView titleLabel;
    /**
     * Read only when a click arrives, so assigning it needs no rebind. It has to be a
     * MapSearchViewModel, because onClick casts it.
     */
    public ViewModelMarker viewModel;

    static {
        DATA_VERSION = 0;
    }

    public MapSearchCardBinding(View view) {
        super(null, view, 0);
        // Four slots are filled from the inflated layout; the casts below fix slot 0 as the card,
        // 1 as the price, 2 as the title and 3 as the icon.
        Object[] os = ViewDataBinding.mapBindings(null, view, 4, null, null);
        ImageView iconImageView = (ImageView) os[3];
        TextView titleLabelView = (TextView) os[2];
        iconImage = iconImageView;
        titleLabel = titleLabelView;
        dirtyFlags = -1L;
        cardView = (CardView) os[0];
        // Clearing the tags removes the binding markers that the layout placed on these views.
        cardView.setTag(null);
        priceLabel = (TextView) os[1];
        priceLabel.setTag(null);
        iconImage.setTag(null);
        titleLabel.setTag(null);
        setRootTag(view);
        // Callback id 1 is the only one this binding creates, which is why onClick ignores its
        // argument.
        clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }
    public final void setTitle(String title) {
        titleValue = title;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }
    public final void setIconVisibility(Integer iconVisibility) {
        this.iconVisibility = iconVisibility;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public final void onClick(int callbackId) {
        String title = titleValue;
        ViewModelMarker marker = viewModel;
        if (marker != null) {
            ((MapSearchViewModel) marker).onRegionClick(title);
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        String title = titleValue;
        String price = priceValue;
        Integer visibilityValue = iconVisibility;
        // Bit 0x10 is the full rebind, the low bits mark single changed properties
        long titleBits = 0x11L & dirty;
        // Each mask joins one property's own bit with 0x10. After invalidateAll (flags 16), all
        // three views are refreshed; after setPrice alone (flags 2), only priceBits is nonzero.
        long priceBits = 0x12L & dirty;
        long iconBits = 0x14L & dirty;
        // Only computed when the icon visibility is dirty; otherwise the unused value is 0.
        int visibility = iconBits != 0L ? ViewDataBinding.safeUnbox(visibilityValue) : 0;
        // The listener is attached only on a full rebind, since the callback object never changes.
        if ((dirty & 0x10L) != 0L) {
            cardView.setOnClickListener(clickListener);
        }
        if (priceBits != 0L) {
            TextViewBindingAdapter.setText(priceLabel, price);
        }
        if (iconBits != 0L) {
            iconImage.setVisibility(visibility);
        }
        if (titleBits != 0L) {
            TextViewBindingAdapter.setText(titleLabel, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    // Variables are set through their typed fields; nothing sets them by id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object obj, int index) {
        return false;
    }

    public final void setPrice(String price) {
        priceValue = price;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }
}
