/*
 * Keeps one lazily created SourceManager whose mutable list holds image paths, and can wipe the
 * captured files. getInstance builds an empty-list instance on first use. clear nulls that list,
 * drops the instance so the next getInstance starts fresh, then deletes the "captured" and "My PDF
 * Folder" trees under filesDir. Any exception is logged rather than thrown.
 */
package co.solvaza.printer.features.camscan

import co.solvaza.printer.App

import java.io.File

import timber.log.Timber

class SourceManager(internal var listOfImagePath: MutableList<String>? = null) {

    companion object {
        private var instance: SourceManager? = null
        private fun setInstance(SourceManager: SourceManager?) {
            instance = SourceManager
        }

        fun getInstance(): SourceManager? {
            return if (instance == null) init() else instance
        }

        private fun init(): SourceManager {
            val instance = SourceManager(mutableListOf())
            setInstance(instance)
            return instance
        }

        fun clear() {
            try {
                // Nulling the list first means code still holding the old instance sees no paths.
                getInstance()?.listOfImagePath = null
                setInstance(null)
                deleteRecursive(File(App.getApplicationContext2().filesDir, "captured"))
                deleteRecursive(File(App.getApplicationContext2().filesDir, "My PDF Folder"))
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

    }
}

/**
 * Children are removed depth-first before their parent, because File.delete removes only empty
 * directories.
 */
fun deleteRecursive(fileOrDirectory: File) {
    if (fileOrDirectory.isDirectory) for (child in fileOrDirectory.listFiles())
        deleteRecursive(child)
    fileOrDirectory.delete()
}
