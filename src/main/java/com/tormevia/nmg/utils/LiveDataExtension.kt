/*
 * Waits duration milliseconds, then copies source's current value, not its earlier one, into mld.
 */
package com.tormevia.nmg.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.delay

private suspend inline fun <T> debounceUpdate(duration: Long, mld:MutableLiveData<T>, source: LiveData<T>) {
    delay(duration)
    mld.value = source.value
}
