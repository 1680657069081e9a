/*
 * Lists the five help-center entries in a RecyclerView and forwards a tapped entry to an optional
 * callback. The entries are built once when the adapter is created. Each holder stores the entry
 * from its latest bind, and its click handler passes that stored entry on, so the callback sees
 * the row's current content.
 */
package co.solvaza.printer.features.guide

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.localevent.HelpCenterType
import co.solvaza.printer.base_lib.model.HelpCenterGuide
import co.solvaza.printer.databinding.ItemHelpCenterGuideBinding
import unnamed.setDebouncedClickListener

class HelpCenterAdapter(
    private val itemSelectedListening: ((HelpCenterGuide?) -> Unit)? = null
) : RecyclerView.Adapter<HelpCenterAdapter.HelpCenterHolder>() {
    /**
     * Order here is display order. The list is never modified after init, so there are always five
     * rows.
     */
    private val listOfGuide = mutableListOf<HelpCenterGuide>()
    init {
        listOfGuide.addAll(
            listOf(
                HelpCenterGuide(R.string.read_this_before_you_start, HelpCenterType.READ_THIS_BEFORE_YOU_START),
                HelpCenterGuide(R.string.about_mobile_print, HelpCenterType.ABOUT_MOBILE_PRINT),
                HelpCenterGuide(R.string.how_to_use, HelpCenterType.HOW_TO_USE_APP),
                HelpCenterGuide(R.string.how_to_connect, HelpCenterType.HOW_TO_CONNECT_PRINTER),
                HelpCenterGuide(R.string.get_help, HelpCenterType.GET_HELP),
            )
        )
    }
    override fun getItemCount(): Int {
        return listOfGuide.size
    }

    override fun onBindViewHolder(holder: HelpCenterHolder, position: Int) {
        holder.bind(listOfGuide[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpCenterHolder {
        return HelpCenterHolder(
            ItemHelpCenterGuideBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            itemSelectedListening
        )
    }

    inner class HelpCenterHolder(
        private val binding: ItemHelpCenterGuideBinding,
        private val itemSelectedListening: ((HelpCenterGuide?) -> Unit)? = null
    ) : RecyclerView.ViewHolder(binding.root) {
        private val context = itemView.context
        private var item: HelpCenterGuide? = null

        init {
            itemView.setDebouncedClickListener {
                // Skips the callback when the holder has not been bound yet, so the callback is
                // never handed null even though its type allows it.
                item?.let { guide ->
                    itemSelectedListening?.invoke(guide)
                }
            }
        }

        fun bind(item: HelpCenterGuide?) {
            this.item = item
            binding.tvGuideName.text = item?.let {
                context.getString(item.title)
            }
            // Only the GET_HELP entry gets its icon replaced here. No branch sets the icon for the
            // other types, so they rely on whatever image the view already shows.
            if (item?.type == HelpCenterType.GET_HELP) {
                binding.ivGuideIcon.setImageResource(R.drawable.ic_at)
            }
        }
    }
}
