/*
 * Shows a fully expanded onboarding bottom sheet whose layout gets this fragment through the fm
 * binding variable. It holds two optional callbacks and an isOnboarding flag that callers set
 * through setIsOnboarding. onGotItClicked simply dismisses the sheet.
 */
package co.solvaza.printer.features.printshare.bottomSheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import co.solvaza.printer.databinding.OnboardingPrintShareBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.inflateBinding

/**
 * Both lambdas are public constructor properties, reachable by the layout through fm, and are not
 * restored if the fragment is recreated by the system.
 */
class OnboardingPrintShareBottomSheet(
    val onCreateGroup: (() -> Unit)? = null,
    val onEnterCode: (() -> Unit)? = null
) : BottomSheetDialogFragment() {

    private var mBehavior: BottomSheetBehavior<View>? = null
    private var viewbinding: OnboardingPrintShareBinding? = null
    /**
     * Observed through the binding, which has this fragment as lifecycle owner; false until
     * setIsOnboarding changes it.
     */
    val isOnboarding = MutableLiveData(false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(
            requireContext(),
            theme
        )
        // The expanded state is requested when the dialog is built and again in onStart, once its
        // behaviour is live.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        @Suppress("UNCHECKED_CAST")
        mBehavior = bottomSheetDialog.behavior as BottomSheetBehavior<View>
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewbinding = inflateBinding(inflater, OnboardingPrintShareBinding::class.java).apply {
            lifecycleOwner = this@OnboardingPrintShareBottomSheet
            viewbinding = this
            fm = this@OnboardingPrintShareBottomSheet
        }
        return viewbinding!!.root
    }


    override fun onStart() {
        super.onStart()
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // A zero peek height leaves no partly visible collapsed state.
        mBehavior?.peekHeight = 0
    }

    fun onGotItClicked() {
        dismiss()
    }

    fun setIsOnboarding(isOnboarding: Boolean) {
        this.isOnboarding.value = isOnboarding
    }

    companion object {
        const val TAG = "OnboardingPrintShareBottomSheet"
    }
}
