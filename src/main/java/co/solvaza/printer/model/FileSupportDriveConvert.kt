/*
 * Groups an optional Google Drive native MIME category with the file formats tied to it. Each
 * format carries its MIME type and the extensions it accepts. Lookups go by extension and compare
 * it exactly against each format's list.
 */
package co.solvaza.printer.model

class FileSupportDriveConvert(
    val mimeTypeCategory: MimeTypeCategorySupport? = null,
    val mimeTypeFile: List<MimeTypeFileSupport> = emptyList()
) {
    fun findMimeTypeFileSupport(extension: String): MimeTypeFileSupport? {
        // Matching is exact and case-sensitive, so "PDF" or ".pdf" returns null. When more than
        // one format lists the extension, the first in list order wins.
        return mimeTypeFile.find { it.extensionFile.contains(extension) }
    }

    enum class MimeTypeCategorySupport(val value: String) {
        GOOGLE_SLIDE("application/vnd.google-apps.presentation"),
        GOOGLE_DOC("application/vnd.google-apps.document"),
        GOOGLE_SHEET("application/vnd.google-apps.spreadsheet")
    }

    /**
     * The extension list defaults to empty, and a format without extensions never matches a
     * lookup.
     */
    enum class MimeTypeFileSupport(val value: String, val extensionFile: List<String> = emptyList()) {
        DOCX("application/vnd.openxmlformats-officedocument.wordprocessingml.document", listOf("docx")),
        DOC("application/msword", listOf("doc")),
        XLSX("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", listOf("xlsx")),
        XLS("application/vnd.ms-excel", listOf("xls")),
        CSV_ONLY_FIRST_SHEET("text/csv", listOf("csv")),
        HTML("text/html", listOf("html")),
        TXT("text/plain", listOf("txt")),
        PDF("application/pdf", listOf("pdf")),
        PPTX(
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            listOf("pptx")
        ),
        PPT("application/vnd.ms-powerpoint", listOf("ppt")), ;
    }
}
