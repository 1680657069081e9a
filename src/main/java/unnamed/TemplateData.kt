package unnamed

/**
 * This holds the printables shown under one template name.
 */
data class TemplateData(
    val templateName: String,
    val listOfPrintable: List<Printable2>,
    val isHaveChildTemplate: Boolean,
)
