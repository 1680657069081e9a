package unnamed

import co.solvaza.library.PRIVACY_POLICY
import co.solvaza.library.SUPPORT_EMAIL
import co.solvaza.library.TERM_AND_CONDITIONS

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
}
