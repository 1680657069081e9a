/*
 * Runs a camera-scan flow in one activity that switches between three fragments: a scan screen, a
 * photo grid and a slide/edit screen. All three are added once to R.id.content and are then hidden
 * or shown, never replaced. activeFragment records which one is visible and decides the header
 * text, the left and right icons, and what back does. Navigation comes from RxBus events, the
 * header buttons and back presses, and isCropMode changes how the slide screen reacts. setupView
 * must run initFragments before handleLocalEvent, so the fragments exist before any event tries to
 * show them.
 */
package co.solvaza.printer.features.camscan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import unnamed.logDebug
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseActivity
import co.solvaza.printer.base_lib.localevent.InterAdsEvent
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.base_lib.management.CamScanButton
import co.solvaza.printer.databinding.ActivityCameraBinding
import unnamed.setupBannerAutoRefresh
import co.solvaza.printer.extension.showInterAdThen
import co.solvaza.printer.features.camscan.camslide.CamSlideFragment
import co.solvaza.printer.features.camscan.photoshow.PhotoShowFragment
import co.solvaza.printer.features.camscan.scan.CamScanFragment
import unnamed.CloseCameraEvent
import unnamed.GoToSlidePhoto
import unnamed.EditPhotoEvent
import unnamed.LoadPhotosEvent
import unnamed.CropModeEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.android.getKoin
import unnamed.setDebouncedClickListener
import unnamed.showToast

