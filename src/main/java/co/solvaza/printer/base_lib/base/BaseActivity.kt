/*
 * Base for view-binding activities. onCreate follows the system night mode, builds a loading
 * dialog and starts watching connectivity, opening NoNetworkActivity when the connection drops.
 * finish hides the keyboard and plays a fade transition. While the activity is started, a shared
 * observer of reloadStatus calls showConsentForm once when the value turns false.
 */
package co.solvaza.printer.base_lib.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import co.solvaza.library.extension.reloadStatus
import co.solvaza.library.managers.RxBus
import co.solvaza.library.views.base.CommonBaseActivity
import co.solvaza.printer.base_lib.R
import co.solvaza.printer.base_lib.localevent.NetworkStateConnected
import co.solvaza.printer.base_lib.utils.network.NoNetworkActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import unnamed.DialogFactory
import unnamed.NetworkMonitor
import unnamed.hideKeyboard

abstract class BaseActivity<VB : ViewBinding>(
    clazz: Class<VB>,
) : CommonBaseActivity<VB>(clazz) {

    /**
     * Keeps the connectivity observer from being registered twice on one activity instance.
     */
    private var isHandleNetworkState = false

    /**
     * Below API 21 nothing is observed, so connectivity changes go unhandled there.
     */
    private fun handleNetworkChanges() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Bound to this activity's lifecycle. Regaining a connection clears the
            // NoNetworkActivity flag and posts NetworkStateConnected. Losing it opens
            // NoNetworkActivity.
            NetworkMonitor.connectionLiveData(this).observe(
                this
            ) { isConnected: Boolean ->
                if (isConnected) {
                    NoNetworkActivity.isShow.set(false)
                    RxBus.post(NetworkStateConnected)
                } else {
                    NoNetworkActivity.start(this)
                }
            }
        }
    }

    /**
     * On API 23 and up, the active network must report the internet capability. Below that, the
     * active NetworkInfo must be available and connected. No active network gives false.
     */
    private fun isInternetAvailable(activity: Activity): Boolean {
        var result = false
        val cm =
            (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            if (networkCapabilities != null) {
                result = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
        } else {
            if (cm.activeNetworkInfo != null) {
                result = cm.activeNetworkInfo!!.isAvailable && cm.activeNetworkInfo!!.isConnected && cm.activeNetworkInfo!!.isConnectedOrConnecting
            }
        }
        return result
    }

    /**
     * Hides the keyboard from the root view and sets the fade pair before super.finish runs.
     */
    override fun finish() {
        viewbinding.root.hideKeyboard()
        overridePendingTransition(
            R.anim.fade_in,
            R.anim.fade_out
        )
        super.finish()
    }

    /**
     * Created in onCreate. Calling showLoading or hideLoading before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: Dialog

    fun showLoading() {
        dialog.show()
    }

    override fun hideLoading() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    abstract override fun setupView(bundle: Bundle?)

    abstract val viewModel: BaseViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the night mode is in place while this activity is being
        // created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        super.onCreate(savedInstanceState)
        dialog = DialogFactory.createLoadingDialog(this)
        if (!isHandleNetworkState) {
            handleNetworkChanges()
            isHandleNetworkState = true
        }
    }

    private var compositeDisposable: CompositeDisposable? = null

    /**
     * Does nothing by default. Subclasses replace it to show their consent form when reloadStatus
     * turns false.
     */
    open var showConsentForm: () -> Unit = {}

    private val reloadStatusObserver = object : Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            if (!value) {
                showConsentForm()
                reloadStatus.removeObserver(this)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart registers one shared observer; it is added again only after it has removed
        // itself. It calls showConsentForm on the first false value and then removes itself.
        reloadStatus.observe(this, reloadStatusObserver)
    }
}
