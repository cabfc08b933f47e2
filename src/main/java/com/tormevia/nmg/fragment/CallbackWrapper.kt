/*
 * Adapts a CallbackHolder into a LiveData Observer, using the integer type to choose which
 * function type the delegate is cast to and invoked as for each value. Types 0 and 2 both use
 * ClusterListState, 1 uses ExoPlayerType, 3 uses BubbleListener, and any other number falls to
 * o_2. Equality and hashing go through the same cast delegate, so two wrappers around one delegate
 * match, and an observer added with one wrapper can be found again with another.
 */
package com.tormevia.nmg.fragment

import androidx.lifecycle.Observer
import callback.CallbackHolder
import com.tormevia.nmg.widget.homepage.bubbles.BubbleListener
import kotlin.jvm.internal.FunctionAdapter

class CallbackWrapper<T>(val delegate:CallbackHolder,val type:Int): Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return when(type) {
            // Gives FunctionAdapter callers the delegate itself; a delegate that is not the chosen
            // type throws ClassCastException here, as it would in onChanged.
            0-> delegate as ClusterListState
            1-> delegate as ExoPlayerType
            2-> delegate as ClusterListState
            3-> delegate as BubbleListener
            else-> delegate as com.google.maps.android.compose.o_2
        }
    }

    override fun onChanged(value: T) {
        when(type){
            0 ->{
                (delegate as ClusterListState).invoke(value)
            }
            1 ->{
                (delegate as ExoPlayerType).invoke(value)

            }
            2 ->{
               (delegate as ClusterListState).invoke(value)

            }
            3 ->{
                (delegate as BubbleListener).invoke(value)
            }
            else->{
                (delegate as com.google.maps.android.compose.o_2).invoke(value)
            }
        }

    }



    override fun equals(other: Any?): Boolean {
       return (other is Observer<*> && other is FunctionAdapter && when(type) {
            // Compares the delegate with the other observer's function delegate, not with the
            // other wrapper itself, so the two wrappers' type numbers need not agree.
            0-> (delegate as ClusterListState).equals(other.getFunctionDelegate())
            1-> (delegate as ExoPlayerType).equals(other.getFunctionDelegate())
            2-> (delegate as ClusterListState).equals(other.getFunctionDelegate())
            3-> (delegate as BubbleListener).equals(other.getFunctionDelegate())
            else-> (delegate as com.google.maps.android.compose.o_2).equals(other.getFunctionDelegate())
        })
    }



    override fun hashCode(): Int {
       return when(type) {
            0-> (delegate as ClusterListState).hashCode()
            1-> (delegate as ExoPlayerType).hashCode()
            2-> (delegate as ClusterListState).hashCode()
            3-> (delegate as BubbleListener).hashCode()
            else-> (delegate as com.google.maps.android.compose.o_2).hashCode()
        }
    }


}
