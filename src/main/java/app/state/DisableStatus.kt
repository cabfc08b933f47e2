package app.state

/**
 * Pairs a disabled flag with an optional reason; the defaults are enabled and no reason.
 */
data class DisableStatus(
    val isDisabled: Boolean = false,
    val reason: String? = null
)
