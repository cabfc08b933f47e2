/*
 * A stateless singleton ValueConsumer for Throwables that can fill any slot where an error handler
 * is required.
 */
package com.tormevia.nmg.fragment

import reactive.ValueConsumer

object IgnoreErrorConsumer : ValueConsumer<Throwable> {
    override fun accept(it: Throwable) {
        // Errors are ignored.
    }
}
