/*
 * Gives a status-bar scope a plain color background: it sets the drawable and color resources to
 * -1, then applies the color given at construction.
 */
package com.tormevia.nmg.activity

import cj.CallbackHolder
import uh.StatusBarScope

class StatusBarConfigurer(val color: Int) : CallbackHolder {
    override fun invoke(p1: Any?) {
        (p1 as StatusBarScope).background.run {
            drawableRes = -1
            colorRes = -1
            this.color = this@StatusBarConfigurer.color
        }
    }

}