class CameraActivity :
    BaseActivity<ActivityCameraBinding>(ActivityCameraBinding::class.java) {

    companion object {
        /**
         * With a null context the safe call skips startActivity, so nothing is launched.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, CameraActivity::class.java))
        }
    }

    /**
     * Set to true by CropModeEvent. Set to false by EditPhotoEvent and by back in crop mode. While
     * it is true, back closes the crop instead of leaving the slide screen, and the right button
     * does nothing.
     */
    private var isCropMode = false
    // * Here we use by lazy lock = LazyThreadSafetyMode.NONE for: This mode is not thread-safe or synchronized, and if used from multiple threads, could result in broken code. This mode should be used only if you are sure that the initialization will never happen from any thread but the one used in the construction
    private val adsManager: MultiAdsManager by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<MultiAdsManager>()
    }
    private val billingClientManager: BillingClientManager by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<BillingClientManager>()
    }
    override val viewModel: CameraViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<CameraViewModel>()
    }
    private var fragmentManager: FragmentManager = supportFragmentManager
    /**
     * Each lazy fragment is created on first access and the same instance is used from then on, so
     * the transactions, activeFragment and the event handlers all refer to the fragments that
     * initFragments added.
     */
    private val camScanFragment: CamScanFragment by lazy { CamScanFragment() }

    private val photoShowFragment: PhotoShowFragment by lazy { PhotoShowFragment() }

    private val camSlideFragment: CamSlideFragment by lazy {
        CamSlideFragment()
    }

    /**
     * Reading camScanFragment here creates it, and this start value matches initFragments, which
     * leaves only the scan fragment visible.
     */
    private var activeFragment: Fragment = camScanFragment
    private fun handleLocalEvent() {
        // Each of the four blocks repeats this check, but only the first creates the container, so
        // all four subscriptions are added to one CompositeDisposable under viewUUID.
        if (RxBus.tracking[viewUUID] == null) {
            RxBus.tracking[viewUUID] = CompositeDisposable()
        }
        logDebug("Rxbus, New event listener: $viewUUID")
        RxBus.tracking[viewUUID]?.add(
            RxBus.publisher.ofType(LoadPhotosEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                photoShowFragment.loadPhotos()
                photoShowFragment.handleCheckAll()
                replaceActiveFragmentBy(photoShowFragment)
            }
        )

        if (RxBus.tracking[viewUUID] == null) {
            RxBus.tracking[viewUUID] = CompositeDisposable()
        }
        logDebug("Rxbus, New event listener: $viewUUID")
        RxBus.tracking[viewUUID]?.add(
            RxBus.publisher.ofType(GoToSlidePhoto::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                // The slide screen gets the grid's current selection before it is shown.
                camSlideFragment.slideToIndex(photoShowFragment.getSelected())
                replaceActiveFragmentBy(camSlideFragment)
            }
        )

        if (RxBus.tracking[viewUUID] == null) {
            RxBus.tracking[viewUUID] = CompositeDisposable()
        }
        logDebug("Rxbus, New event listener: $viewUUID")
        RxBus.tracking[viewUUID]?.add(
            RxBus.publisher.ofType(CropModeEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Only the header changes here. activeFragment stays the slide fragment, and a
                // resource id of 0 clears the right icon.
                viewbinding.apply {
                    tvHeader.text = getString(R.string.crop_photo)
                    ivLeft.setImageResource(R.drawable.ic_back)
                    ivRight.setImageResource(0);
                    isCropMode = true
                }
            }
        )

        if (RxBus.tracking[viewUUID] == null) {
            RxBus.tracking[viewUUID] = CompositeDisposable()
        }
        logDebug("Rxbus, New event listener: $viewUUID")
        RxBus.tracking[viewUUID]?.add(
            RxBus.publisher.ofType(EditPhotoEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                // These are the same header values that setupTitleAndIcons sets for
                // CamSlideFragment, so leaving crop mode returns to the normal edit header.
                viewbinding.apply {
                    tvHeader.text = getString(R.string.edit_photo)
                    ivLeft.setImageResource(R.drawable.ic_back)
                    ivRight.setImageResource(R.drawable.ic_close)
                    isCropMode = false
                }
            }
        )
    }

    private fun initFragments() {
        // Fragments restored after a recreation are removed first, so R.id.content holds only the
        // three instances that activeFragment and the events refer to.
        fragmentManager.beginTransaction().apply {
            fragmentManager.fragments.filter { it.id == R.id.content }.forEach { remove(it) }
        }.commit()
        // The grid and slide fragments are added hidden, and the scan fragment is added last and
        // left visible. Each step is its own transaction and they are committed in this order.
        fragmentManager.beginTransaction().add(R.id.content, photoShowFragment, "photoShowFragment")
            .hide(photoShowFragment).commit()
        fragmentManager.beginTransaction().add(R.id.content, camSlideFragment, "camSlideFragment")
            .hide(camSlideFragment).commit()
        fragmentManager.beginTransaction().add(R.id.content, camScanFragment, "camScanFragment")
            .commit()
    }

    private fun replaceActiveFragmentBy(byFragment: Fragment) {
        // setCustomAnimations only affects operations added after it, so the fade applies to show
        // and not to hide. commitAllowingStateLoss does not throw when the activity's state has
        // already been saved.
        fragmentManager.beginTransaction().hide(activeFragment).setCustomAnimations(
            R.anim.fade_in,
            R.anim.fade_out
        ).show(byFragment).commitAllowingStateLoss()

        // This must be set before setupTitleAndIcons, which reads it.
        activeFragment = byFragment
        setupTitleAndIcons()
    }

    private fun setupTitleAndIcons() {
        viewbinding.apply {
            // The when has no else branch, so any other fragment type leaves the header as it is.
            when (activeFragment) {
                is CamScanFragment -> {
                    tvHeader.text = getString(R.string.cam_scan)
                    ivRight.setImageResource(0)
                    ivLeft.setImageResource(R.drawable.ic_back)
                }

                is PhotoShowFragment -> {
                    tvHeader.text = getString(R.string.your_photo)
                    ivRight.setImageResource(R.drawable.ic_edit)
                    ivLeft.setImageResource(R.drawable.ic_back)
                }

                is CamSlideFragment -> {
                    tvHeader.text = getString(R.string.edit_photo)
                    ivRight.setImageResource(R.drawable.ic_close)
                    ivLeft.setImageResource(R.drawable.ic_back)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back steps down one level at a time. From the grid it goes to scan. From the slide
        // screen it closes the crop if crop mode is on, or else reloads the grid and returns to
        // it. Only from the scan screen does it post CloseCameraEvent and close the activity.
        when (activeFragment) {
            is PhotoShowFragment -> replaceActiveFragmentBy(camScanFragment)
            is CamSlideFragment -> {
                if (isCropMode) {
                    camSlideFragment.hideCrop()
                    viewbinding.apply {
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

            else -> {
                RxBus.post(CloseCameraEvent)
                super.onBackPressed()
            }
        }
    }

    /**
     * The arguments passed in are ignored, so every call uses slide_up and slide_down.
     */
    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        super.overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        initFragments()
        handleLocalEvent()

        viewbinding.apply {
            // Logs the cancel action, then calls onBackPressed in the callback of showInterAdThen,
            // so the left icon follows the same back rules as the system back.
            ivLeft.setDebouncedClickListener {
                viewModel.logCamScanActionEvent(CamScanButton.CANCEL_BUTTON)
                showInterAdThen(
                    adsManager,
                    InterAdsEvent.BACK,
                    false
                ) { onBackPressed() }
            }

            ivRight.setDebouncedClickListener {
                when (activeFragment) {
                    is PhotoShowFragment -> {
                        // With an empty selection a toast is shown and the grid stays. Otherwise
                        // the slide screen opens on the selection. The edit action is logged in
                        // both cases.
                        if (photoShowFragment.getSelected().isEmpty()) {
                            this@CameraActivity.showToast(R.string.choose_at_least)
                        } else {
                            camSlideFragment.slideToIndex(photoShowFragment.getSelected())
                            replaceActiveFragmentBy(camSlideFragment)
                        }
                        viewModel.logCamScanActionEvent(CamScanButton.EDIT_BUTTON)
                    }

                    is CamSlideFragment -> if (!isCropMode) {
                        finish()
                    }
                }
            }

            // Setup banner ads
            adView.setupBannerAutoRefresh(
                this@CameraActivity, adsManager, billingClientManager, ScreenType.CAMERA_SCAN
            )
        }
    }
}
