/*
 * Hosts the app's main screens as fragments inside one activity, showing one at a time and
 * reshaping a shared toolbar and bottom navigation bar for whichever is active. The held fragments
 * are created lazily, once each, and added hidden by initFragments. replaceActiveFragmentBy swaps
 * them and then reruns setupTitleAndIcons and setupBottomMenu. Navigation comes from RxBus events
 * subscribed in handleLocalEvent, from bottom-menu taps, from the toolbar buttons and from
 * onBackPressed, which reads the recorded origin fields to choose where back leads. setupView must
 * run initFragments before handleLocalEvent so that activeFragment is set before any handler runs.
 * The active fragment's tag is saved with the instance state and picks the start screen after
 * recreation.
 */
package co.solvaza.printer.features.main

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.MenuItem
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.library.managers.PermissionRequest
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseActivity
import co.solvaza.printer.base_lib.extension.capitalizeWords
import co.solvaza.printer.base_lib.localevent.ErrorState
import co.solvaza.printer.base_lib.localevent.GoHomeEvent
import co.solvaza.printer.base_lib.localevent.HelpCenterType
import co.solvaza.printer.base_lib.localevent.InterAdsEvent
import co.solvaza.printer.base_lib.localevent.OnPremiumBannerClick
import co.solvaza.printer.base_lib.localevent.OpenGuide
import co.solvaza.printer.base_lib.localevent.OpenGuideDetail
import co.solvaza.printer.base_lib.localevent.PrinterData
import co.solvaza.printer.base_lib.localevent.RetryScanPrinter
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.base_lib.management.CamScanButton
import co.solvaza.printer.base_lib.management.FeatureName
import co.solvaza.printer.base_lib.model.HelpCenterGuide
import co.solvaza.printer.base_lib.model.Printable
import co.solvaza.printer.base_lib.model.Printer
import co.solvaza.printer.databinding.ActivityHomeBinding
import co.solvaza.printer.databinding.LayoutToolbarBinding
import co.solvaza.printer.extension.showAdForEvent
import co.solvaza.printer.extension.showInterAdThen
import co.solvaza.printer.features.addplugin.AddPluginFragment
import co.solvaza.printer.features.addplugin.InstallPluginFragment
import co.solvaza.printer.features.addprinter.AddPrinterFragment
import co.solvaza.printer.features.camscan.camslide.CamSlideFragment
import co.solvaza.printer.features.camscan.photoshow.PhotoShowFragment
import co.solvaza.printer.features.camscan.scan.CamScanFragment
import co.solvaza.printer.features.errorprinter.ErrorPrinterFragment
import co.solvaza.printer.features.guide.HelpCenterFragment
import co.solvaza.printer.features.guidedetail.GuideDetailFragment
import co.solvaza.printer.features.helpcenterdetail.HelpCenterDetailFragment
import co.solvaza.printer.features.home.HomeFragment
import co.solvaza.printer.features.printable.PrintableFragment
import co.solvaza.printer.features.printable.PrintableSource
import co.solvaza.printer.features.printpreview.PrintPreviewFragment
import co.solvaza.printer.features.scanprinter.ScanPrinterFragment
import co.solvaza.printer.features.searchprinter.SearchPrinterFragment
import co.solvaza.printer.features.setting.SettingFragment
import co.solvaza.printer.features.subprintable.SubPrintableFragment
import co.solvaza.printer.features.template.TemplateFragment
import co.solvaza.printer.model.CustomTypefaceSpan
import co.solvaza.printer.service.ResultInstallService
import co.solvaza.printer.utils.DirectStoreUtils
import co.solvaza.printer.utils.SHOW_INTER_ADS_TIME_INTERVAL
import co.solvaza.printer.utils.ToastType
import co.solvaza.printer.utils.Utils
import co.solvaza.printer.utils.toJapanese

import java.util.Locale

import kotlin.system.exitProcess

import org.koin.android.ext.android.inject

import co.solvaza.printer.base_lib.localevent.AddPrinterEvent
import unnamed.AddPrinterSearchEvent
import unnamed.AddPrinterSelectEvent
import unnamed.BackFromActivityEvent
import co.solvaza.printer.base_lib.management.CamScanActionEvent
import unnamed.CapturedImages
import unnamed.CheckExistedPrinterResult
import unnamed.CropModeEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import unnamed.EditPhotoEvent
import unnamed.EventBus
import unnamed.GalleryCategoryEventFactory
import unnamed.GoToSlidePhoto
import unnamed.HandleBackEvent
import unnamed.HelpCenterGuideEvent
import unnamed.KeyValueStore
import unnamed.LoadPhotosEvent
import unnamed.NotificationManager2
import unnamed.OpenPlaystoreEvent
import co.solvaza.printer.base_lib.localevent.OpenPrintableEvent
import unnamed.OpenTemplateEvent
import unnamed.PrinterError
import unnamed.PrinterEvent
import unnamed.PrinterPluginManager
import unnamed.QuotaManager
import unnamed.RemoteConfigKeys
import unnamed.ScanEvent
import unnamed.ScanTabEvent
import unnamed.ScreenEvent
import unnamed.TemplateEvent
import unnamed.ToastUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.fontSpannable
import unnamed.logDebug
import unnamed.setDebouncedClickListener
import unnamed.setupBannerAutoRefresh
import unnamed.showToast

@Suppress("LongMethod", "CyclomaticComplexMethod")
class MainActivity : BaseActivity<ActivityHomeBinding>(ActivityHomeBinding::class.java) {
    /**
     * Bundle key under which onSaveInstanceState stores the active fragment's tag; setupView reads
     * it back into the view model.
     */
    private val SAVE_STATE_FRAGMENT_TAG = "SAVE_STATE_FRAGMENT_TAG"
    override val viewModel: MainViewModel by inject()

    /**
     * Each screen is created lazily once and the same instance is reused, so initFragment, the
     * event handlers and the type checks in the when blocks all refer to the one fragment the
     * manager holds.
     */
    private val settingFragment by lazy { SettingFragment() }
    private val scanFragment by lazy { ScanPrinterFragment() }
    private val errorFragment by lazy { ErrorPrinterFragment() }
    private val addFragment by lazy { AddPrinterFragment() }
    private val homeFragment by lazy { HomeFragment() }

