/*
 * Shows onboarding pages in a RecyclerView. A caller hands a full page list to updateData, which
 * replaces items and redraws every row. onBindViewHolder then binds the item at each position.
 * Each holder loads the page image with Glide and sets the title and description text from
 * resource ids.
 */
package co.solvaza.printer.features.onboarding

import com.bumptech.glide.Glide
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.printer.base_lib.management.OnboardingButton
import co.solvaza.printer.base_lib.management.OnboardingScreen
import co.solvaza.printer.databinding.ItemOnboardingBinding

class OnboardingAdapter : RecyclerView.Adapter<OnboardingAdapter.OnBoardingViewHolder>() {

    /**
     * One onboarding page: the three Int fields are Android resource ids for a drawable and two
     * strings. Binding reads only those ids; the two log fields are carried along for
     * OnboardingViewModel.logEvent.
     */
    data class OnBoardingItem(
        val idImage: Int,
        val idStringTitle: Int,
        val idStringDescr: Int,
        val logScreen: OnboardingScreen,
        val logButton: OnboardingButton,
    )

    val items = mutableListOf<OnBoardingItem>()

    fun updateData(list: List<OnBoardingItem>) {
        items.clear()
        items.addAll(list)
        /**
         * The list is swapped wholesale with no diff, so notifyDataSetChanged is what makes the
         * RecyclerView drop its stale rows and rebind from items.
         */
        notifyDataSetChanged()
    }

    inner class OnBoardingViewHolder(private val binding: ItemOnboardingBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindView(item: OnBoardingItem) {
            Glide.with(binding.root)
                .load(item.idImage)
                .into(binding.imgMain)

            binding.tvTitle.setText(item.idStringTitle)
            binding.tvContent.setText(item.idStringDescr)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnBoardingViewHolder {
        return OnBoardingViewHolder(
            ItemOnboardingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: OnBoardingViewHolder, position: Int) {
        holder.bindView(items[position])
    }

    override fun getItemCount() = items.size
}
