package com.tormevia.nmg.activity.newsdetail

import androidx.lifecycle.Observer
import callback.CallbackHolder
import kotlin.jvm.internal.FunctionAdapter

// Lets a callback observe LiveData; two wrappers are equal when they wrap the same callback
class FunctionObserver(val function: CallbackHolder, val kind: Int): Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate() = function
    /**
     * Equality follows the wrapped callback, so removing an observer works with a fresh wrapper
     * around the same callback; kind is ignored.
     */
    override fun equals(other: Any?) =
        if (other is Observer<*> && other is FunctionAdapter) {
            function == other.getFunctionDelegate()
        } else {
            false
        }

    override fun hashCode() = function.hashCode()
}
