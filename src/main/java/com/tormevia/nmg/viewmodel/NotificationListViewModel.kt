package com.tormevia.nmg.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.model.Notification
import dates.adjustForFetch
import kotlinx.coroutines.launch
import notification.NotificationApi
import java.util.Calendar

class NotificationListViewModel : BaseViewModel() {

    private val TAG: String="NotificationListViewModel"

    val repository = NotificationApi()

    val notificationsLiveData=MutableLiveData<List<Notification>?>()
    val unreadLiveData = notificationsLiveData.map { list ->
        list?.count { it.unRead } ?: 0
    }


    fun fetchNotifications() {
        val from=Calendar.getInstance()
        from.adjustForFetch()
        try {
            viewModelScope.launch(dispatcherProvider.adConfig) {
                notificationsLiveData.postValue(repository.getNotifications(from))
            }
        } catch (e: Exception) {
            println(e.message)
        }
    }

    fun markAsRead(notification: Notification) {
        try {

            notification.unRead = false
            viewModelScope.launch(dispatcherProvider.adConfig) {
                repository.setUnreadState(notification, false)
            }
        } catch (e: Exception) {
            println(e.message)
        }
    }


}
