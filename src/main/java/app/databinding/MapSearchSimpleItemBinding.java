/*
 * Binds a thumbnail card showing a map data entry's cover image and title. setMapData stores the
 * item, sets bit 1 and requests a rebind. executeBindings clears the flags under the lock and
 * reloads the image and title whenever the item or a full rebind is pending. One click callback
 * sends the current item to the view model's thumbnail handler.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.tormevia.nmg.model.mapsearch.MapData;
import com.tormevia.nmg.utils.CommonUtils;
import com.tormevia.nmg.viewmodel.mapsearch.MapSearchViewModel;
import com.tormevia.nmg.viewmodel.mapsearch.ViewModelMarker;

import callback.ClickCallback;
import callback.ClickHandler;

public final class MapSearchSimpleItemBinding
        extends ViewDataBinding
        implements ClickHandler {
    public static final int VERSION_TAG;
    public final ClickCallback clickListener;
    /**
     * Bit 1 is a new item from setMapData; bit 4 is a full rebind from invalidateAll. The
     * constructor's -1 is replaced by invalidateAll before any rebind reads it.
     */
    public long dirtyFlags;
    public MapData mapData;
    public final CardView cardView;
    public final ImageView coverImage;
    public final TextView titleText;
    /**
     * Used only inside onClick, where it is cast to MapSearchViewModel.
     */
    public ViewModelMarker viewModel;

    static {
        VERSION_TAG = 0;
    }

    public MapSearchSimpleItemBinding(View view) {
        super(null, view, 0);
        Object[] os = ViewDataBinding.mapBindings(null, view, 3, null, null);
        cardView = (CardView) os[0];
        cardView.setTag(null);
        coverImage = (ImageView) os[1];
        coverImage.setTag(null);
        titleText = (TextView) os[2];
        titleText.setTag(null);
        dirtyFlags = -1L;
        setRootTag(view);
        // Callback id 1 is the only id, so onClick ignores it.
        clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int callbackId) {
        MapData data = mapData;
        ViewModelMarker marker = viewModel;
        if (marker != null) {
            ((MapSearchViewModel) marker).onThumbnailClick(data);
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
        // Bit 1 marks a changed map data item
        long dataBits = 5L & dirty;
        String title;
        String cover;
        // With a null item, the title is cleared and loadImage gets a null cover.
        if (dataBits != 0L && data != null) {
            title = data.getTitle();
            cover = data.getCover();
        } else {
            cover = null;
            title = null;
        }
        // The click listener is attached only on a full rebind, since the callback object is
        // fixed.
        if ((dirty & 4L) != 0L) {
            cardView.setOnClickListener(clickListener);
        }
        if (dataBits != 0L) {
            CommonUtils.loadImage(coverImage, cover, null);
            TextViewBindingAdapter.setText(titleText, title);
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
        this.mapData = data;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }
}
