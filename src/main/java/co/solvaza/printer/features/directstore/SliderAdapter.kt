/*
 * Shows a fixed list of drawable resource ids as slider cards, one image per card. Each card's
 * holder loads its image with Glide into the bound ImageView, using disk cache strategy AUTOMATIC.
 */
package co.solvaza.printer.features.directstore

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.printer.App
import co.solvaza.printer.databinding.ItemImageSliderBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.islamkhsh.CardSliderAdapter

class SliderAdapter(private val listOfImage: List<Int>) : CardSliderAdapter<SliderAdapter.SliderHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderHolder {
        val view = ItemImageSliderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SliderHolder(view)
    }

    override fun bindVH(holder: SliderHolder, position: Int) {
        // The position indexes the list directly; getItemCount returns the list size, so positions
        // stay in range.
        holder.bind(listOfImage[position])
    }

    override fun getItemCount(): Int {
         return listOfImage.size
    }

    inner class SliderHolder(private val binding: ItemImageSliderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(resImage: Int) {
            (binding.ivSlide as? ImageView)?.let {
                // The application context ties the Glide request to the application's lifecycle
                // rather than to the hosting screen.
                Glide.with(App.getApplicationContext2())
                    .load(resImage)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(it)
            }
        }
    }
}
