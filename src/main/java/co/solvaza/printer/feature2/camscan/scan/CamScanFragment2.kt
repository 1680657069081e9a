/*
 * A camera screen for a multi-page scan. Each saved photo's path goes into the shared ScanSession
 * list, then the badge count is refreshed and a shrink-to-thumbnail animation plays. The tick
 * button opens the photo preview behind an interstitial ad, but only once at least one path is
 * stored. ScanSession's count is read again on resume, and the session is released when the
 * fragment is destroyed. The IS_FROM_HOME argument decides whether this screen's own toolbar with
 * a back arrow is used.
 */
package co.solvaza.printer.feature2.camscan.scan

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import co.solvaza.library.extension.performFeedback
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.localevent.InterAdsEvent
import co.solvaza.printer.base_lib.management.CamScanButton
import co.solvaza.printer.databinding.FragmentCamScanBinding
import co.solvaza.printer.extension.safeNavigate
import co.solvaza.printer.extension.safeNavigateUp
import co.solvaza.printer.extension.showInterAds
import co.solvaza.printer.features.camscan.scan.BaseCameraFragment
import co.solvaza.printer.features.camscan.scan.CamScanViewModel
import co.solvaza.printer.features.printshare.utils.setToolbarVisibility
import co.solvaza.printer.features.printshare.utils.setupToolbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.AnimationConductor
import unnamed.DisposableBag
import unnamed.ScanSession
import unnamed.ViewAnimationFactory
import unnamed.setOnClick

class CamScanFragment2 :
    BaseCameraFragment<FragmentCamScanBinding>(FragmentCamScanBinding::class.java) {
    override val viewModel: CamScanViewModel by inject()
    private val disposal = DisposableBag()
    private val billingClientManager: BillingClientManager by inject()
    private val adsManager: MultiAdsManager by inject()

    /**
     * Plays the fly-out of transparentView first, then adds the badge and tick animations from
     * ViewAnimationFactory and commits the conductor a second time.
     */
    private fun animateToThumbnail() {
        val animationConductor = AnimationConductor(requireActivity())
        animationConductor.setDuration(200L)

        // The stroked white background is set before the fly-out, so the moving shape reads as a
        // framed thumbnail.
        cameraUiContainerBinding?.transparentView?.background = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.stroke_rounded_white_bg
        )
        animationConductor.addAnimation(conductOutDownAnimation(cameraUiContainerBinding?.transparentView))
        animationConductor.commit()

        cameraUiContainerBinding?.let {
            it.badge?.let {
                ViewAnimationFactory().create(it)?.let { shrinkAnimation ->
                    animationConductor.addAnimation(shrinkAnimation)
                }
            }
            it.tick?.let {
                ViewAnimationFactory().create(it)?.let { fadeInAnimation ->
                    animationConductor.addAnimation(fadeInAnimation)
                }
            }
        }

        animationConductor.commit()
    }

    // Fades and shrinks the view while moving it towards the bottom right of its parent.
    private fun conductOutDownAnimation(view: View?): AnimatorSet {
        val animatorSet = AnimatorSet()
        // The view must be non-null and attached to a ViewGroup, otherwise this cast throws.
        val parent = view?.parent as ViewGroup
        // Integer maths runs before the keyframes are built. For example, a parent 1800 high with
        // view.top 300 gives 1500, so translationY steps through 0, 250, 375, 750 and 1500; a
        // parent 1080 wide gives translationX 480, stepping 120, 240, 480.
        val translationY = parent.height - view.top
        val translationX = parent.width - 600

        animatorSet.playTogether(
            ObjectAnimator.ofFloat(view, "alpha", 1f, 0.8f, 0.3f, 0f),
            ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f, 0.6f, 0.4f, 0.2f, 0.1f),
            ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f, 0.4f, 0.1f),
            ObjectAnimator.ofFloat(
                view, "translationY", 0f, (translationY / 6).toFloat(),
                (translationY / 4).toFloat(), (translationY / 2).toFloat(), translationY.toFloat()
            ),
            ObjectAnimator.ofFloat(
                view,
                "translationX",
                ((translationX / 4).toFloat()),
                (translationX / 2).toFloat(),
                translationX.toFloat()
            )
        )

        return animatorSet
    }

    /**
     * A tap on rpShut logs CAMERA_BUTTON here and again in its own click handler.
     */
    override fun onButtonTakePhotoClick() {
        super.onButtonTakePhotoClick()

        viewModel.logCamScanActionEvent(CamScanButton.CAMERA_BUTTON)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the process-wide scan session together with this fragment.
        ScanSession.release()
    }

    override fun onNewImageSaved(imageUri: Uri?) {
        // A null Uri or path stores nothing, but the badge is still refreshed.
        imageUri?.path?.let {
            ScanSession.getInstance()?.imagePaths?.add(it)
        }

        updateText()
    }

    override fun onPause() {
        super.onPause()
        // Whatever was collected into the bag is disposed on every pause.
        disposal.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs the badge with the session on return to the screen; a missing session shows 0.
        lifecycleScope.launch(Dispatchers.Main) {
            cameraUiContainerBinding?.let {
                val filesCount = ScanSession.getInstance()?.imagePaths?.size ?: 0
                it.badge.text = filesCount.toString()
            }
        }
    }

    override fun onSetOnClickListenerButton() {
        cameraUiContainerBinding?.let { cont ->
            cont.rpShut.setOnClick {
                // Capture errors are swallowed, so the haptic feedback and the log still run.
                try {
                    onButtonTakePhotoClick()
                } catch (e: Exception) {
                    e.fillInStackTrace()
                }
                performFeedback()

                viewModel.logCamScanActionEvent(CamScanButton.CAMERA_BUTTON)
            }

            cont.tick.setOnClick {
                // orEmpty treats a missing session as an empty list, so the tap then does nothing.
                if (ScanSession.getInstance()?.imagePaths.orEmpty().isNotEmpty()) {
                    // Navigation happens only in the ad callback, while the NEXT_BUTTON log is
                    // written straight away.
                    showInterAds(adsManager, InterAdsEvent.CAM_SCAN_NEXT_BUTTON_CLICK, false) {
                        navigateToPhotoShow()
                    }
                    viewModel.logCamScanActionEvent(CamScanButton.NEXT_BUTTON)
                }
            }
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        super.setupView(savedInstanceState)
        init()
        // An absent argument counts as false: this fragment's toolbar is then disabled, and
        // setToolbarVisibility receives true.
        val isFromHome = arguments?.getBoolean("IS_FROM_HOME", false) ?: false

        setToolbarVisibility(isFromHome.not())
        setupToolbar(
            enableToolbar = isFromHome,
            title = getString(R.string.cam_scan),
            backIconResource = R.drawable.ic_left_arrow
        ) {
            safeNavigateUp()
        }
    }

    /**
     * Intentionally empty, so the switch-camera state from the base class is ignored here.
     */
    override fun onEnableSwitchCameraButton(enabled: Boolean) {
    }

    internal fun navigateToPhotoShow() {
        safeNavigate(R.id.action_camScanFragment_to_photoShowFragment)
    }

    private fun updateText() {
        // Runs on the main dispatcher, so the badge text and the animation touch views on the UI
        // thread.
        lifecycleScope.launch(Dispatchers.Main) {
            cameraUiContainerBinding?.let {
                val filesCount = ScanSession.getInstance()?.imagePaths?.size ?: 0
                it.badge.text = filesCount.toString()
                animateToThumbnail()
            }
        }
    }
}
