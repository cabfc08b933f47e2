/*
 * Turns a grid index into a span by calling span with the scope and the item at that index.
 */
package com.quatavia.mobile.design.gallery

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope


import kotlin.jvm.internal.Lambda

class ItemSpanLookup<T> (
  private val span: (Any?, Any?) -> Any?,
  private val items : List<T>
) : Lambda<GridItemSpan>(2), (Any?, Any?) -> GridItemSpan {
  public override fun invoke(scope: Any?, index: Any?): GridItemSpan =
    invoke(scope as LazyGridItemSpanScope, (index as Number).toInt())

  /**
   * A span result that is not a GridItemSpan throws ClassCastException.
   */
  fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
    span.invoke(scope, items[index]) as GridItemSpan
}
