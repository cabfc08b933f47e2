package com.tormevia.nmg.journey.tv.detail

/**
 * What the detail screen's fragment sees of the shared view model.
 */
interface TVDetailHost
