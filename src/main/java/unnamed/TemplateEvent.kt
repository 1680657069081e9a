package unnamed

/** Open the template gallery; from the print preview's back it keeps the bottom bar as it is. */
class TemplateEvent(private val backFromPrintPreview: Boolean) {
    fun isBackFromPrintPreview() = backFromPrintPreview
}
