/*
 * Shows pre-rendered PDF page bitmaps as a vertical list, one full-size ImageView per page. The
 * host hands over all pages at once through submitList, and onBindViewHolder gives the bitmap at
 * each position to its holder.
 */
package co.solvaza.printer.feature2.preview

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

class PdfPageAdapter : RecyclerView.Adapter<PdfPageAdapter.PdfPageViewHolder>() {
    private val pages = mutableListOf<Bitmap>()

    /**
     * Replaces the whole list rather than diffing, so notifyDataSetChanged rebinds every visible
     * row. An empty list clears the view.
     */
    fun submitList(newPages: List<Bitmap>) {
        pages.clear()
        pages.addAll(newPages)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdfPageViewHolder {
        val view = ImageView(parent.context).apply {
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            // FIT_CENTER scales each page to fit the row without cropping.
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        return PdfPageViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: PdfPageViewHolder,
        position: Int,
    ) {
        holder.bind(pages[position])
    }

    override fun getItemCount(): Int = pages.size

    class PdfPageViewHolder(
        private val imageView: ImageView,
    ) : RecyclerView.ViewHolder(imageView) {
        fun bind(bitmap: Bitmap) {
            imageView.setImageBitmap(bitmap)
        }
    }
}
