/*
 * Base frame layout for native ad templates. setNativeAd registers the view as the ad's container
 * and places the ad's AdChoices view inside it, replacing the one from any earlier ad. Touch
 * interception decides at the start of each gesture whether this view or a clickable child handles
 * it.
 */
package tv.melsadex.sdk.android.infeed.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import tv.melsadex.sdk.android.infeed.NativeAd;
import tv.melsadex.sdk.android.infeed.UtilsKt;

public abstract class NativeAdView extends FrameLayout {

    /**
     * Written by setNativeAd; subclasses may keep their own copy and override getNativeAd.
     */
    public NativeAd nativeAd;

    private View adChoicesView;

    public NativeAdView(Context context) {
        this(context, null, 0);
    }

    public NativeAd getNativeAd() {
        return this.nativeAd;
    }

    @Override // android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Integer valueOf = event != null ? Integer.valueOf(event.getActionMasked()) : null;
        // On touch down, intercept unless the touch lands on a clickable child
        if (valueOf != null && valueOf.intValue() == 0) {
            return !UtilsKt.hasClickableViewAt(this, event.getX(), event.getY());
        }
        // Later events of a gesture, and null events, are not intercepted here, so a gesture that
        // began on a clickable child stays with that child. When a down is intercepted, the whole
        // gesture goes to this view instead.
        return false;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        // A null ad only clears the field; the old AdChoices view and container registration stay
        // in place.
        if (nativeAd != null) {
            nativeAd.registerContainerView(this);
            nativeAd.getAdChoices();
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            View adChoicesView = nativeAd.createAdChoicesView(context);
            // -2 is WRAP_CONTENT, so the AdChoices view takes its own size; its position comes
            // from the gravity set next.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            layoutParams.gravity = 8388613;
            adChoicesView.bringToFront();
            UtilsKt.bindAsset(adChoicesView, nativeAd.getAdChoices(), nativeAd);
            // The AdChoices view of an earlier ad gives way to this one.
            removeView(this.adChoicesView);
            this.adChoicesView = adChoicesView;
            addView(adChoicesView, layoutParams);
        }
    }

    public NativeAdView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NativeAdView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
