/*
 * Singleton callback: casts its argument to f_2, pairs scope.d, e and g with scope.c's b, c and e
 * through n_2, and returns Unit.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.n_2

object AnchorConstraintBlock : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as f_2
        val ref = scope.c
        n_2.c(scope.d, ref.b, 0.0f, 6)
        n_2.b(scope.e, ref.c)
        n_2.b(scope.g, ref.e)
        return Unit
    }
}
