/*
 * A frame layout that shows one remote image filling its bounds. Each loadImage call drops any
 * previous children and creates a new ImageView. It then starts an ImageDownloader request whose
 * ImageAction fills that view with CENTER_CROP scaling, and adds the still-empty view at once. The
 * picture therefore appears only when the download delivers a bitmap.
 */
package tv.melsadex.sdk.android.infeed.template;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import tv.melsadex.sdk.android.engine.ui.player.vpaidPlayer.utils.ImageDownloader;
import tv.melsadex.sdk.android.infeed.imageManager.ImageAction;

public final class MediaView extends FrameLayout {
    public MediaView(Context context) {
        this(context, null, 0);
    }

    public final void loadImage(Uri uri) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        removeAllViews();
        ImageView imageView = new ImageView(getContext());
        // -1 for both width and height is MATCH_PARENT, so the image covers the whole layout.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // The callback gets the application context, which it uses only for resources when the
        // bitmap arrives.
        Context applicationContext = getContext().getApplicationContext();
        // Image loading has to be started from the main thread
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Method call should happen from the main thread.");
        }
        new ImageDownloader().download(uri.toString(), new ImageAction(applicationContext, imageView, ImageView.ScaleType.CENTER_CROP));
        addView(imageView);
    }

    public MediaView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MediaView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
