/*
 * Takes a token from a broadcast extra and stores it in the Firestore fcmTokens collection, keyed
 * by the device's Android ID. onReceive reads the extra, then looks up the ID on an IO coroutine
 * and calls sendTokenToServer. That method writes the token with a server timestamp and logs any
 * failure.
 */
package co.solvaza.printer.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class FirebaseMessagingTokenReceiver : BroadcastReceiver() {

  companion object {
    const val COLLECTION_TOKEN = "fcmTokens"

    const val TOKEN = "token"
    const val TIMESTAMP = "timestamp"
  }

  private fun sendTokenToServer(token: String, userId: String) {
    val db = FirebaseFirestore.getInstance()

    // The userId is used as the document ID.
    val docRef = db.collection(COLLECTION_TOKEN).document(userId)

    // serverTimestamp has Firestore fill in its own time when the write happens, not the device
    // clock.
    val tokenObject = hashMapOf(
      TOKEN to token,
      TIMESTAMP to FieldValue.serverTimestamp()
    )

    // The .set() method will create or overwrite the document with the given ID.
    docRef.set(tokenObject)
      .addOnSuccessListener {
      }
      .addOnFailureListener {
        Log.e("FirebaseMessagingTokenReceiver", "onReceive: sendTokenToServer fail $it", it)
      }
  }

  override fun onReceive(context: Context, intent: Intent) {
    // A broadcast without the "param_token" extra is ignored.
    val token = intent.getStringExtra("param_token") ?: return
    // The ID lookup and the write run on an IO thread, while onReceive returns at once.
    CoroutineScope(Dispatchers.IO).launch {
      val userId =
        Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID)
      sendTokenToServer(token, userId)
    }
  }
}
