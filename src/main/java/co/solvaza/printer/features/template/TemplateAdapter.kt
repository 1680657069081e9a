/*
 * Shows a vertical list of template sections, each with a title, a nested row of printables and a
 * "see all" action. updateTemplate diffs the incoming list against the current one so that only
 * the changed sections are rebound. Each holder owns one nested SubTemplateAdapter and pushes the
 * section's printables and child flag into it on every bind. Taps on a printable come back through
 * the nested adapter. They are forwarded with the section's template name, while "see all" reports
 * the whole TemplateData.
 */
package co.solvaza.printer.features.template

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.printer.base_lib.extension.capitalizeWords
import co.solvaza.printer.databinding.ItemTemplateBinding
import co.solvaza.printer.utils.toJapanese
import co.solvaza.printer.base_lib.data.local.entry.LocalPrintable
import unnamed.TemplateData
import unnamed.setDebouncedClickListener
import java.util.Locale

internal class TemplateAdapter(
    private val itemSelectedListening: ((TemplateData) -> Unit)? = null,
    private val localPrintableSelectedListening: ((LocalPrintable, String, Boolean) -> Unit)? = null
) : RecyclerView.Adapter<TemplateAdapter.TemplateHolder>() {
    private var listOfTemplateData: List<TemplateData> = arrayListOf()
    private var sharedPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

    override fun getItemCount(): Int {
        return listOfTemplateData.size
    }

    fun updateTemplate(newData: List<TemplateData>) {
        // The diff has to be computed against the old list before it is replaced.
        // dispatchUpdatesTo then runs after the swap, so item counts match the new data.
        val result = DiffUtil.calculateDiff(TemplateDiffUtilCallback(oldList = listOfTemplateData, newList = newData))
        // toList makes a copy, so later changes to the caller's list cannot put the adapter out of
        // step with the dispatched diff.
        listOfTemplateData = newData.toList()

        result.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: TemplateHolder, position: Int) {
        holder.bind(listOfTemplateData[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateHolder {
        val binding = ItemTemplateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return TemplateHolder(binding, itemSelectedListening, localPrintableSelectedListening)
    }

    inner class TemplateHolder(
        val binding: ItemTemplateBinding,
        private val itemSelectedListening: ((TemplateData) -> Unit)? = null,
        private val localPrintableSelectedListening: ((LocalPrintable, String, Boolean) -> Unit)? = null
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The language is read once, when the holder is created. A locale change only shows up in
         * holders created after it.
         */
        private val currentLang = Locale.getDefault().language
        private var item: TemplateData? = null
        /**
         * One nested adapter is created lazily per holder and reused across binds. Its callback
         * reads item at tap time and falls back to an empty name when item is null.
         */
        private val subTemplateAdapter by lazy {
            SubTemplateAdapter { localPrintable, isHaveChild ->
                localPrintableSelectedListening?.invoke(
                    localPrintable,
                    item?.templateName ?: "",
                    isHaveChild
                )
            }
        }

        fun bind(templateData: TemplateData) {
            item = templateData

            binding.apply {
                // Titles are converted with toJapanese when the language code is "ja"; otherwise
                // each word is capitalized.
                if (currentLang == "ja") {
                    tvTemplateName.text =
                        templateData.templateName.toJapanese()
                } else {
                    tvTemplateName.text = templateData.templateName.capitalizeWords()
                }

                rvTemplate.apply {
                    // Assigning the same adapter again on every bind keeps the nested list
                    // attached after recycling. Nested scrolling is turned off so the inner list
                    // does not take scroll gestures from the outer list.
                    adapter = subTemplateAdapter
                    isNestedScrollingEnabled = false
                    itemAnimator = DefaultItemAnimator()
                    setHasFixedSize(true)
                }

                subTemplateAdapter.updatePrintable(templateData.listOfPrintable, templateData.isHaveChildTemplate)
            }

            // Reads item at tap time, so the section reported is the one most recently bound to
            // this holder.
            binding.tvSeeAll.setDebouncedClickListener {
                item?.let {
                    itemSelectedListening?.invoke(it)
                }
            }
        }
    }
}
