/*
 * Listens to Glide's bitmap load for a push notification's image. Whichever way the load ends, it
 * removes the message from the service's messageCounts, sets the image view in remoteViews and
 * posts the notification under notificationId. The constructor captures everything both callbacks
 * need, so one instance serves one message.
 */
package com.tormevia.nmg.firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.messaging.RemoteMessage;

import hk.gotrip.mobileapp.R;

public final class FirebaseEvent implements RequestListener<Bitmap> {
    public final Notification notification;
    public final int notificationId;
    public final NotificationManager notificationManager;
    public final RemoteMessage message;
    public final RemoteViews remoteViews;
    public final MyFirebaseMessagingService service;

    public FirebaseEvent(MyFirebaseMessagingService myFirebaseMessagingService, RemoteMessage remoteMessage, RemoteViews remoteViews, NotificationManager notificationManager, int notificationId, Notification notification) {
        this.service = myFirebaseMessagingService;
        this.message = remoteMessage;
        this.remoteViews = remoteViews;
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    // Image failed to load: hide the image view and post the notification without it.
    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Removal happens on both paths, so the message's entry goes away whether or not the image
        // arrived.
        this.service.messageCounts.remove(this.message);
        RemoteViews remoteViews = this.remoteViews;
        // 8 is View.GONE, so the image slot takes no space instead of staying blank.
        remoteViews.setViewVisibility(R.id.image, 8);
        NotificationManager notificationManager = this.notificationManager;
        // When notify is given an id that is already in use, it replaces that notification instead
        // of adding another.
        notificationManager.notify(this.notificationId, this.notification);
        // Glide may pass a null exception, hence both null checks; the logging runs only after the
        // notification has been posted.
        if (glideException != null) {
            glideException.printStackTrace();
        }
        if (glideException != null) {
            glideException.logRootCauses("");
        }
        // Returning false lets Glide go on to hand the failure to the target as well.
        return false;
    }

    // Image loaded: show it in the notification and post it.
    @Override
    public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        this.service.messageCounts.remove(this.message);
        RemoteViews remoteViews = this.remoteViews;
        // 0 is View.VISIBLE, set before the bitmap so the image slot is shown.
        remoteViews.setViewVisibility(R.id.image, 0);
        remoteViews.setImageViewBitmap(R.id.image, bitmap);
        NotificationManager notificationManager = this.notificationManager;
        notificationManager.notify(this.notificationId, this.notification);
        // As in onLoadFailed, returning false leaves the target's own handling of the bitmap in
        // place.
        return false;
    }
}
