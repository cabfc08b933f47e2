package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.f_2;
import androidx.databinding.v_2;

import com.tormevia.nmg.widget.homepage.carouselbanner.CarouselBannerView;

/**
 * Wraps a single CarouselBannerView and has no variables, so binding only clears the flags.
 */
public final class CarouselBannerBinding extends v_2 {

    public final CarouselBannerView carouselBanner;
    /**
     * The only value ever set is 1, from o(); d() resets it to 0.
     */
    public long dirtyFlags;

    public CarouselBannerBinding(f_2 parent, View view, CarouselBannerView carouselBanner) {
        super(0, view, parent);
        this.carouselBanner = carouselBanner;
    }

    /**
     * No expressions to evaluate; clearing the flags under the lock is enough to count as bound.
     */
    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Marking dirty and then calling t() schedules a pass that does nothing except clear the flag.
     */
    @Override
    public final void o() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        t();
    }

    @Override
    public final boolean r(int index, int k, @Nullable Object obj) {
        return false;
    }

}
