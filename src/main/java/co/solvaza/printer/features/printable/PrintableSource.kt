/*
 * Builds a local catalogue of printables and downloads their images into app storage.
 * downloadPrintableListFromFirebase fetches a JSON list from Firebase Storage, parses it with Gson
 * into printables, then clears the LocalPrintableDao table, resets its sequence and inserts one
 * row per item before setting loaded. downloadPrintable takes such rows and reuses any stored
 * localPath. For rows without one, it fetches each comma-separated URL in fullPath through
 * downloadFromAws and writes the joined file paths back via updateLocalPrintable. The outcome is
 * reported once through a callback, guarded by a lock on the collected path list.
 */
package co.solvaza.printer.features.printable

import android.content.ContextWrapper
import co.solvaza.printer.App
import co.solvaza.printer.base_lib.model.Printable
import co.solvaza.printer.service.data.DownloadManager
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import co.solvaza.printer.base_lib.data.local.dao.LocalPrintableDao
import co.solvaza.printer.base_lib.data.local.entry.LocalPrintable
import unnamed.RemoteConfigKeys
import io.reactivex.rxjava3.core.Completable
import unnamed.SchedulerProvider
import unnamed.ToastUtils

class PrintableSource(
    private val localPrintableDao: LocalPrintableDao,
    private val schedulers: SchedulerProvider
) {

    companion object {
    }

    /**
     * Lazy, so DownloadManager.downloadApi is read only when the first download starts.
     */
    private val downloadClient by lazy {
        DownloadManager.downloadApi
    }

    /**
     * Returns at once and copies the body in a new coroutine; the callbacks run on that
     * Dispatchers.IO thread, not the caller's. A non-successful response or a request exception
     * calls onError.
     */
    fun downloadFromAws(
        outputFileName: String,
        urlString: String,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        // Each call makes its own scope, so nothing outside can cancel a running download.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = downloadClient.downloadFile(urlString)
                if (!response.isSuccessful) {
                    onError()
                    return@launch
                }

                // On a null body the coroutine ends without calling either callback.
                val responseBody = response.body() ?: return@launch
                var inputStream: InputStream? = null
                try {
                    inputStream = responseBody.byteStream()
                    // Opening the stream creates or truncates the file; use closes it even if
                    // copying throws.
                    withContext(Dispatchers.IO) {
                        FileOutputStream(outputFileName)
                    }.use { outputStream ->
                        val buffer = ByteArray(4 * 1024)
                        var bytesRead = 0
                        inputStream?.let { stream ->
                            while (stream.read(buffer).also { bytesRead = it } != -1) {
                                outputStream.write(buffer, 0, bytesRead)
                            }
                        }
                        outputStream.flush()
                    }

                    onSuccess()
                } catch (e: Exception) {
                    onError()
                    ToastUtils.logError("Printer - saveFile err = ${e.message}")
                } finally {
                    // The response stream is closed whether the copy succeeded or failed.
                    inputStream?.close()
                }

            } catch (e: Exception) {
                onError()
            }
        }
    }

    /**
     * Calls result at most once, with the shared list of local paths and a success flag. With an
     * empty list totalPath is 0, and result never fires.
     */
    fun downloadPrintable(
        listOfPrintable: List<LocalPrintable>,
        result: (List<String>, isSuccess: Boolean) -> Unit
    ) {
        val cw = ContextWrapper(App.getApplicationContext2())
        val directory: File =
            File(cw.getFilesDir().toString(), "download_printable")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val localUrlList = mutableListOf<String>()
        // Read and written only under the localUrlList lock, so success and failure cannot both be
        // reported.
        var reported = false

        // Every path is counted before any download starts, so no check sees a partial total.
        val totalPath = listOfPrintable.sumOf { p ->
            (if (p.localPath.isNullOrEmpty()) p.fullPath?.takeIf { it.isNotEmpty() } else p.localPath)?.split(",")?.size ?: 0
        }

        listOfPrintable.forEach { printable ->
            if (printable.localPath.isNullOrEmpty()) {
                // A fullPath of "a,b" gives two downloads, saved as
                // id_itemName_printableName_0.png and _1.png.
                val urlList = printable.fullPath?.split(",") ?: emptyList()

                val currentLocation = mutableListOf<String>()

                // A null or empty fullPath starts no download and counts as 0 in totalPath.
                if (!printable.fullPath.isNullOrEmpty()) {
                    var index = 0
                    urlList.forEach { url ->
                        val location = File(
                            directory,
                            "${printable.id}_${printable.itemName}_${printable.printableName}_$index.png"
                        )

                        // Downloads run concurrently, so currentLocation fills in completion
                        // order, not URL order.
                        downloadFromAws(
                            location.absolutePath,
                            url,
                            onSuccess = {
                                val complete = synchronized(currentLocation) {
                                    currentLocation.add(location.absolutePath)
                                    currentLocation.size == urlList.size
                                }

                                if (complete) {
                                    // Storing the joined paths sends this row down the stored-path
                                    // branch on later calls, so it is not downloaded again.
                                    val printableUpdate =
                                        printable.copy(localPath = currentLocation.joinToString(","))

                                    // Paths reach localUrlList only after the database update
                                    // completes; an update error is only logged.
                                    updateLocalPrintable(printableUpdate).subscribe(
                                        {
                                            synchronized(localUrlList) {
                                                localUrlList.addAll(currentLocation)
                                                // Success fires once the paths of every printable
                                                // have been collected. Example: printables with 3 URLs
                                                // and 2 stored paths give totalPath 5.
                                                if (localUrlList.size == totalPath && !reported) {
                                                    reported = true
                                                    result(localUrlList, true)
                                                }
                                            }
                                        },
                                        {
                                            ToastUtils.logError("update printable error ------ $it")
                                        })
                                }
                            },
                            onError = {
                                synchronized(localUrlList) {
                                    if (!reported) {
                                        reported = true
                                        result(localUrlList, false)
                                    }
                                }
                            })

                        index++
                    }
                }
            } else {
                // When every row already has paths, result fires synchronously on the caller's
                // thread during this loop.
                val urlList = printable.localPath?.split(",") ?: emptyList()
                synchronized(localUrlList) {
                    localUrlList.addAll(urlList)

                    if (localUrlList.size == totalPath && !reported) {
                        reported = true
                        result(localUrlList, true)
                    }
                }
            }
        }
    }

    /**
     * Replaced as a whole on each successful fetch and read by insertItemsLocally.
     */
    val printables = mutableListOf<Printable>()

    fun downloadPrintableListFromFirebase() {
        try {
            // The remote-config value is used as a storage URL for getReferenceFromUrl.
            val rootFolder = RemoteConfigKeys.instance.printableV2023.second.toString()
            // TypeToken keeps the List<Printable> element type, which Gson needs because generics
            // are erased at runtime.
            val rxTypeToken = object : TypeToken<List<Printable>>() {}.type

            // getBytes fails for objects larger than 1,048,576 bytes, and that failure goes to the
            // failure listener.
            FirebaseStorage.getInstance("gs://YOUR_STORAGE_BUCKET").getReferenceFromUrl(rootFolder)
                .getBytes(1024L * 1024)
                .addOnSuccessListener { bytes ->
                    val json = String(bytes, Charsets.UTF_8)
                    val printableList: List<Printable> =
                        Gson().fromJson(json, rxTypeToken)

                    printables.clear()
                    printables.addAll(printableList)

                    // deleteAll, then resetSequence, then the inserts each start only after the
                    // previous step completes, so new rows never land in a table that is about to
                    // be cleared.
                    localPrintableDao.deleteAll().subscribeOn(schedulers.io())
                        .subscribe {
                            localPrintableDao.resetSequence().subscribeOn(schedulers.io())
                                .subscribe {
                                    insertItemsLocally()
                                    // Set once the inserts are subscribed, not once they finish,
                                    // because each insert runs independently.
                                    loaded = true
                                }
                        }
                }.addOnFailureListener { ToastUtils.logException(it) }
        } catch (e: Exception) {
            // Catches only exceptions thrown while setting up the request; asynchronous failures
            // go to the failure listener.
            ToastUtils.logException(e)
        }
    }

    var loaded = false
        private set

    /**
     * Builds one LocalPrintable row per item, named after its collection.
     */
    private fun insertItemsLocally() {
        // A collection whose items is null adds no rows.
        printables.forEach { collection ->
            collection.items?.forEach {
                val printable = LocalPrintable(
                    itemId = it.id,
                    itemName = it.name,
                    printableName = collection.name,
                    thumbPath = it.thumb,
                    fullPath = it.url,
                    isLock = it.isLock,
                    isSale = it.isSale
                )
                insertLocalPrintable(printable)

                ToastUtils.log("insertLocalPrintable success, $printable")
            }

        }
    }

    private fun insertLocalPrintable(printable: LocalPrintable) {
        // Fire-and-forget: each row gets its own subscription, with no ordering between rows.
        Completable.create {
            localPrintableDao.insertLocalPrintable(printable)

            ToastUtils.log("Complete insertLocalPrintable success, $printable")
        }.subscribeOn(schedulers.io())
            .subscribe()
    }

    /**
     * Returned unsubscribed, so the work runs only when the caller subscribes; a DAO exception is
     * passed to onError.
     */
    private fun updateLocalPrintable(printable: LocalPrintable) =
        Completable.create {
            try {
                localPrintableDao.update(printable)

                ToastUtils.log("Complete updateLocalPrintable success, $printable")

                it.onComplete()
            } catch (e: Exception) {
                it.onError(e)
            }
        }.subscribeOn(schedulers.io())

}
