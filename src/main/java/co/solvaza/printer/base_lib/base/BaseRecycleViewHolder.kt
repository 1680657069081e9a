/*
 * Common holder type that BaseRecycleAdapter requires for its rows.
 */
package co.solvaza.printer.base_lib.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecycleViewHolder(view: View) : RecyclerView.ViewHolder(view)
