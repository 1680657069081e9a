/*
 * Shows the templates of one printable category as a checkable list and prints the ticked ones.
 * updateSubPrintable asks the view model for the items and the printer list, and the results come
 * back as PrinterEvent values through LiveData into handleBehaviorSuccess. The print button, gated
 * by lifetime status, remaining quota and remote flags, calls print(), which loads local paths.
 * The ticked positions are then mapped onto those paths, downloaded, rendered to a file, and sent
 * as an A4 PDF job to the HP print library. Locked items open the store through DirectStoreUtils
 * with extraInfo, and a StartDsFrom bus event for this screen runs print() again.
 */
package co.solvaza.printer.features.subprintable

import android.net.Uri
import android.os.Bundle
import android.print.PrintAttributes
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.transition.Slide
import androidx.transition.TransitionManager
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.extension.capitalizeWords
import co.solvaza.printer.base_lib.extension.delay
import co.solvaza.printer.base_lib.localevent.InterAdsEvent
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.base_lib.management.UserType
import co.solvaza.printer.databinding.FragmentSubPrintableBinding
import co.solvaza.printer.features.printable.PrintableSource
import co.solvaza.printer.utils.AnimationDialog
import co.solvaza.printer.utils.DirectStoreUtils
import co.solvaza.printer.utils.PrintUtils
import co.solvaza.printer.utils.toJapanese
import com.hp.mss.hpprint.model.PDFPrintItem
import com.hp.mss.hpprint.model.PrintItem
import com.hp.mss.hpprint.model.PrintJobData
import com.hp.mss.hpprint.model.asset.PDFAsset
import java.io.File
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import unnamed.PrinterListEvent
import unnamed.CategoryRefLoaded
import io.reactivex.rxjava3.disposables.CompositeDisposable
import co.solvaza.printer.base_lib.utils.Event
import com.hp.mss.hpprint.util.PrintUtil
import unnamed.KeyValueStore
import unnamed.LocalPrintablePathLoaded
import unnamed.OpenTemplateEvent
import unnamed.PrinterDetector
import unnamed.PrinterEvent
import unnamed.QuotaManager
import unnamed.RemoteConfigKeys
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import unnamed.SchedulerProvider
import unnamed.StartDsFrom
import unnamed.ToastUtils
import unnamed.logDebug
import unnamed.setDebouncedClickListener
import unnamed.showInterstitialThenRun
import unnamed.showToast

