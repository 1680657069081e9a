/*
 * Extension helpers over a list of groups. One finds the first group owning an extension, and the
 * other flattens every group's MIME types, keeping duplicates.
 */
@file:JvmName("FileSupportDriveConvertKt")

package co.solvaza.printer.model

fun List<FileSupportDriveConvert>.findSupporter(extension: String): FileSupportDriveConvert? {
    return find {
        it.mimeTypeFile.any {
            it.extensionFile.contains(extension)
        }
    }
}

fun List<FileSupportDriveConvert>.getAllSupportedMimeTypeFile(): List<String> {
    return this.flatMap { supporter -> supporter.mimeTypeFile.map { it.value } }
}
