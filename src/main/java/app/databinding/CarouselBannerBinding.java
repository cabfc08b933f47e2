package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormevia.nmg.widget.homepage.carouselbanner.CarouselBannerView;

/**
 * Wraps a single CarouselBannerView and has no variables, so binding only clears the flags.
 */
public final class CarouselBannerBinding extends ViewDataBinding {

    public final CarouselBannerView carouselBanner;
    /**
     * The only value ever set is 1, from invalidateAll(); d() resets it to 0.
     */
    public long dirtyFlags;

    public CarouselBannerBinding(DataBindingComponent parent, View view, CarouselBannerView carouselBanner) {
        super(parent, view, 0);
        this.carouselBanner = carouselBanner;
    }

    /** The views of a root of this layout in their binding slots, for the app's mapper that builds this binding. */
    public static Object[] bindViews(View root) {
        return mapBindings(null, root, 1, null, null);
    }

    /**
     * No expressions to evaluate; clearing the flags under the lock is enough to count as bound.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Marking dirty and then calling requestRebind() schedules a pass that does nothing except clear the flag.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    // Variables are set through their typed fields; nothing sets them by id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int index, @Nullable Object obj, int k) {
        return false;
    }

}
