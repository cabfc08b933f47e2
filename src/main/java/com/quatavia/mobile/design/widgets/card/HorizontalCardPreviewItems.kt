/*
 * Fills a lazy list scope with ten items whose content is empty.
 */
package com.quatavia.mobile.design.widgets.card

import androidx.compose.foundation.lazy.LazyListScope

internal object HorizontalCardPreviewItems : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(10) {
        }
    }
}
