package unnamed

/** The app secret that signs Adjust's requests: its id and four parts. */
class SdkSignatureModel(
    val signatureData: Long,
    val signatureApp: Long,
    val signatureLibrary: Long,
    val signaturePackage: Long,
    val signatureKey: Long
)

typealias AdjustAppSecret = SdkSignatureModel
