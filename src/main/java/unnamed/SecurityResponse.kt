package unnamed

/**
 * The remote signature config: the encrypted hashes of the genuine signing certificates, and what
 * to do, with what title and text, when this app's certificate matches none of them.
 */
class SecurityResponse(
    val isValid: Boolean = false,
    val hashes: List<String> = emptyList(),
    val type: String = "",
    val title: String? = null,
    val content: String? = null
)
