/*
 * Shows a full-screen dialog that cannot be cancelled, with a title, message and up to two buttons
 * taken from its constructor properties. Tapping a button runs its callback and then dismisses the
 * dialog. onCreate sets the style, onCreateDialog inflates the binding and calls setup, and
 * onDestroyView clears the binding again. setup posts an analytics event and fills the views. When
 * the config flag allows, it also asks adsManager for a native ad for the exit popup.
 */
package co.solvaza.printer.utils

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.DialogFragment
import co.solvaza.library.managers.AdsManager
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.extension.setVisible
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.base_lib.management.DialogEventName
import co.solvaza.printer.databinding.DialogExitAppBinding
import com.google.android.gms.ads.nativead.NativeAd
import unnamed.AppConfig
import unnamed.AnalyticsEvent
import unnamed.EventBus

class ExitAppDialog(
  var title: String? = null,
  var message: String? = null,
  var positiveButton: String? = null,
  var negativeButton: String? = null,
  var onPositiveButtonCallback: (() -> Unit)? = null,
  var onNegativeButtonCallback: (() -> Unit)? = null,
  var adsManager: MultiAdsManager? = null
) : DialogFragment() {
  /**
   * Set in onCreateDialog and cleared in onDestroyView; setup touches no views while it is null.
   */
  private var _binding: DialogExitAppBinding? = null

  /**
   * Runs the caller's negative action, if one was given, before closing the dialog.
   */
  private fun onNegativeClicked() {
    onNegativeButtonCallback?.invoke()
    dismiss()
  }

  private fun onPositiveClicked() {
    onPositiveButtonCallback?.invoke()
    dismiss()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    // Back presses and outside taps are ignored, so the buttons are the only way to close it.
    isCancelable = false
    // A restored dialog has lost its texts and callbacks, so it closes.
    if (savedInstanceState != null) dismiss()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = Dialog(requireContext())
    _binding = DialogExitAppBinding.inflate(layoutInflater)
    _binding?.let {
      dialog.setContentView(it.root)
      setup()
    }
    dialog.window?.setLayout(
      MATCH_PARENT,
      MATCH_PARENT
    )
    return dialog
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onStart() {
    super.onStart()
    dialog?.window?.apply {
      // Sets the full-screen size again when the dialog starts and makes the window background
      // transparent.
      setLayout(MATCH_PARENT, MATCH_PARENT)
      setBackgroundDrawableResource(android.R.color.transparent)
    }
  }

  fun setup() {
    EventBus.post(
      AnalyticsEvent(DialogEventName.DIALOG_IMPLEMENT.value, emptyMap())
    )
    _binding?.apply {

      tvTitle.text = title
      tvContent.text = message

      // A null label hides the button; for example, negativeButton = null leaves only the positive
      // button visible.
      positiveButton?.let {
        btnPositive.setVisible(true)
        btnPositive.text = it
      } ?: btnPositive.setVisible(false)

      negativeButton?.let {
        btnNegative.setVisible(true)
        btnNegative.text = it
      } ?: btnNegative.setVisible(false)

      btnPositive.setOnClickListener {
        onPositiveClicked()
      }
      btnNegative.setOnClickListener {
        onNegativeClicked()
      }

      // The native ad on the exit popup is shown only when enabled in the config
      if (AppConfig.instance.exitAppAdConfig().second) {
        // The template is made visible only in onSuccess; onError does nothing, so a failed load
        // leaves the template as it was laid out.
        adsManager?.loadNativeAd(
          ScreenType.EXIT_APP_POPUP.name,
          nativeAdLoadCallback = object : AdsManager.NativeAdLoadCallback {
            override fun onSuccess(nativeAd: NativeAd) {
              nativeTemplate.setVisible(true)
              nativeTemplate.setNativeAd(nativeAd)
            }

            override fun onError(exception: Exception) {
            }
          }
        )
      }
    }
  }
}
