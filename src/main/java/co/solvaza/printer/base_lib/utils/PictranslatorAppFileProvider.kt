/*
 * Empty subclass that inherits all file-sharing behavior from the AndroidX FileProvider.
 */
package co.solvaza.printer.base_lib.utils

import androidx.core.content.FileProvider

class PictranslatorAppFileProvider : FileProvider() {

}
