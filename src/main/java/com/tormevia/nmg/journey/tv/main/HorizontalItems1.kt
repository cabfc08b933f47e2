/*
 * Identity mapping that returns each given index unchanged, so 7 yields 7.
 */
package com.tormevia.nmg.journey.tv.main

internal val horizontalItemsIndex: (Int) -> Int = { it }
