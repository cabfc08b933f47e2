/*
 * setUnreadState starts a coroutine in the view model scope, on the dispatcher from
 * getDispatcherProvider().getAdConfig(). That coroutine calls the NotificationApi's setUnread with
 * the id and false.
 */
package com.tormevia.nmg.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.tormevia.nmg.net.RepositoryImp;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import notification.NotificationApi;

public final class NotificationViewModel extends BaseViewModel {
    public final NotificationApi api;
    public final RepositoryImp events;
    public final MutableLiveData<Boolean> unread;

    public NotificationViewModel(NotificationApi notificationApi) {
        super(0);
        this.api = notificationApi;
        this.events = new RepositoryImp();
        this.unread = new MutableLiveData<>();
    }

    /**
     * Returns as soon as the coroutine is launched; the catch below covers only exceptions thrown
     * while launching, not ones thrown later by setUnread.
     */
    public final void setUnreadState(String id) {
        try {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), getDispatcherProvider().getAdConfig(),
                    CoroutineStart.DEFAULT, (scope, continuation) -> {
                        api.setUnread(id, false);
                        return Unit.INSTANCE;
                    });
        } catch (Exception e) {
            String message = e.getMessage();
            System.out.println((Object) message);
        }
    }
}
