/*
 * Turns a grid index into an item key by applying key to the item at that index.
 */
package com.quatavia.mobile.design.gallery


import kotlin.jvm.internal.Lambda

class ItemKeyLookup<T> (
  private val key: (Any?) -> Any?,
  private val items : List<T>
) : Lambda<Any?>(1), (Any?) -> Any? {
  public override fun invoke(index: Any?): Any? = invoke((index as Number).toInt())

  fun invoke(index: Int): Any? = key.invoke(items[index])
}
