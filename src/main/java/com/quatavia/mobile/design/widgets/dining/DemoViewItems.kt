/*
 * Fills DemoView's lazy list by passing the scope, the count 100 and DemoListItems.item to c_2.c.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.c_2

internal object DemoViewItems : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        c_2.c(scope, 100,
            DemoListItems.item
        )
    }
}
