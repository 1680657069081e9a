package unnamed

/** Switch the main screen to its scan tab. */
object ScanTabEvent