class SubPrintableFragment :
    BaseFragment<FragmentSubPrintableBinding>(
        FragmentSubPrintableBinding::class.java
    ) {

    /**
     * Each injected dependency uses LazyThreadSafetyMode.NONE, so it is resolved on first access
     * without locking; the fragment reads them only from main-thread callbacks.
     */
    override val viewModel: SubPrintableViewModel by inject(mode = LazyThreadSafetyMode.NONE)
    private val schedulers: SchedulerProvider by inject(mode = LazyThreadSafetyMode.NONE)
    private val billingClientManager: BillingClientManager by inject(mode = LazyThreadSafetyMode.NONE)
    private val quotaManager: QuotaManager by inject(mode = LazyThreadSafetyMode.NONE)

    private val pref: KeyValueStore by inject(mode = LazyThreadSafetyMode.NONE)
    private val printableSource: PrintableSource by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * Read once when the fragment is created; updateHeader compares it with "ja" to choose
     * toJapanese over capitalizeWords.
     */
    private var currentLang: String = Locale.getDefault().language

    private val adsManager: MultiAdsManager by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * Created on first use in setupView. The callbacks read categoryName, extraInfo and
     * selectedPrintable when they fire, not when the adapter is built.
     */
    private val subPrintableAdapter by lazy {
        SubPrintableAdapter(
            itemSelectedListening = {
                val categoryPrintingParam =
                    if (categoryName.isNotEmpty()) "${categoryName.lowercase(Locale.ROOT).replace(" ", "_")}_" +
                            "${it?.printableName?.lowercase(Locale.ROOT)?.replace(" ", "_")}_" +
                            it?.itemName?.lowercase(Locale.ROOT)?.replace(" ", "_")
                    else it?.printableName?.lowercase(Locale.ROOT)?.replace(" ", "_") + "_" +
                            it?.itemName?.lowercase(Locale.ROOT)?.replace(" ", "_")

                val templatePrintingParam = "${it?.itemName.toString().lowercase(Locale.ROOT).replace(" ", "_")}"

                if (it?.isLock == true) {
                    // extraInfo is one shared map, so these keys overwrite earlier taps, and the
                    // printer entries merged in from PrinterListEvent travel to the store as well.
                    // Example: category "Kids Fun", printable "Coloring", item "Cat One" gives
                    // "kids_fun_coloring_cat_one" and "cat_one"; with an empty categoryName the
                    // first becomes "coloring_cat_one".
                    extraInfo["gallery_category_name"] = categoryPrintingParam
                    extraInfo["gallery_template_name"] = templatePrintingParam
                    DirectStoreUtils.start(
                        context,
                        false,
                        false,
                        "gallery_template",
                        extraInfo as HashMap<String, String>,
                        false
                    )
                } else if (it != null) {
                    // Unlocked items are opened through the bus, with the screen type naming the
                    // source. The analytics call below runs after either branch, on every tap.
                    RxBus.post(
                        OpenTemplateEvent(
                            it, ScreenType.SUB_PRINTABLE
                        )
                    )
                }
                viewModel.logGalleryCategoryEvent(
                    galleryCategoryName = categoryPrintingParam,
                    galleryTemplateName = templatePrintingParam,
                    userStatus = if (billingClientManager.isLifetime()) UserType.PREMIUM_USER
                    else UserType.FREE_USER
                )
            },
            checkAllListening = { status, it ->
                if (it?.isLock == true) {
                    // Unlike the other callbacks, this passes selectedPrintable and the item name
                    // as they stand, without lowercasing or underscores.
                    extraInfo["gallery_category_name"] = selectedPrintable
                    extraInfo["gallery_template_name"] = it.itemName.orEmpty()
                    DirectStoreUtils.start(
                        context,
                        false,
                        false,
                        "gallery_template",
                        extraInfo as HashMap<String, String>,
                        false
                    )
                } else {
                    // Only false shows "select all"; both true and null show "deselect all", but a
                    // null status leaves isSelectAll and the toolbar icons unchanged.
                    if (status == false) {
                        viewbinding?.tvSelectAll?.text = getText(R.string.select_all)
                        context?.let { ctx ->
                            viewbinding?.tvSelectAll?.setTextColor(
                                ContextCompat.getColor(ctx, R.color.color_select_all)
                            )
                        }
                    } else {
                        viewbinding?.tvSelectAll?.text = getText(R.string.deselect_all)
                        context?.let { ctx ->
                            viewbinding?.tvSelectAll?.setTextColor(
                                ContextCompat.getColor(ctx, R.color.color_deselection)
                            )
                        }
                    }
                    if (status != null) {
                        isSelectAll = status
                        updateIconLeftToolbar(status)
                    }
                }
            },
            checkedListSizeListening = {
                when (it) {
                    // A null count is ignored; a positive count shows the button labelled with
                    // that number, and zero hides it.
                    null -> {}
                    else -> {
                        updateHeader(it)
                        if (it > 0) {
                            togglePrintButton(true, it)
                        } else {
                            togglePrintButton(false)
                        }
                    }
                }
            },
            showDS = {
                val categoryPrintingParam =
                    if (categoryName.isNotEmpty()) "${categoryName.lowercase(Locale.ROOT).replace(" ", "_")}_" +
                            "${it?.printableName?.lowercase(Locale.ROOT)?.replace(" ", "_")}_" +
                            it?.itemName?.lowercase(Locale.ROOT)?.replace(" ", "_")
                    else it?.printableName?.lowercase(Locale.ROOT)?.replace(" ", "_") + "_" +
                            it?.itemName?.lowercase(Locale.ROOT)?.replace(" ", "_")

                val templatePrintingParam = "${it?.itemName.toString().lowercase(Locale.ROOT).replace(" ", "_")}"
                extraInfo["gallery_category_name"] = categoryPrintingParam
                extraInfo["gallery_template_name"] = templatePrintingParam

                DirectStoreUtils.start(
                    context,
                    false,
                    false,
                    "gallery_template",
                    extraInfo as HashMap<String, String>,
                    false
                )
                viewModel.logGalleryCategoryEvent(
                    galleryCategoryName = categoryPrintingParam,
                    galleryTemplateName = templatePrintingParam,
                    userStatus = if (billingClientManager.isLifetime()) UserType.PREMIUM_USER
                    else UserType.FREE_USER
                )
            }
        )
    }

    /**
     * Set by updateSubPrintable; when empty, the category prefix is left out of the analytics
     * names.
     */
    var categoryName: String = ""
    val extraInfo = mutableMapOf<String, String>()

    /**
     * Observers and the bus listener are registered first, then the adapter is bound. Change
     * animations are off and their duration is zero, so rows rebound on every tick do not
     * cross-fade.
     */
    override fun setupView(savedInstanceState: Bundle?) {
        handleLocalEvents()
        viewbinding?.rvPrintable?.apply {
            adapter = subPrintableAdapter
            val animator = DefaultItemAnimator()
            animator.supportsChangeAnimations = false
            animator.changeDuration = 0
            itemAnimator = animator
            setHasFixedSize(true)
        }

        viewbinding?.tvSelectAll?.setDebouncedClickListener {
            if (billingClientManager.isLifetime()) {
                handleSelectAll()
            } else {
                // Non-lifetime users reach the select-all toggle only when this flag is not "YES";
                // otherwise the store opens instead.
                if (RemoteConfigKeys.enableDsAtPremiumTemplate.second == "YES") {
                    DirectStoreUtils.start(
                        context,
                        false,
                        false,
                        "gallery_template",
                    )
                } else {
                    handleSelectAll()
                }
            }
        }
        viewbinding?.btnPrint?.setDebouncedClickListener {
            if (billingClientManager.isLifetime()) {
                print()
            } else {
                // Each flag is true when getRemaining returns 0 for its key. Example: the first
                // threshold reports 0 remaining, so PREF_REACH_LIMIT_AT becomes "gallery". If the
                // print-button flag is "YES" and the hard lock is "NO", the "limit" store opens.
                // With any other hard-lock value, printing waits on onPrintButtonEvent().
                val quotaRemainedFirst = quotaManager.getRemaining(
                    RemoteConfigKeys.printButtonThreshold.first
                ) == 0
                val quotaRemainedSecondary = quotaManager.getRemaining(
                    RemoteConfigKeys.printButtonSecondaryThreshold.first
                ) == 0

                if (quotaRemainedFirst || quotaRemainedSecondary) {
                    pref.putString("PREF_REACH_LIMIT_AT", "gallery")
                }

                if (RemoteConfigKeys.enableDsOnPrintButton.second == "YES") {
                    if ((quotaRemainedFirst || quotaRemainedSecondary) && RemoteConfigKeys.enableDsHardLock.second == "NO") {
                        // Tagged with SUB_PRINTABLE; a StartDsFrom event carrying this screen type
                        // makes the bus listener call print().
                        DirectStoreUtils.start(
                            requireActivity(),
                            false,
                            false,
                            "limit",
                            fromScreen = ScreenType.SUB_PRINTABLE
                        )
                    } else {
                        if (viewModel.onPrintButtonEvent()) {
                            print()
                        }
                    }
                } else {
                    print()
                }
            }
        }
        viewbinding?.ivCancel?.setDebouncedClickListener {
            // ivCancel is visible only in select-all mode, so tapping it toggles back to no
            // selection.
            handleSelectAll()
        }
        viewbinding?.ivArrowLeft?.setDebouncedClickListener {
            // Navigation back waits until the interstitial step has run.
            showInterstitialThenRun(
                adsManager,
                InterAdsEvent.BACK,
                false
            ) {
                activity?.onBackPressed()
            }
        }
        // Set before observeResponse registers its observer, so that observer first sees a hidden
        // state and dismisses any AnimationDialog left attached.
        viewModel.showDialogLoading.setValue(Event(false))
        observeResponse()
    }

    /**
     * Entry point for loading a sub-category. The header is refreshed with the current checked
     * count before the new items arrive. The list stays invisible until CategoryRefLoaded shows
     * it. Lifetime users always get false for the premium flag; others get the remote "YES" check.
     */
    fun updateSubPrintable(newSubName: String, categoryName: String) {
        viewModel.getSubByName(newSubName)
        selectedPrintable = newSubName
        updateHeader(subPrintableAdapter.checkedList.size)
        viewbinding?.rvPrintable?.isInvisible = true

        viewModel.getAllPrinter()
        this.categoryName = categoryName
        if (billingClientManager.isLifetime()) {
            viewModel.markUnlockPremium(false, selectedPrintable)
        } else {
            viewModel.markUnlockPremium(
                RemoteConfigKeys.enableDsAtPremiumTemplate.second == "YES",
                selectedPrintable
            )
        }
    }

    /**
     * Acts on the current isSelectAll and flips it only after the adapter changes. Example: with
     * isSelectAll false and 5 rows, checkAll runs, the header reads 5 selected, the flag becomes
     * true, the cancel icon replaces the arrow, and the button shows 5.
     */
    private fun handleSelectAll() {
        if (isSelectAll) {
            viewbinding?.tvSelectAll?.text = getText(R.string.select_all)
            context?.let { ctx ->
                viewbinding?.tvSelectAll?.setTextColor(
                    ContextCompat.getColor(ctx, R.color.color_select_all)
                )
            }
            subPrintableAdapter.uncheckAll()
        } else {
            viewbinding?.tvSelectAll?.text = getText(R.string.deselect_all)
            context?.let { ctx ->
                viewbinding?.tvSelectAll?.setTextColor(
                    ContextCompat.getColor(ctx, R.color.color_deselection)
                )
            }
            subPrintableAdapter.checkAll()
        }
        updateHeader(subPrintableAdapter.checkedList.size)
        isSelectAll = !isSelectAll
        updateIconLeftToolbar(isSelectAll)
        togglePrintButton(
            subPrintableAdapter.checkedList.isNotEmpty(),
            subPrintableAdapter.checkedList.size
        )
    }

    /**
     * Unlike handleSelectAll, this sets an explicit state and always hides the print button,
     * whatever the state.
     */
    private fun handleCheckAll(isSelectAll: Boolean) {
        if (isSelectAll) {
            viewbinding?.tvSelectAll?.text = getText(R.string.deselect_all)
            context?.let { ctx ->
                viewbinding?.tvSelectAll?.setTextColor(
                    ContextCompat.getColor(ctx, R.color.color_deselection)
                )
            }
            subPrintableAdapter.checkAll()
        } else {
            viewbinding?.tvSelectAll?.text = getText(R.string.select_all)
            context?.let { ctx ->
                viewbinding?.tvSelectAll?.setTextColor(
                    ContextCompat.getColor(ctx, R.color.color_select_all)
                )
            }
            subPrintableAdapter.uncheckAll()
        }
        viewbinding?.btnPrint?.visibility = View.GONE
        this.isSelectAll = isSelectAll
        updateIconLeftToolbar(isSelectAll)
    }

    /**
     * Needs selectedPrintable from updateSubPrintable. The loading dialog appears only for two or
     * more items, and the paths come back later as LocalPrintablePathLoaded.
     */
    private fun print() {
        if (subPrintableAdapter.checkedList.isNotEmpty()) {
            if (subPrintableAdapter.checkedList.size > 1) {
                viewModel.showDialogLoading.value = Event(true)
            }
            viewModel.getLocalPrintableByName(selectedPrintable)
            viewModel.onRating(requireActivity())
        } else {
            context?.showToast(R.string.choose_at_least)
        }
    }

    /**
     * Sorts positions in ascending order, so the checked items are printed in list order, whatever
     * order checkedList holds them in.
     */
    private val indexComparator = Comparator<Int> { left, right ->
        left.compareTo(right)
    }

    private fun handleLocalEvents() {
        viewModel.getCategoryRefByName
            .observe(viewLifecycleOwner) { handleBehaviorSuccess(it) }
        viewModel.getLocalPrintablePath
            .observe(viewLifecycleOwner) { handleBehaviorSuccess(it) }
        viewModel.loadAllPrinter
            .observe(viewLifecycleOwner) { handleBehaviorSuccess(it) }
        // Listen on the bus, tracked under this view's id, and print when the event targets this screen
        if (RxBus.tracking[viewUUID] == null) {
            RxBus.tracking[viewUUID] = CompositeDisposable()
        }
        "Rxbus, New event listener: $viewUUID".logDebug()
        // Results are moved to the main thread because print() touches views and sets LiveData
        // values.
        RxBus.tracking[viewUUID]?.add(
            RxBus.publisher.ofType(StartDsFrom::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                if (it.fromScreen == ScreenType.SUB_PRINTABLE) {
                    print()
                }
            }
        )
    }

    /**
     * Single dispatcher for every PrinterEvent coming from the view model's LiveData; unknown
     * kinds are ignored.
     */
    private fun handleBehaviorSuccess(it: PrinterEvent) {
        when (it) {
            is CategoryRefLoaded -> {
                // Items sharing an item name are dropped, and the first one wins.
                subPrintableAdapter.updatePrintable(it.category.distinctBy { category -> category.itemName })
                // A fresh list always starts with nothing checked. The 300 ms delay reveals the
                // list that updateSubPrintable hid.
                handleCheckAll(false)
                delay(300L) {
                    viewbinding?.rvPrintable?.isVisible = true
                }
            }

            is LocalPrintablePathLoaded -> {
                // The rows as the list shows them (one per item name, as in CategoryRefLoaded), so
                // that the checked positions pick the rows that were ticked.
                val listOfPath = it.listOfPath.distinctBy { path -> path.itemName }
                val checkList =
                    subPrintableAdapter.checkedList.sortedWith(indexComparator).map {
                        // Positions index the deduplicated list, so it must have at least as many
                        // rows as the adapter shows.
                        listOfPath[it]
                    }
                // The callback receives the downloaded paths and a success flag; on failure only
                // the loading dialog is closed.
                printableSource.downloadPrintable(
                    checkList,
                    { listOfPath, status ->
                        if (status) {
                            // printImage is started on the io scheduler. The dialog is hidden on
                            // the main thread when the Completable finishes or fails, and the
                            // error is shown as a toast.
                            Completable.create { emitter ->
                                context?.let {
                                    PrintUtils.printImage(listOfPath, it) { file: File? ->
                                        if (null != file) {
                                            // A null file skips printing without any message.
                                            print(file)
                                        }
                                    }
                                }
                                emitter.onComplete()
                            }.subscribeOn(schedulers.io())
                                .observeOn(schedulers.main())
                                .subscribe({
                                    viewModel.showDialogLoading.value = Event(false)
                                }, { throwable: Throwable ->
                                    viewModel.showDialogLoading.value = Event(false)
                                    ToastUtils.showError(throwable)
                                })
                        } else {
                            // postValue may be called from any thread, unlike the value setter
                            // used in the success path.
                            viewModel.showDialogLoading.postValue(Event(false))
                        }
                    }
                )
            }

            is PrinterListEvent -> {
                val printerNames = it.printerList
                // Printers without a name are dropped before detection, and the result is merged
                // into extraInfo for later store launches.
                extraInfo.putAll(PrinterDetector.detectPrinters(printerNames.mapNotNull { it.name }))
            }

            is PrinterEvent.ErrorSnackBar -> {
                ToastUtils.showMessage(getString(it.messageRes))
            }

            else -> {}
        }
    }

    /**
     * Both are overwritten by every print(file) call.
     */
    private var userPickedUri: Uri? = null
    private var printJobData: PrintJobData? = null

    var selectedPrintable: String = ""
    var isSelectAll: Boolean = false

    /**
     * The slide from the bottom targets only btnPrint and lasts 400 ms. The label is set only when
     * showing; for example, 3 inserts the count 3 into the print-count string.
     */
    fun togglePrintButton(show: Boolean, sizeCheckedList: Int = 0) {
        TransitionManager.beginDelayedTransition(
            viewbinding?.root as ViewGroup,
            Slide(Gravity.BOTTOM).apply {
                setDuration(400L)
                addTarget(R.id.btnPrint)
            }
        )
        if (show) {
            viewbinding?.btnPrint?.text = String.format(getString(R.string.print_with_number_count_picture), sizeCheckedList)
        }
        viewbinding?.btnPrint?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * More than one checked item shows the "N selected" text; zero or one shows the sub-category
     * name, translated when the language is Japanese.
     */
    fun updateHeader(checkedListSize: Int) {
        viewbinding?.apply {
            if (checkedListSize > 1) {
                tvHeader.text =
                    String.format(
                        getString(R.string.item_selected_with_number),
                        checkedListSize
                    )
            } else {
                if (currentLang == "ja") {
                    tvHeader.text = selectedPrintable.toJapanese()
                } else {
                    tvHeader.text = selectedPrintable.capitalizeWords()
                }
            }
        }
    }

    /**
     * The back arrow and the cancel icon are never visible together.
     */
    fun updateIconLeftToolbar(isSelectAll: Boolean) {
        viewbinding?.ivArrowLeft?.visibility = if (isSelectAll) View.GONE else View.VISIBLE
        viewbinding?.ivCancel?.visibility = if (isSelectAll) View.VISIBLE else View.GONE
    }

    private fun observeResponse() {
        // Any dialog with the AnimationDialog tag is dismissed before a new one may be shown, so
        // at most one is attached through this path.
        viewModel.showDialogLoading.observe(viewLifecycleOwner) { value ->
            value.getContentIfNotHandled()?.let { isShow ->
                val newFragment = childFragmentManager.findFragmentByTag(
                    AnimationDialog.TAG
                )
                (newFragment as? DialogFragment)?.dismiss()
                if (isShow) {
                    val dialog = AnimationDialog(R.string.loading)
                    dialog.show(childFragmentManager, AnimationDialog.TAG)
                }
            }
        }
        // Any purchase clears the premium lock; an empty list applies the same remote-flag rule as
        // updateSubPrintable.
        billingClientManager.purchasesLiveData.observe(viewLifecycleOwner) { listOfPurchase ->
            if (listOfPurchase.isNotEmpty()) {
                viewModel.markUnlockPremium(false, selectedPrintable)
            } else {
                viewModel.markUnlockPremium(
                    RemoteConfigKeys.enableDsAtPremiumTemplate.second == "YES",
                    selectedPrintable
                )
            }
        }
    }

    /**
     * Builds an A4 job with zero margins and centre scaling from userPickedUri, which print(file)
     * must set first. The item is given to the constructor and also added with addPrintItem.
     */
    private fun createPDFPrintJob() {
        val pdfPrintItem = PDFPrintItem(
            PrintAttributes.MediaSize.ISO_A4, PrintAttributes.Margins(0, 0, 0, 0), PrintItem.ScaleType.CENTER, PDFAsset(userPickedUri, false)
        )
        printJobData = PrintJobData(activity, pdfPrintItem)
        printJobData?.addPrintItem(pdfPrintItem)
    }

    /**
     * Wraps the rendered file as a URI, rebuilds the job, and hands it to the HP PrintUtil, which
     * prints from the hosting activity.
     */
    private fun print(file: File) {
        userPickedUri = Uri.fromFile(file)
        createPDFPrintJob()
        PrintUtil.setPrintJobData(printJobData)
        PrintUtil.print(activity as AppCompatActivity?)
    }
}
