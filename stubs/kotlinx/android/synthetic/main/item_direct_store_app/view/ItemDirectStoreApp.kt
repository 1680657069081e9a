/*
 * Stand-in for the properties that Kotlin's retired android-extensions plugin generated from the layout
 * item_direct_store_app (kotlinx.android.synthetic): the views found by their ids.
 */
package kotlinx.android.synthetic.main.item_direct_store_app.view

import android.view.View
import android.widget.TextView
import co.solvaza.printer.R

val View.tvContent: TextView get() = findViewById<TextView>(R.id.tvContent)!!

val View.tvBestOffer: View get() = findViewById<View>(R.id.tvBestOffer)!!
