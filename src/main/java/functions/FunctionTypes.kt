package functions

/**
 * The app's names for Kotlin's function types.
 */
typealias ActionFunction = () -> Any?

typealias CallbackHolder = (Any?) -> Any?

typealias ItemClickListener = (Any?, Any?) -> Any?
