package app.tvmain

/**
 * An entry of the Video tab: a category tab or a video card.
 */
interface TVItem
