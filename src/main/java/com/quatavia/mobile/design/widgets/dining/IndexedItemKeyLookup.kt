package com.quatavia.mobile.design.widgets.dining

import callbacks.CallbackHolder
import callbacks.ItemClickListener

import kotlin.jvm.internal.Lambda

/**
 * Maps an index to the key computed from both the index and its item.
 */
class IndexedItemKeyLookup<T> (
  private val key: ItemClickListener,
  private val items : List<T>
) : Lambda<Any?>(1), CallbackHolder {
  public override fun invoke(index: Any?): Any? = invoke((index as Number).toInt())

  /**
   * An index outside items throws before key is called.
   */
  fun invoke(index: Int): Any? = key.invoke(index, items[index])
}
