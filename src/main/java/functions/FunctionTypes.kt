package functions

/**
 * The app's names for Kotlin's function types.
 */
typealias ActionFunction = () -> Unit

/**
 * One untyped argument, which may be null.
 */
typealias CallbackHolder = (Any?) -> Unit

typealias ItemClickListener = (Any?, Any?) -> Unit
