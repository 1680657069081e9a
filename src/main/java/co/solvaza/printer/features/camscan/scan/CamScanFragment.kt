/*
 * Runs a camera screen that captures a sequence of photos and moves on with them. Each saved
 * photo's path is added to the shared CapturedImages list. The badge then shows the new count, and
 * the frame animates away while the badge and tick pulse. The tick button either shows an ad or
 * skips it for lifetime buyers, and then posts LoadPhotosEvent on RxBus so other code can load the
 * collected photos.
 */
package co.solvaza.printer.features.camscan.scan

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.management.CamScanButton
import co.solvaza.printer.databinding.FragmentCamScanBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.AdCloseListener
import unnamed.AnimationSequence
import unnamed.CapturedImages
import kotlinx.coroutines.Dispatchers
import unnamed.LoadPhotosEvent
import unnamed.PulseAnimation
import unnamed.vibrate
import io.reactivex.rxjava3.disposables.CompositeDisposable
import unnamed.setDebouncedClickListener

/**
 * Capture, saving and the camera UI binding come from BaseCameraFragment; this class adds the
 * badge count, the animation, button handling and analytics.
 */
class CamScanFragment : BaseCameraFragment<FragmentCamScanBinding>(FragmentCamScanBinding::class.java) {
    override val viewModel: CamScanViewModel by inject()
    private val multiAdsManager: MultiAdsManager by inject()
    private val disposal = CompositeDisposable()
    private val billingClientManager: BillingClientManager by inject()

    override fun onEnableSwitchCameraButton(isEnable: Boolean) {

    }

    private fun animateToThumbnail() {
        val sequence = AnimationSequence(requireActivity())
        // The 200 ms duration is set before any animation is added to the sequence.
        sequence.setDuration(200L)
        getCameraUiContainerBinding()?.apply {
            transparentView.background = ContextCompat.getDrawable(requireActivity(), R.drawable.stroke_rounded_white_bg)
        }
        sequence.add(getCameraUiContainerBinding()?.transparentView.conductOutDownAnimation())
        sequence.start()

        getCameraUiContainerBinding()?.let {
            // A pulse is added only when createAnimation returns a non-null animation for the
            // view.
            PulseAnimation().createAnimation(it.badge)?.let { animation -> sequence.add(animation) }
        }
        getCameraUiContainerBinding()?.let {
            PulseAnimation().createAnimation(it.tick)?.let { animation -> sequence.add(animation) }
        }

        sequence.start()
    }

    // Fades and shrinks the view while moving it toward the bottom of its parent.
    private fun View?.conductOutDownAnimation() = AnimatorSet().apply {
        // This is the distance from the view's top to its parent's bottom. For a parent 1600 px
        // high and a top of 400, it is 1200, giving translationY keyframes of 0, 200, 300, 600 and
        // 1200. The cast throws if the view or its parent is null, or if the parent is not a
        // ViewGroup.
        val halfHeight: Int = ((this@conductOutDownAnimation?.parent as ViewGroup).height - (this@conductOutDownAnimation?.top
            ?: 0))
        // Integer arithmetic: for a parent 1080 px wide this is 480, giving translationX keyframes
        // of 120, 240 and 480.
        val halfWidth: Int = (this@conductOutDownAnimation?.parent as ViewGroup).width - 600
        // All five animators share one duration, and each property's keyframes are spaced evenly
        // across it.
        this.playTogether(
            ObjectAnimator.ofFloat(this@conductOutDownAnimation, "alpha", *floatArrayOf(1f, 0.8f, 0.3f, 0f)),
            ObjectAnimator.ofFloat(
                this@conductOutDownAnimation,
                "scaleX",
                *floatArrayOf(1f, 0.8f, 0.6f, 0.4f, 0.2f, 0.1f)
            ),
            ObjectAnimator.ofFloat(this@conductOutDownAnimation, "scaleY", *floatArrayOf(1f, 0.9f, 0.4f, 0.1f)),
            ObjectAnimator.ofFloat(
                this@conductOutDownAnimation,
                "translationY",
                *floatArrayOf(0f, (halfHeight / 6).toFloat(), (halfHeight / 4).toFloat(), (halfHeight / 2).toFloat(), halfHeight.toFloat())
            ),
            ObjectAnimator.ofFloat(
                this@conductOutDownAnimation,
                "translationX",
                *floatArrayOf((halfWidth / 4).toFloat(), (halfWidth / 2).toFloat(), halfWidth.toFloat())
            )
        )
    }

    override fun onButtonTakePhotoClick() {
        super.onButtonTakePhotoClick()
        viewModel.logCamScanActionEvent(CamScanButton.CAMERA_BUTTON)
    }

    /**
     * A null uri or path adds nothing to the list, but the badge is still refreshed and the
     * animation still plays.
     */
    override fun onNewImageSaved(savedUri: Uri?) {
        savedUri?.path?.let {
            CapturedImages.getOrCreateInstance()?.imagePaths?.add(it)
        }
        // The badge and animation touch views, so this work is dispatched to the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            getCameraUiContainerBinding()?.let { uiContainerBinding ->
                uiContainerBinding.badge.text =
                    (CapturedImages.getOrCreateInstance()?.imagePaths?.size ?: 0).toString()
               animateToThumbnail()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // clear() disposes the held subscriptions but leaves the container usable for later ones.
        disposal.clear()
    }

    override fun onSetOnClickListenerButton() {
        getCameraUiContainerBinding()?.let { binding ->
            binding.rpShut.setDebouncedClickListener {
                // Capture errors are caught here, so the vibration and the analytics event still
                // happen.
                try {
                    onButtonTakePhotoClick()
                } catch (e: Exception) {
                    e.fillInStackTrace()
                }
                vibrate()
                viewModel.logCamScanActionEvent(CamScanButton.CAMERA_BUTTON)
            }
            binding.tick.setDebouncedClickListener {
                // Nothing happens until at least one path is stored; a null CapturedImages
                // instance counts as empty.
                if (!CapturedImages.getOrCreateInstance()?.imagePaths.orEmpty().isEmpty()) {

                    activity?.let {
                        if (billingClientManager.isLifetime()) {
                            RxBus.post(LoadPhotosEvent)
                        } else {
                            // showAd returning false means no ad was shown, so the event is posted
                            // at once instead of waiting for the ad to close.
                            if (!multiAdsManager.showAd(
                                    it,
                                    "cam_scan_next_button_click",
                                    false,
                                    object : AdCloseListener {
                                        override fun onClosed() {
                                            RxBus.post(LoadPhotosEvent)
                                        }
                                    },
                                )
                            ) {
                                RxBus.post(LoadPhotosEvent)
                            }
                        }
                    }

                    // This is logged for any non-empty list, even when the fragment has no
                    // activity.
                    viewModel.logCamScanActionEvent(CamScanButton.NEXT_BUTTON)
                }
            }
        }
    }
}
