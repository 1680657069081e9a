/*
 * Shared ViewHolder base that the package's adapters require as their holder type.
 */
package co.solvaza.library.views.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecycleViewHolder(view: View) : RecyclerView.ViewHolder(view)
