/*
 * Shared, stateless flow collector that writes a debug log line for each emitted value, ignores
 * the value itself, and returns Unit at once, so collection goes on without suspending.
 */
package com.tormevia.nmg;

import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class OpenAdFailureHandler implements FlowCollector {
  public static final OpenAdFailureHandler INSTANCE = new OpenAdFailureHandler();

  @Override
  public final Object emit(Object value, Continuation continuation) {
    Log.d("OpenAdHandler", "appOpenAd - failToLoadAd");
    return Unit.INSTANCE;
  }
}
