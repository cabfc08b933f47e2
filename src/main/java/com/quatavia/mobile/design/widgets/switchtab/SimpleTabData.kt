/*
 * Holds a single tab title as an immutable value with data-class equality.
 */
package com.quatavia.mobile.design.widgets.switchtab

data class SimpleTabData(
    val title: String
)
