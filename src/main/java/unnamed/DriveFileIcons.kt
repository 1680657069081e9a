@file:JvmName("DriveFileIcons")

package unnamed

import com.google.api.services.drive.model.File

/** The file type's icon at Drive's 128 px size instead of the 16 px that iconLink names. */
fun File.getLargeIconLink(): String = iconLink.orEmpty().replace("/16/", "/128/")
