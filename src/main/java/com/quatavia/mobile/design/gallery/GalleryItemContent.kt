/*
 * Draws one gallery grid cell as a color swatch by looking up the name and Color pair at the given
 * index and passing both to SizeFactory.ColorItem. The boxed invoke unpacks the four generic
 * arguments and forwards them to the typed overload, which decides whether to redraw or skip.
 */
package com.quatavia.mobile.design.gallery

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

import callbacks.ItemContent

import app.di.SizeFactory

import kotlin.jvm.internal.Lambda

class GalleryItemContent (
  private val items : List<Pair<String, Color>>
) : Lambda<Unit>(4), ItemContent {
  public override fun invoke(scope: Any?, itemIndex: Any?, composer: Any?, changed: Any?): Any? {
    invoke(scope as LazyGridItemScope, (itemIndex as Number).toInt(), composer as Composer, (changed as Number).toInt())
    return Unit
  }

  fun invoke(
    scope: LazyGridItemScope,
    itemIndex: Int,
    composer: Composer,
    changed: Int
  ): Unit {
    val changed1 = if ((changed and 0x6) == 0) (if (composer.changed(
        scope
      )
    ) 0x4 else 0x2) or changed else changed
    // Example: changed 0, scope unchanged, index changed gives 0x2 then 0x22; 0x22 and 0x93 is
    // 0x02, not 0x92, so the cell redraws.
    val changed2 = if ((changed and 0x30) == 0) {
      changed1 or (if (composer.changed(
          itemIndex
        )
      ) 0x20 else 0x10)
    } else changed1
    // Skip when neither argument changed and the composer allows skipping.
    if (((changed2 and 0x93) != 0x92) || !composer.skipping) {
      val item = items.get(itemIndex)
        composer.startReplaceGroup(-554640146)
        SizeFactory.ColorItem(
        item.first,
        item.second,
        composer,
        0x0
      )
        composer.endReplaceGroup()
    }
    else {
        composer.skipToGroupEnd()
    }
  }
}
