/*
 * Shows a fixed list of printer-brand setup guides in a RecyclerView and reports which one the
 * user taps. The adapter fills its list once when it is built. Each holder remembers the guide
 * from its latest bind, and a tap on the row hands that guide to the optional callback given to
 * the adapter.
 */
package co.solvaza.printer.features.guide

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.localevent.GuideType
import co.solvaza.printer.base_lib.model.SetupGuide
import co.solvaza.printer.databinding.ItemGuideBinding
import unnamed.setDebouncedClickListener

class GuideAdapter(
    private val itemSelectedListening: ((SetupGuide?) -> Unit)? = null
) : RecyclerView.Adapter<GuideAdapter.GuideHolder>() {
    /**
     * Filled only in init and never changed afterwards, so getItemCount always returns six and
     * each position maps straight to this order.
     */
    private val listOfGuide = mutableListOf<SetupGuide>()
    init {
        listOfGuide.addAll(
            listOf(
                SetupGuide(R.string.guide_hp, GuideType.HP),
                SetupGuide(R.string.guide_brother, GuideType.BROTHER),
                SetupGuide(R.string.guide_epson, GuideType.EPSON),
                SetupGuide(R.string.guide_canon, GuideType.CANON),
                SetupGuide(R.string.guide_xerox, GuideType.FX),
                SetupGuide(R.string.guide_lexmark, GuideType.LEXMARK)
            )
        )
    }
    override fun getItemCount(): Int {
        return listOfGuide.size
    }

    override fun onBindViewHolder(holder: GuideHolder, position: Int) {
        holder.bind(listOfGuide[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideHolder {
        return GuideHolder(
            ItemGuideBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            itemSelectedListening
        )
    }

    /**
     * Receives the callback through its own constructor parameter, which shadows the adapter's
     * property of the same name.
     */
    inner class GuideHolder(
        private val binding: ItemGuideBinding,
        private val itemSelectedListening: ((SetupGuide?) -> Unit)? = null
    ) : RecyclerView.ViewHolder(binding.root) {
        private val context = itemView.context
        private var item: SetupGuide? = null

        init {
            // Registered once per holder and reads item at click time, so a recycled holder
            // reports the guide from its latest bind. It does nothing if no guide has been bound
            // yet or no callback was given.
            itemView.setDebouncedClickListener {
                item?.let { guide ->
                    itemSelectedListening?.invoke(guide)
                }
            }
        }

        fun bind(item: SetupGuide?) {
            this.item = item
            binding.tvGuideName.text = item?.let {
                context.getString(item.title)
            }
        }
    }
}
