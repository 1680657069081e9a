package unnamed

import com.google.api.services.drive.model.File

/** Open a Drive folder in the file browser. */
data class OpenFolderEvent(val file: File)
