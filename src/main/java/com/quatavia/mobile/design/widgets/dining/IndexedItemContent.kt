/*
 * Draws one dining banner row as a text label built from the item title and its index. The boxed
 * invoke unpacks the generic arguments for the typed overload, which records which arguments
 * changed and redraws or skips.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.x1
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.k5_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

import callbacks.ItemContent

import kotlin.jvm.internal.Lambda

class IndexedItemContent (
  private val items : List<DiningBannerItem>
) : Lambda<Unit>(4), ItemContent {
  public override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
    invoke(scope as LazyItemScope, (index as Number).toInt(), composer as Composer, (changed as Number).toInt())
    return Unit
  }

  fun invoke(
    scope: LazyItemScope,
    index: Int,
    composer: Composer,
    changed: Int
  ): Unit {
    // Bits already set by the caller are kept; only when the scope bits are zero does the composer
    // compare the scope, adding 0x4 if it changed or 0x2 if not.
    val changed1 = if ((changed and 0x6) == 0)
      changed or (if (composer.changed(
          scope
        )
      ) 0x4 else 0x2) else changed
    val changed2 = if ((changed and 0x30) == 0)
      changed1 or (if (composer.changed(
          index
        )
      ) 0x20 else 0x10) else changed1
    // Skip when neither argument changed and the composer allows skipping.
    if ((changed2 and 0x93) != 0x92 || !composer.skipping) {
      val item = items[index]
      composer.startReplaceGroup(870869848)
      // For title Brunch at index 3 the label reads Brunch-3.
      k5_2.b(item.title + "-" + index, b_2.s(Modifier, 10).background(Color.d, RectangleShape).then(x1.a), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131068)
      composer.endReplaceGroup()
    } else
      composer.skipToGroupEnd()
  }
}
