/*
 * A predicate over map entries that is true exactly when the entry's value is null.
 */
package tv.melsadex.sdk.utils

object RemoveNullValuesFilter {

    fun isValueNull(it: MutableMap.MutableEntry<Any, Any?>): Boolean {
        return it.value == null
    }
}
