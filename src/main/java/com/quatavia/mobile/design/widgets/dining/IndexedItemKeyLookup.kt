/*
 * Turns a list index into a key by calling key with the index and the item there.
 */
package com.quatavia.mobile.design.widgets.dining


import kotlin.jvm.internal.Lambda

class IndexedItemKeyLookup<T> (
  private val key: (Any?, Any?) -> Any?,
  private val items : List<T>
) : Lambda<Any?>(1), (Any?) -> Any? {
  public override fun invoke(index: Any?): Any? = invoke((index as Number).toInt())

  fun invoke(index: Int): Any? = key.invoke(index, items[index])
}
