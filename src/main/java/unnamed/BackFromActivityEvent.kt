package unnamed

/** A print screen opened over the main screen was left by back. */
object BackFromActivityEvent
