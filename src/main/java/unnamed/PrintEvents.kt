package unnamed

/** Print jobs on the in-app bus. */
object PrintEvents {
    /** A print job is handed to the printer. */
    class StartPrint
}
