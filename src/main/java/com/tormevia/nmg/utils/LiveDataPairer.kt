/*
 * Turns values from one source into a Pair published on a shared MediatorLiveData, using two
 * externally owned refs that hold the latest value of each side. A null value clears the result,
 * and a new Pair is set only while both sides are non-null. The result is set directly, so invoke
 * must run on the main thread, as LiveData requires for setting a value.
 */
package com.tormevia.nmg.utils

import androidx.lifecycle.MediatorLiveData
import callbacks.CallbackHolder
import kotlin.jvm.internal.Ref

// Combines two sources into a Pair; mode 0 places this source's value first, any other mode second.
class LiveDataPairer(
    private val result: MediatorLiveData<Any?>,
    private val firstValue: Ref.ObjectRef<Any?>,
    private val secondValue: Ref.ObjectRef<Any?>,
    private val mode: Int
) : CallbackHolder {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // Setting LiveData notifies observers even when the value is unchanged, so null is
                // written only if something is there to clear. For example, if the result holds
                // (a, b) and null arrives, it becomes null once, and later nulls leave it alone.
                if (value == null) {
                    if (result.value != null) {
                        result.value = null
                    }
                }
                firstValue.element = value
                // For example, if "x" arrives while the other side is still null, "x" is stored
                // and the result stays unchanged until the other value is set.
                value?.let { first ->
                    secondValue.element?.let { second ->
                        result.value = Pair(first, second)
                    }
                }
            }
            else -> {
                if (value == null) {
                    if (result.value != null) {
                        result.value = null
                    }
                }
                firstValue.element = value
                // The other side's stored value goes first here, so the incoming value forms the
                // second half of the Pair.
                val firstVal = secondValue.element
                if (firstVal != null && value != null) {
                    result.value = Pair(firstVal, value)
                }
            }
        }
    }
}
