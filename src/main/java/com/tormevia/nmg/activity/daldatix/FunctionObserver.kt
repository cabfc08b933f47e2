/*
 * Wraps a function as a LiveData Observer and passes each changed value to it.
 */
package com.tormevia.nmg.activity.daldatix

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val function: com.google.maps.android.compose.o_2) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equal to any observer adapter whose delegate is the same function. This matches
        // hashCode, which also uses only the function.
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == (other as FunctionAdapter).getFunctionDelegate()
        } else false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
