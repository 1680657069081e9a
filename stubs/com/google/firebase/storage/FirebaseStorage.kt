// Stand-in for Firebase Storage: there is no bucket here. Objects are read from the local folder
// that the system property "storage.dir" names (object path "a/b.json" is the file <dir>/a/b.json,
// whatever the bucket); without it, or without the file, every read fails as not found.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.io.File

class FirebaseStorage private constructor(val bucket: String) {
    val reference: StorageReference get() = StorageReference(this, "")

    fun getReference(location: String) = reference.child(location)

    /** [url] is gs://bucket/path. */
    fun getReferenceFromUrl(url: String) = reference.child(Uri.parse(url).path.orEmpty())

    companion object {
        /** The system property naming the local folder that holds the objects. */
        const val DIR_PROPERTY = "storage.dir"

        @JvmStatic
        fun getInstance(url: String) = FirebaseStorage(Uri.parse(url).authority.orEmpty())
    }
}

class StorageReference internal constructor(val storage: FirebaseStorage, val path: String) {
    val downloadUrl: Task<Uri> get() = read { Tasks.forResult(Uri.fromFile(it)) }

    fun child(pathString: String) =
        StorageReference(storage, (path.split('/') + pathString.split('/')).filter { it.isNotEmpty() }.joinToString("/"))

    fun getBytes(maxDownloadSizeBytes: Long): Task<ByteArray> = read {
        if (it.length() > maxDownloadSizeBytes) {
            Tasks.forException(StorageException("The maximum allowed buffer size was exceeded.", StorageException.ERROR_UNKNOWN))
        } else {
            Tasks.forResult(it.readBytes())
        }
    }

    private fun <T> read(block: (File) -> Task<T>): Task<T> {
        val file = System.getProperty(FirebaseStorage.DIR_PROPERTY)?.let { File(it, path) }
        return if (file != null && file.isFile) {
            block(file)
        } else {
            Tasks.forException(StorageException("Object does not exist at location: $path", StorageException.ERROR_OBJECT_NOT_FOUND))
        }
    }

    override fun toString() = "gs://${storage.bucket}/$path"
}

class StorageException internal constructor(message: String, val errorCode: Int) : FirebaseException(message) {
    companion object {
        const val ERROR_UNKNOWN = -13000
        const val ERROR_OBJECT_NOT_FOUND = -13010
    }
}
