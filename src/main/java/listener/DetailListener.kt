package listener

/** A listener DetailWebview accepts for its detail page (it keeps none). */
interface DetailListener
