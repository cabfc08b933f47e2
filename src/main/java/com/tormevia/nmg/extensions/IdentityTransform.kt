/*
 * A shared String-to-CharSequence function that returns its input unchanged.
 */
package com.tormevia.nmg.extensions

internal data object IdentityTransform : (String) -> CharSequence {
    override fun invoke(text: String) = text
}
