/*
 * Derives a larger Drive icon link by replacing every "16" in iconLink with "64".
 */
package unnamed

import com.google.api.services.drive.model.File

val File.largeIconLink
    get() = this.iconLink.replace("16", "64")
