package unnamed

/** The photo slider is back in its edit mode. */
object EditPhotoEvent
