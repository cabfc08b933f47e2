package callbacks

/**
 * The same function types as in package functions.
 */
typealias ActionFunction = functions.ActionFunction

typealias CallbackHolder = functions.CallbackHolder

/**
 * ItemClickListener is aliased here, but not in package callback.
 */
typealias ItemClickListener = functions.ItemClickListener
