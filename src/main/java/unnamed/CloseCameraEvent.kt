package unnamed

/** The camera screen was closed by back. */
object CloseCameraEvent
