/*
 * Shows template groups in a list and sends taps either to a printable screen or to a print
 * preview. Each resume asks the view model for templates, and the LiveData observer registered in
 * setupView receives the resulting Resource. A success keeps only root-category groups, each
 * holding up to four distinct printables, and passes them to the adapter. Taps either look up a
 * printable by name in the injected source and pick a destination by its sub-category flag, or
 * serialize the tapped item with Gson for preview.
 */
package co.solvaza.printer.feature2.template

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DefaultItemAnimator
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.management.PrintFrom
import co.solvaza.printer.base_lib.model.CategoryConstants
import co.solvaza.printer.base_lib.model.Resource
import co.solvaza.printer.databinding.FragmentTemplateBinding
import co.solvaza.printer.extension.safeNavigate
import co.solvaza.printer.extension.safeNavigateUp
import co.solvaza.printer.features.printable.PrintableSource
import co.solvaza.printer.features.printshare.utils.setToolbarVisibility
import co.solvaza.printer.features.printshare.utils.setupToolbar
import co.solvaza.printer.features.template.NavigationArgs
import co.solvaza.printer.features.template.TemplateAdapter
import co.solvaza.printer.features.template.TemplateGroup
import co.solvaza.printer.features.template.TemplateViewModel
import co.solvaza.printer.utils.PrintUtils
import co.solvaza.printer.utils.ToastHelper
import com.google.gson.Gson
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject

class TemplateFragment2 : BaseFragment<FragmentTemplateBinding>(FragmentTemplateBinding::class.java) {

    override val viewModel: TemplateViewModel by inject<TemplateViewModel>(mode = LazyThreadSafetyMode.NONE)
    private val printableSource by inject<PrintableSource>(mode = LazyThreadSafetyMode.NONE)

    /**
     * Built on first access, which happens when setupView attaches it to the RecyclerView.
     */
    private val templateAdapter by lazy {
        TemplateAdapter(onViewAll = { item ->
            item?.let {
                // View-all uses the group name as the printable name and passes an empty category
                // name. A null item skips navigation but still triggers the rating call.
                navigateToPrintable(NavigationArgs(item.name, ""))
            }
            viewModel.onRating(requireActivity())
        }, onTemplateItemClick = { item, templateName, isPhotoGallery ->
            if (isPhotoGallery) {
                // Navigate to the printable that matches the clicked item
                val printableName = item?.printableName ?: ""
                // The template name travels as the category name. That value is only put in the
                // bundle when the matched printable is a sub-category.
                navigateToPrintable(NavigationArgs(printableName, templateName))
            } else {
                // Otherwise open the print preview for the item
                item?.let {
                    // Both preview routes receive the same Gson JSON of the item. One route starts
                    // an external preview and the other navigates to the in-graph preview
                    // fragment.
                    if (co.solvaza.printer.utils.Utils.canShowPrintPreview()) {
                        val printableStr = Gson().toJson(item)
                        // A detached fragment has no context, so the tap does nothing.
                        context?.let { context ->
                            PrintUtils.startPrintPreview(context, printableStr = printableStr, printFrom = PrintFrom.GALLERY)
                        }
                    } else {
                        safeNavigate(
                            R.id.action_templateFragment_to_previewFragment,
                            bundleOf("PRINTABLE_DATA" to Gson().toJson(item))
                        )
                    }
                }
            }
        })
    }

    /**
     * Only Success and Error are handled, and any other Resource leaves the list unchanged.
     */
    private fun handleBehaviorSuccess(result: Resource) {
        when (result) {
            is Resource.Success<*> -> {
                val data = result.data()
                val list = mutableListOf<TemplateGroup>()
                // Entries are skipped unless their parent is the root category. Duplicates by
                // printableName are removed keeping the first, then four are taken: A, A, B, C, D,
                // E becomes A, B, C, D. The flag is true for non-sub-category keys.
                data.forEach { key, value ->
                    if (key.parent == CategoryConstants.rootCategory()) {
                        list.add(
                            TemplateGroup(
                            key.name,
                            value.distinctBy { it.printableName }.take(4),
                            !key.isSubCategory(),
                        ),
                        )
                    }
                }
                templateAdapter.updateTemplate(list)
                // The spinner stays visible until the group count equals templateSize, so
                // templateSize 5 with 3 groups keeps it showing.
                viewbinding?.progressBar?.visibility = when (viewModel.templateSize == list.size) {
                    true -> View.GONE
                    false -> View.VISIBLE
                }
            }

            is Resource.Error -> {
                // On error a toast is shown and the previously displayed groups remain.
                ToastHelper.show(getString(result.messageRes()))
            }
        }

    }

    fun navigateToPrintable(args: NavigationArgs) {
        // The first printable with an exactly equal name wins, and if there is no match nothing
        // happens.
        printableSource.p().firstOrNull{
            it.name == args.printableName
        }?.let {
            if (it.isSubCategory()) {
                safeNavigate(R.id.action_templateFragment_to_subPrintableFragment, bundleOf("PRINTABLE_NAME" to it.name, "CATEGORY_NAME" to args.categoryName))
            } else {
                safeNavigate(R.id.action_templateFragment_to_printableFragment, bundleOf("PRINTABLE_NAME" to it.name))
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Re-fetching on every resume refreshes the list after returning from another screen.
        getTemplate()
    }

    override fun setupView(saveInstanceState: Bundle?) {
        handleLocalEvents()

        // Check if we came from HomeFragment
        val isFromHome = arguments?.getBoolean("IS_FROM_HOME", false) ?: false

        setToolbarVisibility(!isFromHome)

        setupToolbar(
            isFromHome = isFromHome,
            title = getString(R.string.gallery),
            iconClose = R.drawable.ic_left_arrow,
            onClickBackButton = {
                safeNavigateUp()
            },
        )

        viewbinding?.rvTemplate?.apply {
            adapter = templateAdapter
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)
        }
    }


    private fun handleLocalEvents() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is not touched afterwards.
        viewModel.getTemplate.observe(viewLifecycleOwner) {
            handleBehaviorSuccess(it)
        }
    }

    fun getTemplate() {
        viewModel.getTemplate()
    }
}