    private val addPlugFragment by lazy { AddPluginFragment() }
    private val printableFragment by lazy { PrintableFragment() }
    private val subPrintableFragment by lazy { SubPrintableFragment() }
    private val helpCenterFragment by lazy { HelpCenterFragment() }
    private val helpCenterDetailFragment by lazy { HelpCenterDetailFragment() }
    private val guideDetailFragment by lazy { GuideDetailFragment() }
    private val templateFragment by lazy { TemplateFragment() }
    private val printPreviewFragment by lazy { PrintPreviewFragment() }

    private val camScanFragment by lazy { CamScanFragment() }
    private val photoShowFragment by lazy { PhotoShowFragment() }
    private val camSlideFragment by lazy { CamSlideFragment() }
    private val fragmentManager = supportFragmentManager
    private val adsManager by inject<MultiAdsManager>()
    private val billingClientManager by inject<BillingClientManager>()
    private val quotaManager: QuotaManager by inject()
    private val pluginManager: PrinterPluginManager by inject()
    private val notificationManger: NotificationManager2 by inject()
    private val pref: KeyValueStore by inject()
    private val printableSource: PrintableSource by inject()
    /**
     * Printer picked in the AddPrinterEvent handler, kept until the existence check answers with
     * CheckExistedPrinterResult, which inserts it only when it is not already stored.
     */
    private var addingPrinter: Printer? = null
    /**
     * True between CropModeEvent and EditPhotoEvent. While it is set, back on the slide screen
     * closes the crop instead of leaving, and the right toolbar button does nothing there.
     */
    private var isCropMode: Boolean = false
    /**
     * Set first by initFragments and afterwards only by replaceActiveFragmentBy; every toolbar,
     * bottom-bar and back decision reads it.
     */
    private lateinit var activeFragment: Fragment
    /**
     * The printable group opened most recently through OpenPrintableEvent. Null means the
     * printable screen shows its root list, which is the state TemplateEvent and back reset it to.
     */
    private var lastedPrintable: Printable? = null
    private var lastedSubPrintable: String = ""
    /**
     * These origin fields record which screen opened the help center, the print preview, the
     * calendar printable and camera scan, so onBackPressed can return there. Each default applies
     * until its event first sets it.
     */
    private var openGuideFrom: ScreenType = ScreenType.SETTING
    private var lastErrorState: ErrorState = ErrorState.ERROR_UNKNOWN
    private var openPreviewFrom: ScreenType = ScreenType.SUB_PRINTABLE
    private var openRootPrintableFrom: ScreenType = ScreenType.TEMPLATE
    private var openCamScanFrom: ScreenType = ScreenType.HOME

