/*
 * Holds suspension state for LandingUrlFilterCollector's emit: a result, a label, four object
 * slots and one int slot, plus the collector that resuming calls back into.
 */
package com.tormevia.nmg.viewmodel.digitalcover

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class LandingUrlFilterCollectorEmitContinuation(
  collector: com.tormevia.nmg.viewmodel.digitalcover.LandingUrlFilterCollector,
  `$completion`: Continuation<Any?>?
) : ContinuationImpl(`$completion`) {
  public var result: Any? = null

  public var label: Int = 0

  public var `L$0`: Any? = null

  public var `L$1`: Any? = null

  public var `L$2`: Any? = null

  public var `L$3`: Any? = null

  public var `I$0`: Int = 0

  public final val `this$0`: com.tormevia.nmg.viewmodel.digitalcover.LandingUrlFilterCollector =
      collector

  public override fun invokeSuspend(result: Result<Any?>) : Any? = this.run {
    this.result = result
    // Marks the top bit of label before calling emit again.
    label = label or Integer.MIN_VALUE
    // Passes null as the value; anything emit needs must come from this object.
    `this$0`.emit(null, this)
  }
}
