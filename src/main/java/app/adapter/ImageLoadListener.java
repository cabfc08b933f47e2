/*
 * Glide view target that loads a bitmap into a SubsamplingScaleImageView for an
 * ImageGalleryAdapter. On success the bitmap, path and container go to
 * ImageGalleryAdapter.onBitmapReady, and any exception from it is logged to Crashlytics, not
 * rethrown. On failure the listener retries through the adapter's loadGalleryImage, counting
 * attempts in the adapter's position field, so every listener created for the same adapter shares
 * one retry budget. Once that counter passes 5, the failure is logged and loading stops.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ImageLoadListener extends CustomViewTarget<SubsamplingScaleImageView, Bitmap>
{
    public final String imagePath;
    public final View container;
    public final int index;
    public final ImageGalleryAdapter loader;
    public final SubsamplingScaleImageView imageView;

    public ImageLoadListener(SubsamplingScaleImageView imageView, ImageGalleryAdapter loader, String imagePath, View container, int index)
    {
        super(imageView);
        this.imageView = imageView;
        this.loader = loader;
        this.imagePath = imagePath;
        this.container = container;
        this.index = index;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition)
    {
        final Bitmap bitmap = resource;
        final String path = imagePath;
        ImageGalleryAdapter loader = this.loader;
        try {
            // Exceptions here are caught so that a bad bitmap or view state only produces a log
            // entry with the adapter tag and path, not a crash inside Glide's callback.
            ImageGalleryAdapter.onBitmapReady(loader, path, container, imageView, bitmap);
        } catch (Exception err) {
            FirebaseCrashlytics.getInstance().log(loader.tag + " loadImage " + path+ ": " + err);
        }
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable)
    {
        final String path = imagePath;
        ImageGalleryAdapter loader = this.loader;
        // The counter is checked before it is incremented, so a failure seen with position 5 still
        // retries (position becomes 6), while the next failure, seen with 6, falls through to the
        // final log.
        if(loader.position <= 5)
        {
            loader.position++;
            FirebaseCrashlytics.getInstance().log((new StringBuilder())
                    .append("retry loadImage ")
                    .append(path)
                    .append(" count ")
                    .append(loader.position)
                    .append(": ")
                    .append(errorDrawable)
                    .toString());
            // The reload is posted to the main looper, so it runs after this failure callback
            // returns rather than starting a new request from inside it.
            Looper looper = Looper.getMainLooper();
            (new Handler(looper)).post(() -> loader.loadGalleryImage(container, index, imageView));
            return;
        }
        StringBuilder reason = (new StringBuilder())
                .append("retry loadImage ")
                .append(path)
                .append(" exceed ")
                .append(loader.position)
                .append(" count skip loading: ")
                .append(errorDrawable);
        FirebaseCrashlytics.getInstance().log(reason.toString());
    }

    /**
     * Left empty, so clearing the request leaves the view's current image in place.
     */
    @Override
    protected final void onResourceCleared(Drawable placeholder)
    {
    }

}
