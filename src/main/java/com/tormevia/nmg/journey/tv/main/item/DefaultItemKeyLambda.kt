/*
 * Function object that maps every item, null included, to null.
 */
package com.tormevia.nmg.journey.tv.main.item

object DefaultItemKeyLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
