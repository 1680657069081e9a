/*
 * Decides how a file Uri gets printed. choosePrintType looks for a signed-in Google account, loads
 * share groups through PrintShareViewModel and either prints directly or offers bottom sheets to
 * choose your own printer or a group. Picking a group sends a request through the view model,
 * shows loading while it runs and ends with a success or failure dialog. The selection callbacks
 * are set on PrintShareBottomSheet itself rather than on an instance, so they are reset to no-ops
 * when the activity is destroyed. A small helper also fetches the InputMethodManager for a
 * fragment.
 */
package co.solvaza.printer.features.printshare.utils

import android.content.Context
import android.net.Uri
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope

import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseActivity
import co.solvaza.printer.base_lib.management.PrintShareBottomSheetAction
import co.solvaza.printer.data.firebase.entity.Group
import co.solvaza.printer.features.printshare.home.PrintShareViewModel

import com.google.android.gms.auth.api.signin.GoogleSignIn

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.LazyThreadSafetyMode

import org.koin.android.ext.android.inject

import unnamed.EventBus
import unnamed.PrintShareBottomSheetEvent

/**
 * This requires an attached fragment: when context is null, the cast to a non-null type throws.
 */
fun Fragment.getInputMethodManager(): InputMethodManager {
    return (context?.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
}

// Without a signed-in Google account the file is printed directly.
fun FragmentActivity.choosePrintType(
    uri: Uri,
    beforePrintCallback: (() -> Unit)? = null,
    printCallback: () -> Unit
) {
    // The view model is resolved by Koin on first access; LazyThreadSafetyMode.NONE skips locking,
    // so that access must stay on one thread.
    val viewModel by inject<PrintShareViewModel>(mode = LazyThreadSafetyMode.NONE)

    GoogleSignIn.getLastSignedInAccount(this)?.let {
        // The callback is assigned before init, so it is already in place whenever init completes;
        // it then switches to Dispatchers.Main, so the print callbacks run on the main thread.
        viewModel.completeCallback = {
            lifecycleScope.launch(Dispatchers.Main) {
                // With no groups, printing goes straight ahead and beforePrintCallback is never
                // called; it only runs when a choice is offered.
                if (viewModel.listShareGroup.isEmpty()) {
                    printCallback()
                } else {
                    beforePrintCallback?.invoke()
                    showBottomChooseTypePrint(this@choosePrintType, printCallback, viewModel, uri)
                }
            }
        }
        viewModel.init(it)
    } ?: printCallback()
}

private fun showBottomChooseTypePrint(
    activity: FragmentActivity,
    printCallback: () -> Unit,
    viewModel: PrintShareViewModel,
    uri: Uri
) {
    // The callback is registered before the sheet is shown. true means your own printer: an event
    // is posted and printCallback runs. false registers the group callback and opens the group
    // list.
    PrintShareBottomSheet.setOnTypeSelected {
        if (it) {
            EventBus.post(PrintShareBottomSheetEvent(PrintShareBottomSheetAction.PRINT_TO_YOUR_PRINTER))
            printCallback()
        } else {
            PrintShareBottomSheet.setOnGroupSelected {
                printViaGroup(activity, uri, viewModel, it)
            }
            PrintShareBottomSheet.showGroupBottomSheet(
                viewModel.listShareGroup,
                activity.supportFragmentManager
            )
        }
    }
    PrintShareBottomSheet.showPrinterTypeBottomSheet(
        viewModel.listShareGroup.isEmpty(),
        activity.supportFragmentManager
    )
    // An observer is added on each call; on ON_DESTROY the callbacks are replaced with empty
    // lambdas, so they no longer hold the activity, printCallback or viewModel.
    activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            PrintShareBottomSheet.setOnTypeSelected { }
            PrintShareBottomSheet.setOnGroupSelected { }
        }
    })
}

private fun printViaGroup(
    activity: FragmentActivity,
    uri: Uri,
    viewModel: PrintShareViewModel,
    group: Group
) {
    // The event is posted before the request is sent, whatever its outcome.
    EventBus.post(PrintShareBottomSheetEvent(PrintShareBottomSheetAction.PRINT_VIA_GROUP))
    // Each lambda casts the activity to BaseActivity and throws ClassCastException for any other
    // activity. The second lambda handles failure and the third handles success; both hide the
    // loading indicator before showing a dialog.
    viewModel.sendRequest(
        group,
        uri,
        {
            (activity as BaseActivity<*>).showLoading()
        },
        {
            (activity as BaseActivity<*>).hideLoading()
            // The group name fills the placeholder in the description through String.format.
            showMessageDialog(
                activity,
                R.string.send_request_fail_title,
                R.string.send_request_fail_description,
                group.info.name,
                R.color.color_464646
            )
        },
        {
            (activity as BaseActivity<*>).hideLoading()
            showMessageDialog(
                activity,
                R.string.send_request_success_title,
                R.string.send_request_success_description,
                group.info.name,
                R.color.color_00E979
            )
        }
    )
}

private fun showMessageDialog(
    activity: FragmentActivity,
    titleResId: Int,
    messageResId: Int,
    groupDomain: String,
    textColor: Int
) {
    // The lazy dialog is built on its first read in the isAdded check below; it has only an OK
    // button with no callback, so tapping it just dismisses.
    val printShareDialog by activity.resources.let { res ->
        lazy {
            PrintShareDialog(
                title = res.getString(titleResId),
                message = String.format(
                    res.getString(messageResId),
                    groupDomain
                ),
                positiveButton = res.getString(R.string.title_ok)
            ).also {
                it.positiveButtonColor = textColor
            }
        }
    }
    // Pending commits are flushed first so the fragment state checked below is current; this must
    // run on the main thread.
    activity.supportFragmentManager.executePendingTransactions()
    if (!printShareDialog.isAdded && !printShareDialog.isVisible) {
        val ft = activity.supportFragmentManager.beginTransaction()
        ft.setReorderingAllowed(true)
        ft.add(printShareDialog, PrintShareDialog.TAG)
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, at the cost of losing it if that state is later restored.
        ft.commitAllowingStateLoss()
    }
}
