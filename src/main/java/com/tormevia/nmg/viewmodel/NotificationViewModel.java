package com.tormevia.nmg.viewmodel;

import androidx.lifecycle.t0_2;

import com.tormevia.nmg.net.RepositoryImp;

import notifications.NotificationApi;

public final class NotificationViewModel extends BaseViewModel {
    public final NotificationApi api;
    public final RepositoryImp events;
    public final t0_2 unread;

    public NotificationViewModel(NotificationApi notificationApi) {
        super(0);
        this.api = notificationApi;
        this.events = new RepositoryImp();
        this.unread = new t0_2();
    }

    /**
     * The flag passed to the coroutine is always false here.
     */
    public final void setUnreadState(String id) {
        // Only failures while launching are caught; errors inside the coroutine are not handled
        // here.
        try {
            kotlinx.coroutines.a0_2.A(androidx.lifecycle.q_2.m(this), dispatchers.context(), null,
                    new NotificationViewModel$setUnreadState$1(this, id, false, null), 2);
        } catch (Exception e) {
            String message = e.getMessage();
            System.out.println((Object) message);
        }
    }
}
