/*
 * Groups a template's name, its local printables and whether it has child templates.
 */
package unnamed

import co.solvaza.printer.base_lib.data.local.entry.LocalPrintable

data class TemplateData(
    val templateName: String,
    val listOfPrintable: List<LocalPrintable>,
    val isHaveChildTemplate: Boolean,
)
