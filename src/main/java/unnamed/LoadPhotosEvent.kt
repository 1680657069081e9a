package unnamed

/** Scanned photos were saved: show them, all checked. */
object LoadPhotosEvent
