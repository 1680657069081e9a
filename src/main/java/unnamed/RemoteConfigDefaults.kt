/*
 * Holds fallback JSON strings: an update config with every flag false, and an empty object.
 */
package unnamed

object RemoteConfigDefaults {
    val DEFAULT_UPDATE_CONFIG =
        """
        { "isShowPopup": false, "isForceUpdate": false, "isRequire": false, "endVersion": 1, "type": "to", "version": 1, "url": "https://play.google.com/" }
        """.trimIndent()

    val EMPTY_JSON =
        """
        {}
        """.trimIndent()
}
