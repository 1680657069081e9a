package co.solvaza.library

/** The app's legal pages and support address. */
const val PRIVACY_POLICY = "https://example.com/privacy-policy"
const val TERM_AND_CONDITIONS = "https://example.com/terms-and-conditions"
const val SUPPORT_EMAIL = "support@example.com"
