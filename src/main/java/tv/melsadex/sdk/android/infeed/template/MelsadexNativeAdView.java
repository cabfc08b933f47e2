/*
 * Fills a template layout with the fields of a NativeAd. setNativeAd first lets NativeAdView
 * register this view as the ad's container and attach the AdChoices view. It then looks up each
 * known child by id and binds the matching ad field: texts through bindText, and the main image,
 * icon and star rating through bindAsset. The two images are also downloaded. Each lookup that
 * finds no view is skipped, so a layout can leave out any of these children.
 */
package tv.melsadex.sdk.android.infeed.template;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import tv.melsadex.sdk.android.R;
import tv.melsadex.sdk.android.engine.ui.player.vpaidPlayer.utils.ImageDownloader;
import tv.melsadex.sdk.android.infeed.NativeAd;
import tv.melsadex.sdk.android.infeed.UtilsKt;
import tv.melsadex.sdk.android.infeed.core.model.NativeAsset;
import tv.melsadex.sdk.android.infeed.imageManager.ImageAction;

public final class MelsadexNativeAdView extends NativeAdView {

    /**
     * Shadows the superclass field of the same name; getNativeAd below reads this one, and
     * setNativeAd sets both.
     */
    public NativeAd nativeAd;

    public MelsadexNativeAdView(Context context) {
        this(context, null, 0);
    }

    @Override // tv.melsadex.sdk.android.infeed.template.NativeAdView
    public NativeAd getNativeAd() {
        return this.nativeAd;
    }

    @Override // tv.melsadex.sdk.android.infeed.template.NativeAdView
    public void setNativeAd(NativeAd nativeAd) {
        // The superclass call comes first, so the container registration and AdChoices view exist
        // before any child is bound. Passing null stores null in both fields and leaves views
        // bound to an earlier ad as they were.
        super.setNativeAd(nativeAd);
        this.nativeAd = nativeAd;
        NativeAd nativeAd2 = getNativeAd();
        if (nativeAd2 != null) {
            TextView title = (TextView) findViewById(R.id.melsadex_native_title);
            if (title != null) {
                NativeAd nativeAd3 = this.nativeAd;
                UtilsKt.bindText(title, nativeAd3 != null ? nativeAd3.getTitle() : null, nativeAd2);
            }
            MediaView mainImage = (MediaView) findViewById(R.id.melsadex_native_media);
            if (mainImage != null) {
                NativeAd nativeAd4 = this.nativeAd;
                NativeAsset asset = nativeAd4 != null ? nativeAd4.getMainImage() : null;
                Intrinsics.checkParameterIsNotNull(mainImage, "$this$bind");
                Intrinsics.checkParameterIsNotNull(nativeAd2, "nativeAd");
                UtilsKt.bindAsset(mainImage, asset, nativeAd2);
                // The main image is parsed and handed to loadImage only when its asset URL is
                // non-null.
                String mainUrl = asset != null ? asset.getUrl() : null;
                if (mainUrl != null) {
                    // Unlike the icon path below, an empty URL string passes this check and is
                    // still parsed and loaded.
                    Uri parse = Uri.parse(mainUrl);
                    Intrinsics.checkExpressionValueIsNotNull(parse, "Uri.parse(asset?.url)");
                    // loadImage throws IllegalStateException off the main thread, so setNativeAd
                    // must run on the main thread whenever the ad has a main image URL.
                    mainImage.loadImage(parse);
                }
            }
            // The icon is not wrapped in a MediaView: the download goes straight into the
            // template's own ImageView, with CENTER_INSIDE so the whole icon stays visible within
            // its bounds.
            ImageView icon = (ImageView) findViewById(R.id.melsadex_native_icon);
            if (icon != null) {
                NativeAd nativeAd5 = this.nativeAd;
                NativeAsset asset2 = nativeAd5 != null ? nativeAd5.getIcon() : null;
                Intrinsics.checkParameterIsNotNull(icon, "$this$bind");
                Intrinsics.checkParameterIsNotNull(nativeAd2, "nativeAd");
                UtilsKt.bindAsset(icon, asset2, nativeAd2);
                if (asset2 != null) {
                    String url = asset2.getUrl();
                    if (url != null) {
                        // A null or empty icon URL starts no download.
                        if (url.length() > 0) {
                            Context applicationContext = icon.getContext().getApplicationContext();
                            Uri uri = Uri.parse(url);
                            // Image loading has to be started from the main thread
                            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                                throw new IllegalStateException("Method call should happen from the main thread.");
                            }
                            // ImageAction applies the drawable and the scale type together once
                            // the bitmap arrives, so the icon keeps its layout scale type until
                            // then.
                            new ImageDownloader().download(uri.toString(), new ImageAction(applicationContext, icon, ImageView.ScaleType.CENTER_INSIDE));
                        }
                    }
                }
            }
            TextView advertiser = (TextView) findViewById(R.id.melsadex_native_advertiser);
            if (advertiser != null) {
                NativeAd nativeAd6 = this.nativeAd;
                UtilsKt.bindText(advertiser, nativeAd6 != null ? nativeAd6.getAdvertiser() : null, nativeAd2);
            }
            TextView callToAction = (TextView) findViewById(R.id.melsadex_native_call_to_action);
            if (callToAction != null) {
                NativeAd nativeAd7 = this.nativeAd;
                UtilsKt.bindText(callToAction, nativeAd7 != null ? nativeAd7.getCallToAction() : null, nativeAd2);
            }
            TextView price = (TextView) findViewById(R.id.melsadex_native_price);
            if (price != null) {
                NativeAd nativeAd8 = this.nativeAd;
                UtilsKt.bindText(price, nativeAd8 != null ? nativeAd8.getPrice() : null, nativeAd2);
            }
            TextView body = (TextView) findViewById(R.id.melsadex_native_content);
            if (body != null) {
                NativeAd nativeAd9 = this.nativeAd;
                UtilsKt.bindText(body, nativeAd9 != null ? nativeAd9.getBody() : null, nativeAd2);
            }
            // The star rating is bound as a plain View through bindAsset, so the layout may use
            // any view type for it.
            View findViewById = findViewById(R.id.melsadex_native_star_rating);
            if (findViewById != null) {
                NativeAd nativeAd10 = this.nativeAd;
                UtilsKt.bindAsset(findViewById, nativeAd10 != null ? nativeAd10.getStarRating() : null, nativeAd2);
            }
        }
    }

    public MelsadexNativeAdView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MelsadexNativeAdView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
