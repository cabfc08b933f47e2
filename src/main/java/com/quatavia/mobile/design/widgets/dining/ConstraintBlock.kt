/*
 * One callback class whose branch is chosen by kind. Kinds 0 to 2 cast the argument to an f_2
 * scope and make n_2 calls that tie its d, e, f and g either to scope.c or to target cast to g.
 * Any other kind treats target as a continuation and resumes it. Each branch returns Unit.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.g
import androidx.constraintlayout.compose.n_2
import androidx.constraintlayout.compose.w_2

@Suppress("UNCHECKED_CAST")
class ConstraintBlock(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as f_2
                // Only kind 0 passes a nonzero value (8f) to n_2.c, and uses 4 as its last
                // argument instead of 6.
                val anchor = target as g
                n_2.c(scope.d, anchor.b, 8f, 4)
                val ref = scope.c
                n_2.c(scope.f, ref.d, 0.0f, 6)
                n_2.b(scope.e, ref.c)
                n_2.b(scope.g, ref.e)
                return Unit
            }
            1 -> {
                val scope = p1 as f_2
                val ref = scope.c
                n_2.c(scope.d, ref.b, 0.0f, 6)
                n_2.c(scope.f, ref.d, 0.0f, 6)
                n_2.b(scope.g, ref.e)
                n_2.b(scope.e, (target as g).c)
                scope.b(w_2.a())
                scope.a(w_2.a())
                return Unit
            }
            2 -> {
                val scope = p1 as f_2
                val ref = scope.c
                n_2.c(scope.d, ref.b, 0.0f, 6)
                n_2.c(scope.f, (target as g).b, 0.0f, 6)
                n_2.b(scope.g, ref.e)
                scope.b(w_2.a())
                return Unit
            }
            else -> {
                val e = p1 as Throwable?
                val unit = Unit
                // Every kind other than 0, 1 and 2, negatives included, resumes target with
                // Result.success(Unit), so the suspended caller continues normally.
                val s1 = Result.success(unit)
                (target as kotlinx.coroutines.h_2<Any?>).resumeWith(s1)
                return unit
            }
        }
    }
}
