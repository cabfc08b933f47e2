package app.internal

/**
 * Holds the parts a later callback hands on: a carousel's page, banner view and navigator, or a
 * permission request and its fragment manager.
 */
class DelegatingHolder(val primary: Any?, val secondary: Any?, val tertiary: Any? = null)
