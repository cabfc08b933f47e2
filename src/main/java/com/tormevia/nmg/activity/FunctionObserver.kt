/*
 * Wraps a function as a LiveData observer, passing every changed value to it. The action code
 * picks a branch in onChanged and equals, but both branches of each currently do the same thing.
 * Equality and hash come from the wrapped function, so two wrappers around one function compare
 * equal.
 */
package com.tormevia.nmg.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each value to a function.
 */
class FunctionObserver(val function: (Any?) -> Unit, val action: Int) : Observer<Any?>, FunctionAdapter {

    companion object {
        const val MULTI_ACTION_HANDLER = 0
    }
    override fun onChanged(value: Any?) {
        when (action) {
            MULTI_ACTION_HANDLER -> {
                function.invoke(value)
            }
            else -> {
                function.invoke(value)
            }
        }
    }

    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Equal only to another observer that is also a FunctionAdapter and whose function delegate
     * equals this wrapped function, whatever that observer's action code is.
     */
    override fun equals(other: Any?): Boolean {
        return when (action) {
            MULTI_ACTION_HANDLER -> {
                other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }
            else -> {
                other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }
        }
    }
    /**
     * Uses the function's hash so that it agrees with equals, which also compares by function.
     */
    override fun hashCode() = function.hashCode()
}
