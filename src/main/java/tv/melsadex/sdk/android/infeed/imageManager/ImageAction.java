/*
 * Receives the result of an ImageDownloader request and shows it in a given ImageView. A loaded
 * bitmap is wrapped in a BitmapDrawable built with the stored context's resources, so its density
 * follows that context. It is then set on the target together with the scale type the caller
 * chose.
 */
package tv.melsadex.sdk.android.infeed.imageManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import tv.melsadex.sdk.android.engine.ui.player.vpaidPlayer.utils.ImageDownloader;

public final class ImageAction implements ImageDownloader.ImageDownloaderCallback {
    public final Context context;
    public final ImageView.ScaleType scaleType;
    public final ImageView target;

    @Override // tv.melsadex.sdk.android.engine.ui.player.vpaidPlayer.utils.ImageDownloader.ImageDownloaderCallback
    public void onError(Exception e) {
    }

    @Override // tv.melsadex.sdk.android.engine.ui.player.vpaidPlayer.utils.ImageDownloader.ImageDownloaderCallback
    public void onImageLoaded(Bitmap bitmap) {
        BitmapDrawable image = new BitmapDrawable(this.context.getResources(), bitmap);
        this.target.setImageDrawable(image);
        this.target.setScaleType(this.scaleType);
    }

    /**
     * Each argument is checked for null here, so a missing one fails at construction rather than
     * later inside onImageLoaded.
     */
    public ImageAction(Context context, ImageView target, ImageView.ScaleType scaleType) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(target, "target");
        Intrinsics.checkParameterIsNotNull(scaleType, "scaleType");
        this.context = context;
        this.target = target;
        this.scaleType = scaleType;
    }
}
