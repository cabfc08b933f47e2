package app.daldatix.ui

/** Marks the product-detail screen that the product header and its click listener act on. */
interface ProductActionHandler
