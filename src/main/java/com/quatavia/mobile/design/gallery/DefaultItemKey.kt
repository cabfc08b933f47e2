/*
 * Key function that ignores its item and always returns null.
 */
package com.quatavia.mobile.design.gallery


import kotlin.jvm.internal.Lambda

public object DefaultItemKey : Lambda<Nothing?>(1), (Any?) -> Nothing? {
  public override fun invoke(item: Any?): Nothing? = null
}
