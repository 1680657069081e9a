package unnamed

import co.solvaza.library.PRIVACY_POLICY
import co.solvaza.library.SUPPORT_EMAIL
import co.solvaza.library.TERM_AND_CONDITIONS
import co.solvaza.printer.model.FileSupportDriveConvert
import co.solvaza.printer.model.FileSupportDriveConvert.MimeTypeCategorySupport
import co.solvaza.printer.model.FileSupportDriveConvert.MimeTypeFileSupport

/** The legal pages and support address, under the names the screens ask for them by. */
object LegalUrls {
    fun getPrivacyPolicyUrl() = PRIVACY_POLICY
    fun privacyPolicyUrl() = PRIVACY_POLICY
    fun getPrivacyPolicy() = PRIVACY_POLICY
    fun getTermsUrl() = TERM_AND_CONDITIONS
    fun termsUrl() = TERM_AND_CONDITIONS
    fun termsAndConditionsUrl() = TERM_AND_CONDITIONS
    fun getTermsAndConditions() = TERM_AND_CONDITIONS
    fun getContactEmail() = SUPPORT_EMAIL
    fun getSupportEmail() = SUPPORT_EMAIL

    /** The catalogue's root category, the parent of the categories the template list shows. */
    fun getTemplateParent() = "printable"

    /** The office files that Drive converts into its own documents, which then print as PDF. */
    fun driveConvertSupporters() = listOf(
        FileSupportDriveConvert(MimeTypeCategorySupport.GOOGLE_DOC, listOf(MimeTypeFileSupport.DOCX, MimeTypeFileSupport.DOC, MimeTypeFileSupport.HTML, MimeTypeFileSupport.TXT)),
        FileSupportDriveConvert(MimeTypeCategorySupport.GOOGLE_SHEET, listOf(MimeTypeFileSupport.XLSX, MimeTypeFileSupport.XLS, MimeTypeFileSupport.CSV_ONLY_FIRST_SHEET)),
        FileSupportDriveConvert(MimeTypeCategorySupport.GOOGLE_SLIDE, listOf(MimeTypeFileSupport.PPTX, MimeTypeFileSupport.PPT)),
    )

    /** Drive's own documents, exported as PDF. */
    fun getExportPdfMimeTypes() = MimeTypeCategorySupport.values().map { it.value }

    /** The pictures, printed as they are. */
    val accepted = listOf("image/jpeg", "image/png", "image/webp", "image/bmp", "image/gif")

    /** The files saved and printed as they are: the pictures. */
    fun getNotConvertMimeTypes() = accepted
}
