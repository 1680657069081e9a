/*
 * Lists templates and turns taps on them into RxBus events that open a printable or a template.
 * setupView starts observing the view model's template LiveData and attaches the lazily built
 * adapter. Each TemplatesLoaded value is reduced to TemplateData rows and passed to that adapter.
 * getTemplate only asks the view model to load, so results reach the list only once setupView has
 * run.
 */
package co.solvaza.printer.features.template

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.databinding.FragmentTemplateBinding
import org.koin.android.ext.android.inject
import unnamed.LegalUrls
import co.solvaza.printer.base_lib.localevent.OpenPrintableEvent
import unnamed.OpenTemplateEvent
import co.solvaza.printer.base_lib.data.local.entry.LocalPrintable
import unnamed.PrinterEvent
import unnamed.TemplateData
import unnamed.TemplatesLoaded
import unnamed.ToastUtils

class TemplateFragment() :
    BaseFragment<FragmentTemplateBinding>(FragmentTemplateBinding::class.java) {
    override val viewModel: TemplateViewModel by inject()

    /**
     * Built on first use. The first callback handles taps on a whole template and asks for a
     * rating even when the template is null.
     */
    private val templateAdapter: TemplateAdapter by lazy {
        TemplateAdapter(
            { template ->
                if (template != null) {
                    RxBus.post(
                        event = OpenPrintableEvent(
                            printableName = template.templateName,
                            categoryName = ""
                        )
                    )
                }
                viewModel.onRating(activity = requireActivity())
            },
            localPrintableSelectedListening = { template, templateName, isSubCategory ->
                if (isSubCategory) {
                    // A missing printable gives an empty printable name, while the template name
                    // is sent as the category.
                    val category = template?.printableName ?: ""
                    RxBus.post(
                        event = OpenPrintableEvent(
                            printableName = category,
                            categoryName = templateName
                        )
                    )
                } else {
                    if (template != null) {
                        RxBus.post(
                            event = OpenTemplateEvent(
                                printable = template,
                                screenType = ScreenType.TEMPLATE
                            )
                        )
                    }
                }
            }
        )
    }


    private fun handleBehaviorSuccess(event: PrinterEvent) {
        when (event) {
            is TemplatesLoaded -> {
                val templateSet =
                    event.templateMap
                val localTemplates = ArrayList<TemplateData>()
                // Only entries whose key's parent equals LegalUrls.getTemplateParent() become
                // rows; the rest are skipped.
                templateSet.forEach { template ->
                    if (template.key.parent == LegalUrls.getTemplateParent()) {
                        val templateName = template.key.name
                        // Keep one printable per category, at most four per template
                        val printableSet: MutableSet<String?> = HashSet()
                        val newPrintableList = ArrayList<LocalPrintable>()
                        // HashSet.add returns false for a name already seen, so only the first
                        // printable with each name is kept, in map order. A null name is also kept
                        // once.
                        template.value.forEach { printable ->
                            if (printableSet.add(
                                    printable.printableName
                                )
                            ) {
                                newPrintableList.add(printable)
                            }
                        }
                        // Example: six printables named A, A, B, C, D, E give A, B, C, D. The last
                        // flag is the negation of the key's isSubCategory.
                        localTemplates.add(
                            TemplateData(
                                templateName,
                                newPrintableList.take(4),
                                !template.key.isSubCategory
                            )
                        )
                    }
                }
                templateAdapter.updateTemplate(localTemplates)
                // Loading stays visible until every template has been loaded
                viewbinding?.progressBar?.isVisible =
                    viewModel.getTemplateSize() != localTemplates.size
            }

            is PrinterEvent.ErrorSnackBar -> {
                ToastUtils.showToast(this.getString(event.messageRes))
            }
            else -> {

            }
        }
    }

    private fun handleLocalEvents() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, and a value
        // the LiveData already holds is delivered again to a new observer.
        viewModel.getGetTemplate().observe(viewLifecycleOwner) { event ->
            handleBehaviorSuccess(event)
        }
    }


    fun getTemplate() {
        viewModel.getTemplate()
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // Observation is set up before the adapter is attached, and templateAdapter is created
        // here on first access.
        handleLocalEvents()
        viewbinding?.apply {
            rvTemplate.apply {
                adapter = templateAdapter
                itemAnimator = DefaultItemAnimator()
                setHasFixedSize(true)
            }
        }
    }
}
