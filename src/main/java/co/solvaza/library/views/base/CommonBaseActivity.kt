/*
 * Base activity that sets its content from a layout id or an inflated view binding, plays slide
 * transitions on entry and on finish, and tracks retained fragments by string key. onCreate runs
 * in a fixed order: set content, register the LoadingView holder, call initMaintainFragment,
 * subscribe to RxBus PermissionRequest events, restore saved fragments into their holders, then
 * call setupView. Permission requests get increasing request codes and store their callbacks until
 * onRequestPermissionsResult answers them. launchCount adds one to a per-class counter in
 * preferences on its first read.
 */
package co.solvaza.library.views.base

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import co.solvaza.library.R
import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.managers.PermissionRequest
import co.solvaza.library.managers.RxBus
import co.solvaza.library.views.BaseApplication
import co.solvaza.library.views.customs.LoadingView
import kotlin.reflect.KClass
import unnamed.CountProvider
import unnamed.FragmentHolder
import unnamed.ViewIdentifiable
import unnamed.cast
import unnamed.getAppPreferences
import unnamed.hasPermissions
import unnamed.inflateBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import unnamed.logError
import unnamed.printLog

/**
 *
 * Base Activity used for most Activities in project.
 *
 * The view binding of type [clazz] is inflated and set as content view,
 * unless [getLayoutResourceId] returns a layout id.
 * [setupView] is called at the end of [onCreate]; put all logic view init blocks here.
 *
 * */

