/*
 * Mutable holder of a SecurityType whose title and content default to empty strings unless passed
 * to the secondary constructor.
 */
package unnamed

import co.solvaza.library.security.SecurityType

class SecurityInfo(
    var type: SecurityType,
) {
    var title: String = ""
    var content: String = ""

    constructor(type: SecurityType, title: String, content: String) : this(type) {
        this.title = title
        this.content = content
    }
}
