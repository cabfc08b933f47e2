/*
 * Always returns null, but reads the item first, so an index outside the list still throws.
 */
package com.quatavia.mobile.design.widgets.dining


import kotlin.jvm.internal.Lambda

class IndexedItemNull<T> (
  private val items : List<T>
) : Lambda<Any?>(1), (Any?) -> Any? {
  public override fun invoke(index: Any?): Any? = invoke((index as Number).toInt())

  fun invoke(index: Int): Any? = null.also { items[index] }
}
