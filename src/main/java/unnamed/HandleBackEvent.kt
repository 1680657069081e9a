package unnamed

/** Handle a back from another activity on the main screen. */
object HandleBackEvent
