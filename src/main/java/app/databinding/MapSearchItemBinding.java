/*
 * Binds a list item showing a map data entry's title, address and cover image, with two click
 * targets. setMapData stores the item, flags it dirty and requests a rebind. executeBindings then
 * reads and clears the flags under the lock and pushes the item's text and image to the views. The
 * card and its button each get their own callback id, and onClick routes either id to the same
 * view-model method with the current item.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tormevia.nmg.model.mapsearch.MapData;
import com.tormevia.nmg.utils.CommonUtils;
import com.tormevia.nmg.viewmodel.mapsearch.MapSearchViewModel;
import com.tormevia.nmg.viewmodel.mapsearch.ViewModelMarker;

import callback.ClickCallback;
import callback.ClickHandler;

public final class MapSearchItemBinding
        extends ViewDataBinding
        implements ClickHandler {
    public static final int DATA_VERSION;
    public final ClickCallback buttonClickListener;
    public final ClickCallback cardClickListener;
    /**
     * Bit 2 is a new item from setMapData; bit 4 is a full rebind from invalidateAll.
     */
    public long dirtyFlags;
    public MapData mapData;
    public final TextView addressText;
    public final RoundedImageView coverImage;
    public final CardView cardView;
    public final Button detailButton;
    public final TextView titleText;
    /**
     * Read only at click time. It has to be a MapSearchViewModel, because onClick casts it.
     */
    public ViewModelMarker viewModel;

    static {
        DATA_VERSION = 0;
    }

    public MapSearchItemBinding(View view) {
        super(null, view, 0);
        // Five slots are filled from the layout; the casts below fix slot 0 as the card, 1 as the
        // cover, 2 as the title, 3 as the address and 4 as the button.
        Object[] os = ViewDataBinding.mapBindings(null, view, 5, null, null);
        TextView addressTextView = (TextView) os[3];
        CardView cardLayout = (CardView) os[0];
        Button button = (Button) os[4];
        RoundedImageView coverView = (RoundedImageView) os[1];
        TextView titleTextView = (TextView) os[2];
        addressText = addressTextView;
        cardView = cardLayout;
        detailButton = button;
        coverImage = coverView;
        titleText = titleTextView;
        dirtyFlags = -1L;
        addressText.setTag(null);
        cardView.setTag(null);
        detailButton.setTag(null);
        coverImage.setTag(null);
        titleText.setTag(null);
        setRootTag(view);
        // Ids 1 and 2 let onClick tell a card click from a button click.
        cardClickListener = new ClickCallback(this, 1);
        buttonClickListener = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClick(int callbackId) {
        // Any id other than 1 or 2 does nothing.
        if (callbackId != 1) {
            if (callbackId == 2) {
                ViewModelMarker marker = viewModel;
                MapData data = mapData;
                if (marker != null) {
                    ((MapSearchViewModel) marker).onGoToArticleDetailButtonClick(data);
                }
            }
        } else {
            ViewModelMarker marker = viewModel;
            MapData data = mapData;
            if (marker != null) {
                ((MapSearchViewModel) marker).onGoToArticleDetailButtonClick(data);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        MapData data = mapData;
        // Bit 2 marks a changed map data item
        long mapDataBits = 6L & dirty;
        String title;
        String cover;
        String address;
        // A null item yields null title, cover and address, so the texts are cleared and loadImage
        // receives a null cover.
        if (mapDataBits != 0L && data != null) {
            title = data.getTitle();
            cover = data.getCover();
            address = data.getAddress();
        } else {
            address = null;
            title = null;
            cover = null;
        }
        if (mapDataBits != 0L) {
            TextViewBindingAdapter.setText(addressText, address);
            // The third argument is null, so no placeholder drawable is passed.
            CommonUtils.loadImage(coverImage, cover, null);
            TextViewBindingAdapter.setText(titleText, title);
        }
        // Bit 4 is only set by invalidateAll(), so listeners are attached on a full rebind, not on every data
        // change.
        if ((dirty & 4L) != 0L) {
            cardView.setOnClickListener(cardClickListener);
            detailButton.setOnClickListener(buttonClickListener);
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
            dirtyFlags = 4L;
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

    public final void setMapData(MapData data) {
        mapData = data;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
}