    /**
     * On Android 13 and above, posting notifications needs a runtime permission, so the request is
     * posted over RxBus with `ad` as its callback. Below that level `ad` runs at once.
     */
    private fun checkPermissionNotification(ad: () -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            RxBus.post(
                PermissionRequest(arrayListOf("android.permission.POST_NOTIFICATIONS")) {
                    ad()
                },
            )
        } else ad()
    }

    /**
     * Bottom bar listener; it returns true so the tapped item stays selected. Setting
     * selectedItemId in code also calls it, which is why other methods detach it first when they
     * only want to move the highlight.
     */
    private val switchTablistener = { item: MenuItem ->
        when (item.itemId) {
            // The gallery tab does not switch directly. The TemplateEvent it posts is handled in
            // handleLocalEvent, which shows the template screen.
            R.id.bottom_menu_gallery -> {
                RxBus.post(TemplateEvent(false))
                viewModel.logScreenFeatureEvent(FeatureName.GALLERY_BOTTOM_BAR)
                showInterAdThen(adsManager, InterAdsEvent.SWITCH_TAB, false)
            }

            R.id.bottom_menu_home -> {
                replaceActiveFragmentBy(homeFragment)
                viewModel.logScreenFeatureEvent(FeatureName.HOME_BOTTOM_BAR)
                showInterAdThen(adsManager, InterAdsEvent.SWITCH_TAB, false)
            }

            R.id.bottom_menu_scan -> {
                viewModel.logScreenFeatureEvent(FeatureName.CAMERA_SCAN_BOTTOM_BAR)
                // For the scan tab the switch happens in the ad callback. The origin is read from
                // the screen still active at that point, so back from camera scan can reselect the
                // tab the user came from.
                showInterAdThen(adsManager, InterAdsEvent.SWITCH_TAB, false) {
                    openCamScanFrom = when (activeFragment) {
                        is SettingFragment -> ScreenType.SETTING
                        is TemplateFragment -> ScreenType.PRINTABLE
                        else -> ScreenType.HOME
                    }
                    replaceActiveFragmentBy(camScanFragment, true)
                }
            }

            R.id.bottom_menu_setting -> {
                // Passing true marks a bottom-menu switch, so setupBottomMenu keeps the bar
                // visible on the settings screen.
                replaceActiveFragmentBy(settingFragment, true)
                viewModel.logScreenFeatureEvent(FeatureName.SETTINGS_BOTTOM_BAR)
                showInterAdThen(adsManager, InterAdsEvent.SWITCH_TAB, false)
            }
        }
        true
    }

    /**
     * Detaching the listener while selecting the home item moves the highlight without logging a
     * tab event or showing an ad; the listener is restored before home is shown.
     */
    private fun handleBackFromAnotherActivity() {
        viewbinding.bottomNavigationView.setOnNavigationItemSelectedListener(null)
        viewbinding.bottomNavigationView.selectedItemId = R.id.bottom_menu_home
        viewbinding.bottomNavigationView.setOnNavigationItemSelectedListener(switchTablistener)
        replaceActiveFragmentBy(homeFragment)
    }

    /**
     * Handles the results the view model reports after inserting or checking a printer, from the
     * two observers in setupView.
     */
    private fun handleBehaviorSuccess(it: PrinterEvent) {
        when (it) {
            is GalleryCategoryEventFactory -> {
                // After an insert, the home list is reloaded and the stored flag makes the next
                // initFragments start on home instead of the scanner.
                homeFragment.getAllPrinter()
                pref.putBoolean("PREF_EXIST_PRINTER", true)
            }
            is PrinterEvent.ErrorSnackBar -> {
                ToastUtils.show(getString(it.messageRes))
            }
            is CheckExistedPrinterResult -> {
                // The chosen printer is inserted only when the check found no stored copy. A
                // duplicate is not inserted again but still returns to home, with the
                // printer_added toast instead of printer_ready.
                if (!it.isExisted) {
                    addingPrinter?.let { viewModel.insertPrinter(it) }
                }
                replaceActiveFragmentBy(homeFragment)
                if (activeFragment is HomeFragment) {
                    if (it.isExisted) {
                        showToast(this, R.string.printer_added, ToastType.SUCCESS, 1)
                    } else {
                        showToast(this, R.string.printer_ready, ToastType.SUCCESS, 1)
                    }
                }
            }
            else -> {}
        }
    }

    // Registers a listener for a local RxBus event, tracked under this screen's UUID.
    private inline fun <reified T : Any> listenLocalEvent(crossinline onEvent: (T) -> Unit) {
        val bus = RxBus
        // One CompositeDisposable per viewUUID collects every subscription made here; it is
        // created on the first call and reused by later ones.
        if (bus.tracking[viewUUID] == null) {
            bus.tracking[viewUUID] = CompositeDisposable()
        }
        "Rxbus, New event listener: $viewUUID".logDebug()
        // ofType filters the shared publisher to events of class T, and observeOn moves delivery
        // to the main thread so handlers can change views and fragments.
        bus.tracking[viewUUID]?.add(
            bus.publisher.ofType(T::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { onEvent(it) },
        )
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    private fun handleLocalEvent() {
        listenLocalEvent<PrinterError> {
            // The toolbar override comes after the switch because replaceActiveFragmentBy resets
            // the toolbar through setupTitleAndIcons; for NO_PRINTER_AVAILABLE the bar is then
            // hidden. The state is also kept so onSaveInstanceState can hand it to the view model.
            replaceActiveFragmentBy(errorFragment)
            errorFragment.setErrorState(it.state)
            viewbinding.toolbarLayout.toolbar.visibility =
                if (it.state == ErrorState.NO_PRINTER_AVAILABLE) View.GONE else View.VISIBLE
            lastErrorState = it.state
        }
        listenLocalEvent<RetryScanPrinter> {
            // isFirstScanning picks the scanner. While it is true, the full-screen scan screen
            // runs; otherwise the add-printer screen is reset with setupView(false) and rescans.
            if (!addFragment.isFirstScanning) {
                addFragment.setupView(false)
                replaceActiveFragmentBy(addFragment)
                addFragment.retryScan()
            } else {
                replaceActiveFragmentBy(scanFragment)
                scanFragment.retryScan()
            }
        }
        listenLocalEvent<PrinterData> {
            // A new list forces the add screen only when neither the add nor the search screen is
            // showing; the list is passed to the add screen in every case.
            if (activeFragment !is AddPrinterFragment && activeFragment !is SearchPrinterFragment) {
                replaceActiveFragmentBy(addFragment)
            }
            addFragment.updateData(it.listOfPrinter)
        }

        listenLocalEvent<AddPrinterEvent> {
            // With the remote flag at "YES" and no lifetime purchase, picking a printer opens the
            // store screen instead, and the printer is not processed.
            if (RemoteConfigKeys.enableDsAtAddPrinter.second == "YES" && !billingClientManager.isLifetime()) {
                DirectStoreUtils.start(this, false, false, "addprinter", hashMapOf(), false)
            } else {
                // Posts the interval ad request handled further down by the
                // SHOW_INTER_ADS_TIME_INTERVAL listener, then posts a tracking event on EventBus.
                RxBus.post(SHOW_INTER_ADS_TIME_INTERVAL("add_printer_select"))
                EventBus.post(AddPrinterSelectEvent())
                it.printer?.let { p ->
                    addingPrinter = p
                    val supportBySCDK = Utils.checkInstalledPlugin(listOf(p))
                    viewModel.logDeviceSelectedEvent(
                        listOf(p.name ?: ""),
                        if (supportBySCDK) "success" else "fail",
                    )
                    // When the device's default print service is supported, every printer goes
                    // straight to the existence check. Otherwise only printers covered by an
                    // installed plugin do, and the rest go to the add-plugin screen, with the
                    // printer handed over after the switch.
                    if (Utils.isSupportDefaultPrintService()) {
                        viewModel.checkExistedPrinter(p)
                    } else {
                        if (supportBySCDK) viewModel.checkExistedPrinter(p)
                        else {
                            replaceActiveFragmentBy(addPlugFragment)
                            addPlugFragment.setAddingPrinter(p)
                        }
                    }
                }
            }
        }

        listenLocalEvent<ScreenEvent> {
            // A printer saved by the add-plugin screen reaches home as MainViewModel's own insert does.
            if (it.screenType == ScreenType.ADD_PLUG_IN) handleBehaviorSuccess(GalleryCategoryEventFactory)
            replaceActiveFragmentBy(homeFragment)
            // The ready toast is skipped when the event comes from the error screen.
            if (it.screenType != ScreenType.ERROR_PRINTER) {
                showToast(this, R.string.printer_ready, ToastType.SUCCESS, 1)
            }
        }
        listenLocalEvent<GoHomeEvent> {
            replaceActiveFragmentBy(homeFragment)
        }
        listenLocalEvent<ScanEvent> {
            // isScanFromAddingPrinter decides which scanner runs, with the same add-screen reset
            // that the retry handler uses.
            if (!it.isScanFromAddingPrinter()) {
                replaceActiveFragmentBy(scanFragment)
                scanFragment.startScan()
            } else {
                addFragment.setupView(false)
                replaceActiveFragmentBy(addFragment)
                addFragment.startScan()
            }
        }
        listenLocalEvent<TemplateEvent> {
            // Clears the selected printable and puts the printable screen back on its root key, so
            // the gallery opens fresh. A return from print preview passes false for
            // isFromBottomMenu, which leaves the bottom bar shown only if the gallery tab is
            // already selected.
            lastedPrintable = null
            val backFromPreview: Boolean = it.isBackFromPrintPreview()
            printableFragment.updatePrintable(PRINTABLE)
            templateFragment.getTemplate()
            replaceActiveFragmentBy(
                byFragment = templateFragment,
                isFromBottomMenu = !backFromPreview,
            )
        }
        listenLocalEvent<ScanTabEvent> {
            viewbinding.bottomNavigationView.selectedItemId = R.id.bottom_menu_scan
        }

        listenLocalEvent<OpenGuide> {
            replaceActiveFragmentBy(helpCenterFragment)
            // Stored for onBackPressed, which returns to settings, to a scanner or to home
            // depending on this value.
            openGuideFrom = it.fromScreen
        }

        listenLocalEvent<OpenGuideDetail> {
            // The header is set here because setupTitleAndIcons has no branch for the guide detail
            // screen, so this title survives the switch that follows.
            val title = getString(it.guide.title).capitalizeWords()
            viewbinding.toolbarLayout.tvHeader.text =
                title.fontSpannable(this, R.font.roboto_medium)
            guideDetailFragment.updateGuide(it.guide.type)
            replaceActiveFragmentBy(guideDetailFragment)
        }

        listenLocalEvent<HelpCenterGuideEvent> {
            // The flag is stored on the detail fragment so that its close button and back can both
            // return either to home or to the help center list. As with the guide detail,
            // setupTitleAndIcons leaves this header text in place.
            helpCenterDetailFragment.isFromNoPrinterFound = it.fromNoPrinterFound
            val title = getString(it.guide.title).capitalizeWords()
            viewbinding.toolbarLayout.tvHeader.text =
                title.fontSpannable(
                    this,
                    R.font.roboto_medium,
                    R.color.colorTitleHelper,
                )
            helpCenterDetailFragment.update(it.guide.type)
            replaceActiveFragmentBy(helpCenterDetailFragment)
        }

        listenLocalEvent<OpenPrintableEvent> { model ->
            if (model.printableName == "2023 Calendars") {
                openRootPrintableFrom = model.fromScreen ?: ScreenType.TEMPLATE
            }
            // Looks the group up by name; when no group matches, neither branch runs and the
            // screen stays. The elvis branch runs for a non-null group that is not a sub-category,
            // because the first let block always yields Unit.
            val printableGroup: Printable? =
                printableSource.printables.firstOrNull { it.name == model.printableName }
            val language = Locale.getDefault().language
            printableGroup?.takeIf { it.isSubCategory }?.let {
                subPrintableFragment.updateSubPrintable(it.name, model.categoryName)
                lastedSubPrintable = it.name
                replaceActiveFragmentBy(subPrintableFragment)
                // Headers go through toJapanese when the device language code is "ja" and are
                // capitalized word by word otherwise. They are written after the switch so they
                // replace what setupTitleAndIcons set.
                if (language == "ja") {
                    viewbinding.toolbarLayout.tvHeader.text = lastedSubPrintable.toJapanese()
                } else {
                    viewbinding.toolbarLayout.tvHeader.text = lastedSubPrintable.capitalizeWords()
                }
            } ?: printableGroup?.let {
                printableFragment.updatePrintable(it.name)
                // lastedPrintable is assigned before the switch so that setupTitleAndIcons, which
                // runs inside it, already shows this group's name.
                lastedPrintable = it
                replaceActiveFragmentBy(printableFragment)
                viewbinding.toolbarLayout.tvHeader.text = lastedPrintable?.name?.let { name ->
                    if (language == "ja") {
                        name.toJapanese()
                    } else {
                        name.capitalizeWords()
                    }
                }
            }
        }
        listenLocalEvent<OnPremiumBannerClick> {
            DirectStoreUtils.start(this, true, true, "premium_banner", hashMapOf(), false)
        }
        listenLocalEvent<OpenTemplateEvent> {
            // The preview's origin is recorded for onBackPressed, which returns to the
            // sub-printable or template screen; any other origin leaves back doing nothing on the
            // preview.
            printPreviewFragment.updatePreview(it.printable)
            replaceActiveFragmentBy(printPreviewFragment)
            openPreviewFrom = it.screenType
        }
        listenLocalEvent<OpenPlaystoreEvent> {
            openPlaystoreAccount(it.productId)
        }
        listenLocalEvent<HandleBackEvent> {
            handleBackFromAnotherActivity()
        }
        listenLocalEvent<BackFromActivityEvent> {
            handleBackFromAnotherActivity()
        }
        listenLocalEvent<SHOW_INTER_ADS_TIME_INTERVAL> {
            // Central handler for the interval ad requests posted elsewhere, such as by the
            // add-printer handler and the refresh button.
            showAdForEvent(adsManager, it.eventType, false)
        }
        listenLocalEvent<LoadPhotosEvent> {
            // Reloads the captured photos and selects them all before the photo list is shown.
            photoShowFragment.loadPhotos()
            photoShowFragment.handleCheckAll()
            replaceActiveFragmentBy(photoShowFragment)
        }
        listenLocalEvent<GoToSlidePhoto> {
            // The slide screen receives the photo screen's current selection before it becomes
            // visible.
            camSlideFragment.slideToIndex(photoShowFragment.getSelected())
            replaceActiveFragmentBy(camSlideFragment)
        }
        listenLocalEvent<CropModeEvent> {
            // Crop mode keeps the slide screen but changes the toolbar to a back icon with no
            // right icon, and sets the flag that changes how back and the right button behave.
            viewbinding.toolbarLayout.apply {
                tvHeader.text = getString(R.string.crop_photo)
                ivLeft.setImageResource(R.drawable.ic_back)
                ivRight.setImageResource(0)
            }
            isCropMode = true
        }
        listenLocalEvent<EditPhotoEvent> {
            viewbinding.toolbarLayout.apply {
                tvHeader.text = getString(R.string.edit_photo)
                ivLeft.setImageResource(R.drawable.ic_back)
                ivRight.setImageResource(R.drawable.ic_close)
            }
            isCropMode = false
        }
        viewbinding.toolbarLayout.ivLeft.setDebouncedClickListener {
            // The left toolbar button shows a back ad and then runs the same logic as the system
            // back key.
            showInterAdThen(adsManager, InterAdsEvent.BACK, false) {
                onBackPressed()
            }
        }
        viewbinding.toolbarLayout.ivRight.setDebouncedClickListener {
            // The right toolbar button's meaning depends on the active screen: refresh on add
            // printer, close on the help and guide details, edit on the photo list, and close on
            // the slide screen.
            when (activeFragment) {
                is AddPrinterFragment -> {
                    // Refresh rescans through RetryScanPrinter, so the retry handler above picks
                    // the scanner.
                    RxBus.post(SHOW_INTER_ADS_TIME_INTERVAL("add_printer_search"))
                    EventBus.post(AddPrinterSearchEvent())
                    RxBus.post(RetryScanPrinter)
                }

                is HelpCenterDetailFragment -> {
                    showInterAdThen(adsManager, InterAdsEvent.BACK, false) {
                        if (helpCenterDetailFragment.isFromNoPrinterFound) {
                            replaceActiveFragmentBy(homeFragment)
                        } else {
                            replaceActiveFragmentBy(helpCenterFragment)
                        }
                    }
                }

                is GuideDetailFragment -> {
                    showInterAdThen(adsManager, InterAdsEvent.BACK, false) {
                        replaceActiveFragmentBy(homeFragment)
                    }
                }

                is PhotoShowFragment -> {
                    // With nothing selected, only a toast is shown; the edit event is posted in
                    // both cases.
                    if (photoShowFragment.getSelected().isEmpty()) {
                        showToast(R.string.choose_at_least)
                    } else {
                        camSlideFragment.slideToIndex(photoShowFragment.getSelected())
                        replaceActiveFragmentBy(camSlideFragment)
                    }
                    EventBus.post(CamScanActionEvent(CamScanButton.EDIT_BUTTON))
                }

                is CamSlideFragment -> if (!isCropMode) {
                    replaceActiveFragmentBy(homeFragment)
                    CapturedImages.clearCapturedFiles()
                }

                else -> {}
            }
        }
    }

    private fun initBottomMenu() {
        viewbinding.bottomNavigationView.setOnNavigationItemSelectedListener(switchTablistener)
    }

    /**
     * Every fragment is added under its class name as tag, which is the value onSaveInstanceState
     * later stores. It starts hidden unless isHide is false.
     */
    private fun initFragment(fragment: Fragment, isHide: Boolean = true) {
        fragmentManager.beginTransaction()
            .add(R.id.content, fragment, fragment::class.java.name).also {
                if (isHide) it.hide(fragment)
            }.commit()
    }

    private fun initFragments() {
        // Fragments the manager already holds, such as those it restored after recreation, are
        // hidden first so only the screen chosen below is visible.
        fragmentManager.fragments.forEach { fragment ->
            fragmentManager.beginTransaction().hide(fragment).commit()
        }
        initFragment(settingFragment)
        initFragment(errorFragment)
        initFragment(addFragment)
        initFragment(addPlugFragment)
        initFragment(printableFragment)
        initFragment(subPrintableFragment)
        initFragment(helpCenterFragment)
        initFragment(helpCenterDetailFragment)
        initFragment(guideDetailFragment)
        initFragment(templateFragment)
        initFragment(printPreviewFragment)
        initFragment(camScanFragment)
        initFragment(camSlideFragment)
        initFragment(photoShowFragment)
        // Start screen: with no printer stored and no saved tag, the scanner is shown and started;
        // a saved tag or a stored printer opens home. For example, a first launch has both unset
        // and starts scanning, while a recreation that saved a tag comes back on home.
        activeFragment = if (!pref.getBoolean("PREF_EXIST_PRINTER", false)) {
            val saveStateFragmentTag = viewModel.saveStateFragmentTag
            if (saveStateFragmentTag.isNullOrEmpty()) {
                initFragment(homeFragment)
                initFragment(scanFragment, false)
                scanFragment.startScan()
                scanFragment
            } else {
                initFragment(scanFragment)
                initFragment(homeFragment, false)
                homeFragment
            }
        } else {
            initFragment(scanFragment)
            initFragment(homeFragment, false)
            homeFragment
        }
        // Neither helper runs through replaceActiveFragmentBy here, so both are called directly
        // for the chosen start screen.
        setupTitleAndIcons()
        setupBottomMenu(false)
    }

    private fun replaceActiveFragmentBy(
        byFragment: Fragment,
        isFromBottomMenu: Boolean = false,
    ) {
        // Asking for the screen already active does nothing: no transaction is made and the
        // toolbar and bottom bar are not reset.
        if (::activeFragment.isInitialized && byFragment == activeFragment) return
        // The first call can come before activeFragment is set, so hiding is skipped then.
        // commitAllowingStateLoss lets event handlers switch screens even after state was saved,
        // and such a change is not kept in the saved state.
        fragmentManager.beginTransaction().also {
            if (::activeFragment.isInitialized) it.hide(activeFragment)
        }.setCustomAnimations(
            R.anim.fade_in,
            R.anim.fade_out,
        ).show(byFragment).commitAllowingStateLoss()
        activeFragment = byFragment
        setupTitleAndIcons()
        setupBottomMenu(isFromBottomMenu)
    }

    /**
     * Home always shows the bar with the home item highlighted, and the listener is detached
     * during the selection so no tab action runs.
     */
    private fun setupBottomMenu(isFromBottomMenu: Boolean) = viewbinding.run {
        when (activeFragment) {
            is HomeFragment -> {
                bottomNavigationView.visibility = View.VISIBLE
                bottomNavigationView.setOnNavigationItemSelectedListener(null)
                bottomNavigationView.selectedItemId = R.id.bottom_menu_home
                bottomNavigationView.setOnNavigationItemSelectedListener(switchTablistener)
            }

            is SettingFragment, is TemplateFragment, is CamScanFragment -> {
                // A switch from a tab shows the bar; any other switch shows it only if the
                // highlighted item already matches the screen. For example, returning to settings
                // from the help center shows the bar only if the settings item is still
                // highlighted.
                val isShowBottomMenu = when (isFromBottomMenu) {
                    false -> (
                        ((activeFragment is TemplateFragment) && (viewbinding.bottomNavigationView.selectedItemId == R.id.bottom_menu_gallery)) ||
                            (activeFragment is CamScanFragment && (
                                viewbinding.bottomNavigationView.selectedItemId ==
                                    R.id.bottom_menu_scan
                                )) ||
                            (activeFragment is SettingFragment && (
                                viewbinding.bottomNavigationView.selectedItemId ==
                                    R.id.bottom_menu_setting
                                ))
                        )

                    true -> true
                }
                if (isShowBottomMenu) {
                    bottomNavigationView.visibility = View.VISIBLE
                } else {
                    bottomNavigationView.visibility = View.GONE
                }
            }

            else -> {
                // Every other screen hides the bar.
                bottomNavigationView.visibility = View.GONE
            }
        }
    }

    @Suppress("LongMethod")
    private fun setupTitleAndIcons() = with(viewbinding) {
        val language = Locale.getDefault().language
        // Home hides the toolbar unless the user holds a lifetime purchase; the billing connection
        // observer in setupView also toggles it while home is active.
        val isHidden = (
            activeFragment is SearchPrinterFragment ||
                (activeFragment is HomeFragment && !billingClientManager.isLifetime()) ||
                activeFragment is ScanPrinterFragment ||
                activeFragment is SubPrintableFragment
            )
        toolbarLayout.toolbar.visibility = if (isHidden) View.GONE else View.VISIBLE
        if (isHidden) {
            return@with
        }
        // Shared defaults: the title icon is hidden and the left button is shown, then each branch
        // sets the header and icons. HelpCenterDetailFragment makes the left button invisible, and
        // screens with no branch keep the header already written.
        toolbarLayout.ivTitleIcon.visibility = View.GONE
        toolbarLayout.ivLeft.visibility = View.VISIBLE
        when (activeFragment) {
            is HomeFragment -> {
                setupTitleAndIconsForHome(toolbarLayout)
            }

            is AddPrinterFragment -> {
                // The left icon shows home during the first scan and an arrow otherwise; the
                // add-plugin and install-plugin branches make the same choice.
                toolbarLayout.tvHeader.text = getString(R.string.add_printer)
                toolbarLayout.ivRight.setImageResource(R.drawable.ic_refresh)
                toolbarLayout.ivLeft.setImageResource(
                    if (addFragment.isFirstScanning) {
                        R.drawable.ic_home_top_bar
                    } else {
                        R.drawable.ic_left_arrow
                    },
                )
            }

            is ScanPrinterFragment -> {
                val fontRoboto400 =
                    ResourcesCompat.getFont(this@MainActivity, R.font.roboto_light)
                val fontRoboto500 =
                    ResourcesCompat.getFont(this@MainActivity, R.font.roboto_medium)

                val spannableTitle =
                    SpannableStringBuilder(
                        getString(R.string.smart_printer),
                    )
                val robotoTypeFace400 = CustomTypefaceSpan("", fontRoboto400)

                spannableTitle.setSpan(
                    robotoTypeFace400,
                    0,
                    getString(R.string.smart_printer).length - spannableTitle.toString()
                        .indexOf(
                            getString(R.string.smart),
                        ),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
                )

                val roboto500TypeFace500 = CustomTypefaceSpan("", fontRoboto500)

                spannableTitle.setSpan(
                    roboto500TypeFace500,
                    spannableTitle.toString().indexOf(getString(R.string.printer)),
                    getString(R.string.smart_printer).length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
                )

                toolbarLayout.tvHeader.text = spannableTitle
                toolbarLayout.ivRight.setImageResource(0)

                if (pref.getBoolean("PREF_RUN_FIRST_TIME", false)) {
                    toolbarLayout.ivLeft.setImageResource(R.drawable.ic_left_arrow)
                } else {
                    toolbarLayout.ivLeft.setImageResource(0)
                }
            }

            is SettingFragment -> {
                toolbarLayout.tvHeader.text = getString(R.string.settings)
                toolbarLayout.ivRight.setImageResource(0)
                toolbarLayout.ivLeft.setImageResource(R.drawable.ic_left_arrow)
            }

            is PrintableFragment -> {
                // The header comes from lastedPrintable, so it is empty when no group is selected.
                toolbarLayout.tvHeader.text = lastedPrintable?.name?.let {
                    if (language == "ja") {
                        it.toJapanese()
                    } else {
                        it.capitalizeWords()
                    }
                }

                toolbarLayout.ivRight.setImageResource(0)
                toolbarLayout.ivLeft.setImageResource(R.drawable.ic_left_arrow)
            }

            is SubPrintableFragment -> {
                if (language == "ja") {
                    toolbarLayout.tvHeader.text = "AAAA"
                } else {
                    toolbarLayout.tvHeader.text = lastedSubPrintable.capitalizeWords()
                }

                toolbarLayout.ivRight.setImageResource(0)
                toolbarLayout.ivLeft.setImageResource(R.drawable.ic_left_arrow)
            }

            is HelpCenterFragment -> {
                toolbarLayout.tvHeader.text = getString(R.string.help_center)
                toolbarLayout.ivRight.setImageResource(0)
                toolbarLayout.ivLeft.setImageResource(R.drawable.ic_left_arrow)
            }

            is HelpCenterDetailFragment -> {
                toolbarLayout.ivRight.setImageResource(R.drawable.ic_close)
                toolbarLayout.ivLeft.visibility = View.INVISIBLE
            }

            is TemplateFragment -> {
                toolbarLayout.tvHeader.text = getString(R.string.gallery)
                toolbarLayout.ivRight.setImageResource(0)
                toolbarLayout.ivLeft.setImageResource(R.drawable.ic_left_arrow)
            }

            is PrintPreviewFragment -> {
                toolbarLayout.tvHeader.text = getString(R.string.print_preview)
                toolbarLayout.ivRight.setImageResource(0)
                toolbarLayout.ivLeft.setImageResource(R.drawable.ic_left_arrow)
            }

            is ErrorPrinterFragment -> {
                // The error screen shows the same two-weight app title as home, with both side
                // icons cleared.
                val fontRoboto400 = ResourcesCompat.getFont(
                    this@MainActivity,
                    R.font.roboto_light,
                )
                val fontRoboto500 = ResourcesCompat.getFont(
                    this@MainActivity,
                    R.font.roboto_medium,
                )

                val spannableTitle =
                    SpannableStringBuilder(
                        getString(R.string.smart_printer),
                    )
                val robotoTypeFace400 = CustomTypefaceSpan("", fontRoboto400)

                spannableTitle.setSpan(
                    robotoTypeFace400,
                    0,
                    getString(R.string.smart_printer).length - spannableTitle.toString()
                        .indexOf(
                            getString(R.string.smart),
                        ),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
                )

                val roboto500TypeFace500 = CustomTypefaceSpan("", fontRoboto500)

                spannableTitle.setSpan(
                    roboto500TypeFace500,
                    spannableTitle.toString().indexOf(getString(R.string.printer)),
                    getString(R.string.smart_printer).length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
                )
                toolbarLayout.tvHeader.text = spannableTitle
                toolbarLayout.ivRight.setImageResource(0)
                toolbarLayout.ivLeft.setImageResource(0)
            }

            is AddPluginFragment -> {
                toolbarLayout.tvHeader.text = getString(R.string.add_printer)
                toolbarLayout.ivRight.setImageResource(0)
                toolbarLayout.ivLeft.setImageResource(
                    if (addFragment.isFirstScanning) {
                        R.drawable.ic_home_top_bar
                    } else {
                        R.drawable.ic_left_arrow
                    },
                )
            }

            is InstallPluginFragment -> {
                toolbarLayout.tvHeader.text = getString(R.string.add_printer)
                toolbarLayout.ivRight.setImageResource(0)
                toolbarLayout.ivLeft.setImageResource(
                    if (addFragment.isFirstScanning) {
                        R.drawable.ic_home_top_bar
                    } else {
                        R.drawable.ic_left_arrow
                    },
                )
            }

            is CamScanFragment -> {
                toolbarLayout.apply {
                    tvHeader.text = getString(R.string.cam_scan)
                    ivRight.setImageResource(0)
                    ivLeft.setImageResource(R.drawable.ic_back)
                }
            }

            is PhotoShowFragment -> {
                toolbarLayout.apply {
                    tvHeader.text = getString(R.string.your_photo)
                    ivRight.setImageResource(R.drawable.ic_edit)
                    ivLeft.setImageResource(R.drawable.ic_back)
                }
            }

            is CamSlideFragment -> {
                toolbarLayout.apply {
                    tvHeader.text = getString(R.string.edit_photo)
                    ivRight.setImageResource(R.drawable.ic_close)
                    ivLeft.setImageResource(R.drawable.ic_back)
                }
            }
        }
        // Centered after every branch, since texts of different lengths are written into the same
        // view.
        viewbinding.toolbarLayout.tvHeader.gravity = Gravity.CENTER
    }

    /**
     * Builds the app title from smart_printer with two typeface spans. The light span runs from 0
     * to the title length minus the index of the smart text, and the medium span runs from the
     * index of the printer text to the end. For a 13-character title with the smart text at 0 and
     * the printer text at 6, the spans cover 0 to 13 and 6 to 13. Both side icons are cleared.
     */
    private fun setupTitleAndIconsForHome(toolbarLayout: LayoutToolbarBinding) {
        val fontRoboto400 = ResourcesCompat.getFont(this@MainActivity, R.font.roboto_light)
        val fontRoboto500 = ResourcesCompat.getFont(this@MainActivity, R.font.roboto_medium)

        val spannableTitle =
            SpannableStringBuilder(
                getString(R.string.smart_printer),
            )
        val robotoTypeFace400 = CustomTypefaceSpan("", fontRoboto400)

        spannableTitle.setSpan(
            robotoTypeFace400,
            0,
            getString(R.string.smart_printer).length - spannableTitle.toString().indexOf(
                getString(R.string.smart),
            ),
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
        )

        val roboto500TypeFace500 = CustomTypefaceSpan("", fontRoboto500)

        spannableTitle.setSpan(
            roboto500TypeFace500,
            spannableTitle.toString().indexOf(getString(R.string.printer)),
            getString(R.string.smart_printer).length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
        )
        toolbarLayout.tvHeader.text = spannableTitle
        toolbarLayout.ivRight.setImageResource(0)
        toolbarLayout.ivLeft.setImageResource(0)
    }

    /**
     * Back is decided by the active screen and, where one was recorded, by the screen that opened
     * it.
     */
    override fun onBackPressed() {
        when (activeFragment) {
            is ScanPrinterFragment -> {
                // After the first run, back from the scanner goes home; before it, default back
                // handling runs. The scan is stopped in both cases.
                if (pref.getBoolean("PREF_RUN_FIRST_TIME", false)) {
                    replaceActiveFragmentBy(homeFragment)
                } else {
                    super.onBackPressed()
                }
                scanFragment.stopScan()
            }

            is SettingFragment -> {
                replaceActiveFragmentBy(homeFragment)
            }

            is HelpCenterFragment -> {
                when (openGuideFrom) {
                    ScreenType.SETTING -> replaceActiveFragmentBy(settingFragment)
                    // From the error screen, back restarts the scanner that isFirstScanning
                    // selects. Any exception thrown there is caught, and if it comes before the
                    // switch, the current screen stays.
                    ScreenType.ERROR_PRINTER -> try {
                        if (!addFragment.isFirstScanning) {
                            addFragment.startScan()
                            replaceActiveFragmentBy(addFragment)
                        } else {
                            scanFragment.startScan()
                            replaceActiveFragmentBy(scanFragment)
                        }
                    } catch (e: Exception) {
                        e.fillInStackTrace()
                    }

                    else -> replaceActiveFragmentBy(homeFragment)
                }
            }

            is AddPluginFragment, is SearchPrinterFragment -> {
                // Both screens return to the add-printer screen.
                replaceActiveFragmentBy(addFragment)
            }

            is AddPrinterFragment -> {
                replaceActiveFragmentBy(homeFragment)
                // Scanning is stopped only for the add screen's own scan, not during a first scan.
                if (!addFragment.isFirstScanning) {
                    addFragment.stopScan()
                }
            }

            is PrintableFragment -> {
                // Opened from home, back goes home. Otherwise the first group's item names decide:
                // if the open printable is one of them, back goes to the template screen; if
                // another printable is open, the screen stays and resets to its root list; from
                // the root list, back goes home. When the printable list is empty, nothing
                // happens.
                if (openRootPrintableFrom == ScreenType.HOME) {
                    replaceActiveFragmentBy(homeFragment)
                } else if (printableSource.printables.isNotEmpty()) {
                    val listTemplateNames =
                        printableSource.printables[0].items?.map { it.name }
                    val backToTemplate =
                        listTemplateNames?.firstOrNull { it == lastedPrintable?.name }
                    if (backToTemplate != null) {
                        replaceActiveFragmentBy(templateFragment)
                        lastedPrintable = null
                    } else {
                        if (lastedPrintable != null) {
                            printableFragment.updatePrintable(PRINTABLE)
                            lastedPrintable = null
                        } else {
                            replaceActiveFragmentBy(homeFragment)
                        }
                    }
                }
            }

            is SubPrintableFragment -> {
                // A sub-category parent returns to the template screen and any other parent
                // printable is reopened on the printable screen; with none recorded, back goes to
                // the template screen.
                lastedPrintable?.let {
                    if (it.isSubCategory) {
                        replaceActiveFragmentBy(templateFragment)
                    } else {
                        printableFragment.updatePrintable(it.name)
                        replaceActiveFragmentBy(printableFragment)
                    }
                } ?: run {
                    replaceActiveFragmentBy(templateFragment)
                }
            }

            is GuideDetailFragment -> {
                // Back from a guide detail opens the how-to-connect help detail through the same
                // event the help center uses, keeping the no-printer flag.
                RxBus.post(
                    HelpCenterGuideEvent(
                        HelpCenterGuide(
                            R.string.how_to_connect,
                            HelpCenterType.HOW_TO_CONNECT_PRINTER,
                        ),
                        helpCenterDetailFragment.isFromNoPrinterFound,
                    ),
                )
            }

            is HelpCenterDetailFragment -> {
                if (helpCenterDetailFragment.isFromNoPrinterFound) {
                    replaceActiveFragmentBy(homeFragment)
                } else {
                    replaceActiveFragmentBy(helpCenterFragment)
                }
            }

            is TemplateFragment -> {
                replaceActiveFragmentBy(homeFragment)
            }

            is PrintPreviewFragment -> {
                // Only the sub-printable and template origins have a back target.
                when (openPreviewFrom) {
                    ScreenType.SUB_PRINTABLE -> {
                        replaceActiveFragmentBy(subPrintableFragment)
                    }

                    ScreenType.TEMPLATE -> {
                        replaceActiveFragmentBy(templateFragment)
                    }

                    else -> {}
                }
            }

            is InstallPluginFragment -> {
                replaceActiveFragmentBy(homeFragment)
            }

            is HomeFragment -> {
                // Back on home ends the whole process with status 0 rather than only finishing the
                // activity.
                exitProcess(0)
            }

            is PhotoShowFragment -> {
                replaceActiveFragmentBy(camScanFragment)
            }

            is CamSlideFragment -> {
                if (isCropMode) {
                    // In crop mode, back only leaves cropping and restores the edit toolbar that
                    // EditPhotoEvent sets; outside crop mode, back reloads the photo list and
                    // shows it.
                    camSlideFragment.hideCrop()
                    viewbinding.toolbarLayout.apply {
                        tvHeader.text = getString(R.string.edit_photo)
                        ivRight.setImageResource(R.drawable.ic_close)
                        ivLeft.setImageResource(R.drawable.ic_back)
                    }
                    isCropMode = false
                } else {
                    photoShowFragment.loadPhotos()
                    replaceActiveFragmentBy(photoShowFragment)
                }
            }

            is CamScanFragment -> {
                // Captured images are discarded, then the origin's tab is selected. The tab
                // listener is attached at this point, so the selection also runs that tab's
                // switch, log and ad; for the gallery origin, a TemplateEvent is posted as well.
                CapturedImages.clearCapturedFiles()
                when (openCamScanFrom) {
                    ScreenType.SETTING -> {
                        viewbinding.bottomNavigationView.selectedItemId =
                            R.id.bottom_menu_setting
                    }

                    ScreenType.HOME -> {
                        viewbinding.bottomNavigationView.selectedItemId = R.id.bottom_menu_home
                    }

                    ScreenType.PRINTABLE -> {
                        viewbinding.bottomNavigationView.selectedItemId =
                            R.id.bottom_menu_gallery
                        RxBus.post(TemplateEvent(false))
                    }

                    else -> {}
                }
            }

            else -> super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // On teardown, the install-result service is stopped and the ad manager's timer and
        // container are released.
        super.onDestroy()
        stopService(Intent(this, ResultInstallService::class.java))
        adsManager.clearTimer()
        adsManager.popAdsContainer()
    }

    /**
     * This callback comes after setupView has set activeFragment. On home, it reasserts the
     * visible bar and the highlighted home item, with the listener detached during the selection.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        viewbinding.bottomNavigationView.apply {
            if (activeFragment is HomeFragment) {
                visibility = View.VISIBLE
                setOnNavigationItemSelectedListener(null)
                selectedItemId = R.id.bottom_menu_home
                setOnNavigationItemSelectedListener(switchTablistener)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Plugin statuses are refreshed each time the activity resumes.
        pluginManager.updateAllStatus()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The last error state is handed to the view model, and the active fragment's tag, its
        // class name as set by initFragment, goes into the bundle for the next setupView.
        viewModel.saveLastErrorState(lastErrorState)
        outState.putString(SAVE_STATE_FRAGMENT_TAG, activeFragment.tag)
        super.onSaveInstanceState(outState)
    }

    override fun setupView(savedInstanceState: Bundle?) {

        // The notification manager is launched from the permission callback on newer Android
        // versions and at once on older ones.
        checkPermissionNotification { NotificationManager2.launch(notificationManger) }

        // A missing bundle or key leaves an empty tag, which initFragments treats like no saved
        // state; the tag must be set before initFragments reads it.
        viewModel.saveStateFragmentTag = savedInstanceState?.getString(SAVE_STATE_FRAGMENT_TAG, "") ?: ""

        // Order matters: initFragments sets activeFragment before handleLocalEvent subscribes,
        // because every handler and both toolbar listeners read it.
        initFragments()
        handleLocalEvent()

        // Any purchase resumes ads; an empty list marks the user as free for quotas and for the
        // view model's premium flag.
        billingClientManager.purchasesLiveData.observe(this) { listOfPurchase ->
            if (listOfPurchase.isNotEmpty()) {
                adsManager.setAdsPaused(false)
            }
            quotaManager.setFreeUser(listOfPurchase.isEmpty())
            viewModel.markUnlockPremium(listOfPurchase.isEmpty())
        }
        // Acts only while home is active: true shows the toolbar with the home title, and false
        // hides it.
        billingClientManager.connectedLiveData.observe(this) { isAppPurchased ->
            if (activeFragment is HomeFragment) {
                with(viewbinding.toolbarLayout) {
                    if (isAppPurchased) {
                        toolbar.visibility = View.VISIBLE
                        setupTitleAndIconsForHome(this)
                    } else {
                        toolbar.visibility = View.GONE
                    }
                }
            }
        }
        // Both view model results go through handleBehaviorSuccess, which tells them apart by
        // type.
        viewModel.insertPrinter.observe(this) {
            handleBehaviorSuccess(it)
        }
        viewModel.checkExistedPrinter.observe(this) {
            handleBehaviorSuccess(it)
        }
        // An error state restored through the view model replaces the default kept in this
        // activity.
        viewModel.lastErrorState.observe(this) {
            lastErrorState = it
        }
        // Attaches the tab listener; when home is the start screen, setupBottomMenu has already
        // attached it.
        initBottomMenu()
        viewbinding.adView.setupBannerAutoRefresh(
            this,
            adsManager,
            billingClientManager,
            ScreenType.HOME,
        )
    }

    companion object {
        /**
         * Root key for the printable screen; passing it to updatePrintable resets that screen to
         * its top-level list.
         */
        private const val PRINTABLE = "printable"
        fun start(context: Context?) {
            // A null context starts nothing.
            context ?: return
            context.startActivity(
                Intent(context, MainActivity::class.java),
            )
        }
    }
}