@Suppress("UNCHECKED_CAST")
abstract class CommonBaseActivity<T : ViewBinding>(val clazz: Class<T>) : AppCompatActivity(),
    CountProvider, LifecycleOwner, ViewIdentifiable {

    /**
     * Maps each pending request code to its callback; onRequestPermissionsResult removes the entry
     * after answering it.
     */
    private val permissionRequestCallBack = HashMap<Int, (Boolean) -> Unit>()
    /**
     * Post-incremented on use, so the first request gets code 1, the next 2, and so on.
     */
    private var permissionRequestCode = 1

    /**
     * Only assigned when getLayoutResourceId returns 0; reading it after setContentView(layoutId)
     * throws the lateinit uninitialized error.
     */
    lateinit var viewbinding: T

    private val baseSharePreference: BaseSharePreference by lazy {
        BaseSharePreference(this)
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * result API requires; the result itself is ignored and only triggers a billing refresh.
     */
    internal val internalStartActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            BaseApplication.getInstance().billingManager.refreshIfConnected()
        }

    /**
     * Launch counter
     */
    val launchCount by lazy {
        // Keyed by the concrete subclass name, so each activity class keeps its own count.
        val key = "LAUNCH_COUNT_${this::class.java.simpleName}"
        val defaultValue: Any = 0L
        val preferences = getAppPreferences(baseSharePreference.context)
        // Fixed to Long, so only the getLong branch below is taken.
        val type: KClass<*> = Long::class
        // Read the stored value with the getter matching the value's type
        val stored: Any? = when (type) {
            Int::class -> preferences.getInt(key, defaultValue as Int)
            Long::class -> preferences.getLong(key, defaultValue as Long)
            Boolean::class -> preferences.getBoolean(key, defaultValue as Boolean)
            String::class -> preferences.getString(key, defaultValue as String)
            Float::class -> preferences.getFloat(key, defaultValue as Float)
            Set::class -> preferences.getStringSet(key, null)
            else -> defaultValue
        }
        // Nothing stored yields the default 0, giving 1; a stored 4 gives 5, which is written
        // back. Being lazy, this increments once per activity instance, on first read.
        val count = ((stored?.cast<Any>() ?: defaultValue) as Number).toLong() + 1
        baseSharePreference.storeData(key, count)
        count
    }


    val isTablet
        get() = resources.getBoolean(R.bool.is_tablet)

    /**
     * If true:
     *  Enter Slide Up, exit slide down
     * Else:
     *  Enter from right, exit to right kind.
     * */
    open fun isBottomUpActivity(): Boolean = false

    /**
     * Bottom-up activities slide up over a still previous screen; others slide in from the right
     * while the old one leaves left.
     */
    private fun overridePendingTransitionEnter() {
        if (isBottomUpActivity()) {
            overridePendingTransition(R.anim.slide_up, R.anim.stay)
        } else {
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
        }
    }

    /**
     * Reverses the entry animation, so bottom-up screens slide down and others slide out to the
     * right.
     */
    private fun overridePendingTransitionExit() {
        if (isBottomUpActivity()) {
            overridePendingTransition(R.anim.stay, R.anim.slide_down)
        } else {
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
        }
    }

    /**
     * Called after the LoadingView holder is added and before saved fragments are restored, so
     * holders registered here are restored too.
     */
    @CallSuper
    open fun initMaintainFragment() {
    }

    abstract fun setupView(savedInstanceState: Bundle?)

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransitionEnter()

        // A layout id of 0 means no layout override, so the binding of clazz is inflated instead.
        if (getLayoutResourceId() != 0x0) {
            setContentView(getLayoutResourceId())
        } else {
            this.viewbinding = inflateBinding(this.layoutInflater, clazz)
            setContentView(viewbinding.root)
        }

        // Keyed by the simple name, matching the default key used by
        // getMaintainFragment<LoadingView>().
        addMaintainFragment(LoadingView::class.java.simpleName, null) { LoadingView() }

        initMaintainFragment()

        // Reuses an existing disposable container for this viewUUID rather than replacing it.
        if (RxBus.tracking[viewUUID] == null) {
            RxBus.tracking[viewUUID] = CompositeDisposable()
        }
        "Rxbus, New event listener: ${viewUUID}".printLog()

        RxBus.tracking[viewUUID]?.add(
            RxBus.publisher.ofType(PermissionRequest::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                requestPermission(it.permissionList, it.callback)
            }
        )

        // Keys are copied to a list before iterating. On a fresh start the empty Bundle holds no
        // saved fragment, so each holder's fragment is reset to null.
        maintainFragmentList.keys.toList().forEach { key ->
            maintainFragmentList[key]?.let { holder ->
                val bundle = if (savedInstanceState == null) {
                    Bundle()
                } else
                    savedInstanceState
                holder.fragment =
                    supportFragmentManager.getFragment(bundle, key)
            }
        }

        // Errors from setupView are logged and not rethrown, leaving the activity running with a
        // possibly partial view.
        try {
            setupView(savedInstanceState)
        } catch (e: Exception) {
            logError(e)
        }
    }

    /**
     * Exceptions from teardown or unregistering are caught and not rethrown.
     */
    override fun onDestroy() {
        try {
            super.onDestroy()
            RxBus.unRegister(this)
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    override fun finish() {
        super.finish()

        // Applied after super.finish so the exit animation replaces the default one.
        overridePendingTransitionExit()
    }

    /**
     * When hasPermissions reports all granted, the callback runs at once with true and no request
     * code is used.
     */
    fun requestPermission(permissionList: List<String>, callback: (Boolean) -> Unit) {
        if (!hasPermissions(permissionList)) {
            val requestCode = permissionRequestCode++
            ActivityCompat.requestPermissions(
                this,
                permissionList.toTypedArray(),
                requestCode
            )
            // Stored after the request call; the result arrives later through
            // onRequestPermissionsResult.
            permissionRequestCallBack[requestCode] = callback
        } else {
            callback.invoke(true)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty grantResults array, as delivered for an interrupted request, reports false.
        // The entry is removed afterwards, so each callback runs at most once.
        permissionRequestCallBack[requestCode]?.invoke(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        permissionRequestCallBack.remove(requestCode)
    }

    override fun getLayoutResourceId(): Int = super.getLayoutResourceId()

    /**
     * Each holder keeps the current fragment and a creator used to make a new one.
     */
    var maintainFragmentList: HashMap<String, FragmentHolder> = HashMap()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only fragments currently added are saved, since putFragment needs an attached fragment;
        // the filter also ensures the forced non-null value.
        maintainFragmentList.keys.toList().filter { key ->
            maintainFragmentList[key]?.fragment?.isAdded ?: false
        }.forEach { key ->
            supportFragmentManager.putFragment(
                outState,
                key,
                maintainFragmentList[key]?.fragment!!
            )
        }
    }

    fun addMaintainFragment(
        key: String,
        fragment: Fragment?, creator: () -> Fragment
    ) {
        // Replaces any holder already stored under the same key.
        maintainFragmentList[key] = FragmentHolder(
            fragment, creator
        )
    }

    inline fun <reified T : Fragment?> getMaintainFragment(
        key: String? = null,
        createNewIfNotFound: Boolean = true,
        forceCreateNew: Boolean = false
    ): T? {
        // The key defaults to T's simple name. A new fragment is created when forced, when none
        // exists and creation is allowed, or when the current one is being removed. Example:
        // hideLoading with no fragment yet gets null instead of a new dialog.
        return (maintainFragmentList[key ?: T::class.java.simpleName]?.let {
            if (forceCreateNew || (it.fragment == null && createNewIfNotFound)) {
                it.fragment = it.creator()
            } else if (it.fragment?.isRemoving == true) {
                it.fragment = it.creator()
            }
            it.fragment
        } as? T)
    }

    open fun showLoading(loadingInfo: String?, onDismissPressed: (() -> Unit)?) {
        // An already-added dialog is dismissed first, so the same instance is never shown twice at
        // once.
        getMaintainFragment<LoadingView>()?.let {
            if (it.isAdded) {
                it.dismiss()
            }
            it.setLoadingInfo(loadingInfo)
            it.setOnDismissPressed(onDismissPressed)
            it.show(supportFragmentManager, LoadingView::class.java.simpleName)
        }
    }

    open fun hideLoading() {
        // A null fragmentManager means the dialog is not attached, so dismiss is skipped.
        getMaintainFragment<LoadingView>(createNewIfNotFound = false)?.let { if (it.fragmentManager != null) it.dismiss() }
    }

    /**
     * Open play store url.
     *
     */
    fun openPlaystoreAccount(sku: String?) {
        try {
            // Without an sku it opens the general subscriptions page; otherwise the sku and this
            // app's package name are added as query parameters.
            val url = if (sku.isNullOrEmpty())
                "https://play.google.com/store/account/subscriptions"
            else
                "https://play.google.com/store/account/subscriptions?sku=$sku&package=$packageName"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            // A failed launch, such as no app able to open the URL, is only printed.
            e.printStackTrace()
        }
    }

    override val viewUUID: Int
        get() = uuid

    /**
     * Lazily fetched once, so viewUUID stays the same for this instance and keys its RxBus
     * tracking entry.
     */
    private val uuid by lazy {
        RxBus.getNewUUID()

    }

}
