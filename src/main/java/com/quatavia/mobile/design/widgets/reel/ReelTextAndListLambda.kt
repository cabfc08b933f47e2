/*
 * Provides two callbacks, picked by callbackType, and always returns Unit. Type 0 stores each new
 * text layout and, while the text is collapsed, records the show-more flag and an offset. Any
 * other type adds the given items, plus a trailing handler, to a lazy list.
 */
package com.quatavia.mobile.design.widgets.reel

import androidx.compose.foundation.lazy.h_2
import androidx.compose.foundation.lazy.n_2
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.text.h0_2
import com.tormevia.nmg.activity.TagListItemHandler
import com.tormevia.nmg.journey.tv.list.TVListItemsIndexed2
import com.tormevia.nmg.journey.tv.list.TVListItemsIndexed3
import com.tormevia.nmg.journey.widget.LoadDataStatusModel
import functions.ActionFunction
import functions.CallbackHolder
import functions.ItemClickListener

class ReelTextAndListLambda(val input: Any, val layoutState: Any, val expandedState: Any, val showMoreState: Any, val offsetState: Any, val callbackType: Int) : CallbackHolder {
    override fun invoke(currentValue: Any?): Any {
        when (callbackType) {
            0 -> {
                val layoutResult = currentValue as h0_2;
                (layoutState as f1_2<h0_2?>).value = layoutResult
                // While collapsed and overflowing, remember where the last visible line ends
                if (!(expandedState as f1_2<Boolean>).value) {
                    // Nothing further is done while expanded or when d() is false. This code only
                    // ever sets showMoreState to true and never clears it.
                    if (layoutResult.d()) {
                        (showMoreState as f1_2<Boolean?>).value = true
                        val replacementOffset = layoutResult.e(((input as ExpandTextViewData).collapsedMaxLine - 1), false);
                        (offsetState as f1_2<Int?>).value = replacementOffset
                    }
                }
            }
            else -> {
                val lazyColumn = currentValue as h_2;
                val items = input as List<*>
                // In this branch the constructor fields are reused: layoutState and expandedState
                // become click listeners for the rows, and showMoreState and offsetState go to the
                // trailing handler.
                lazyColumn.o(items.size, null, TVListItemsIndexed2(items), a_2(-1091073711, TVListItemsIndexed3(items, layoutState as ItemClickListener, expandedState as ItemClickListener), true))
                n_2.a(lazyColumn, a_2(342636608, TagListItemHandler(2, showMoreState as LoadDataStatusModel, offsetState as ActionFunction), true))
            }
        }
        return Unit
    }
}
