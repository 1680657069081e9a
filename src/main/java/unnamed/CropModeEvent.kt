package unnamed

/** The photo slider entered its crop mode. */
object CropModeEvent
