package unnamed

/** The banner ad came up (true) or went away (false); screens show or hide its frame. */
data class AdVisibilityEvent(val isShow: Boolean)
