package co.solvaza.library.utils

import android.content.Context
import com.google.firebase.firestore.FirebaseFirestore
import unnamed.InstallerSource

/** The app's Firestore records. */
object FireStoreDb {
    /** Records the install source of this install in the collection named [collectionId]. */
    fun saveSource(collectionId: String?, source: String, context: Context) {
        val userId = InstallerSource.getUserId(context) ?: return
        if (collectionId.isNullOrEmpty()) return
        FirebaseFirestore.getInstance().collection(collectionId).document(userId)
            .set(mapOf("source" to source))
    }
}
