/*
 * Wraps a callback as a LiveData Observer that passes each new value to it. It also implements
 * FunctionAdapter, so equality and hash code come from the wrapped callback. Two adapters, or any
 * Observer that is a FunctionAdapter with the same delegate, compare equal. Every kind branch does
 * the same thing, so kind does not change behavior.
 */
package com.tormevia.nmg.activity

import androidx.lifecycle.Observer
import functions.CallbackHolder
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(
    val function: CallbackHolder,
    val kind: Int,
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(p1: Any?) {
        when (kind) {
            0 -> function(p1)
            1 -> function(p1)
            2 -> function(p1)
            3 -> function(p1)
            else -> function(p1)
        }
    }

    override fun getFunctionDelegate(): Function<*> =
        when (kind) {
            0 -> function
            1 -> function
            2 -> function
            3 -> function
            else -> function
        }

    /**
     * The delegates are compared with ==, and hashCode uses the same callback, so equal adapters
     * also hash alike.
     */
    override fun equals(other: Any?): Boolean =
        when (kind) {
            0 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            1 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            2 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            3 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            else -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        }

    override fun hashCode(): Int =
        when (kind) {
            0 -> function.hashCode()
            1 -> function.hashCode()
            2 -> function.hashCode()
            3 -> function.hashCode()
            else -> function.hashCode()
        }

}
