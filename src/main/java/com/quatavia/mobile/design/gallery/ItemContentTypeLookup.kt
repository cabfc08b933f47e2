/*
 * Turns a grid index into a content type by applying contentType to the item at that index.
 */
package com.quatavia.mobile.design.gallery


import kotlin.jvm.internal.Lambda

class ItemContentTypeLookup<T> (
  private val contentType: (Any?) -> Any?,
  private val items : List<T>
) : Lambda<Any?>(1), (Any?) -> Any? {
  public override fun invoke(index: Any?): Any? = invoke((index as Number).toInt())

  fun invoke(index: Int): Any? =
    contentType.invoke(items[index])
}
