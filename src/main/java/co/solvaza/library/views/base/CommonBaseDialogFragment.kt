/*
 * Base dialog fragment that builds its content from a layout resource or a ViewBinding class, and
 * keeps named child fragments in holders that pair the current instance with a factory. onCreate
 * sets the style, registers holders (loading view first, then subclass ones via
 * initMaintainFragment) and refills them from saved state. onSaveInstanceState writes back only
 * added instances. onViewCreated runs setupView and then onFinishLoading.
 */
package co.solvaza.library.views.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import co.solvaza.library.managers.RxBus
import co.solvaza.library.views.customs.LoadingView
import unnamed.CountProvider
import unnamed.FragmentHolder
import unnamed.ViewIdentifiable
import unnamed.cast
import unnamed.inflateBinding
import unnamed.logError

abstract class CommonBaseDialogFragment<T : ViewBinding>(val viewBindingClass: Class<T>) : DialogFragment(), CountProvider, ViewIdentifiable {

    /**
     * When true, onCreate applies a translucent, title-less theme. Subclasses override it with
     * false to keep the default dialog style. It is read only in onCreate.
     */
    open val isFullScreen: Boolean = true

    private val uuid: Int by lazy {
        RxBus.getNewUUID()
    }

    /**
     * Set only when onCreateView inflates through viewBindingClass. It stays null when a nonzero
     * layout id is used, and onDestroyView clears it.
     */
    var viewbinding: T? = null

    var onFinishLoading: (() -> Unit)? = null

    var maintainFragmentList: HashMap<String, FragmentHolder> = hashMapOf()

    override val viewUUID get() = uuid


    override fun getLayoutResourceId(): Int {
        return super.getLayoutResourceId()
    }

    val isTablet: Boolean
        get() {
            return this.requireActivity().cast<CommonBaseActivity<*>>().isTablet
        }

    fun addMaintainFragment(
        key: String,
        fragment: Fragment?,
        creator: () -> Fragment
    ) {
        this.maintainFragmentList[key] = FragmentHolder(fragment, creator)
    }

    /**
     * The key defaults to T's simple class name, and with no registered holder the result is null
     * whatever the flags. The factory runs when forceCreateNew is set, when the holder is empty
     * and createNewIfNotFound is true, or when the held fragment isRemoving. The as? cast turns a
     * type mismatch into null.
     */
    inline fun <reified T : Fragment> getMaintainFragment(
        key: String? = null,
        createNewIfNotFound: Boolean = true,
        forceCreateNew: Boolean = false,
    ): T? {
        val realKey: String = key ?: T::class.java.simpleName
        return this.maintainFragmentList[realKey]?.run holder@{
            if (forceCreateNew || (this.getValue() == null && createNewIfNotFound)) {
                this.setValue(this.factoryMethod())
            } else {
                this.getValue()?.run {
                    if (this.isRemoving) {
                        this@holder.setValue(this@holder.factoryMethod())
                    }
                }
            }

            this.getValue()
        } as? T
    }

    @CallSuper
    open fun initMaintainFragment() {

    }

    /**
     * An already added loading view is dismissed first, so show can add it again with the new text
     * and callback. It is shown in childFragmentManager, tagged with its class name.
     */
    open fun showLoading(
        info: String?,
        onDismissPressed: (() -> Unit)?
    ) {
        val loadingDialog: LoadingView? =
            getMaintainFragment(
                LoadingView::class.java.simpleName
            )
        if (loadingDialog != null) {
            if (loadingDialog.isAdded) {
                loadingDialog.dismiss()
            }
            loadingDialog.setLoadingInfo(info)
            loadingDialog.setOnDismissPressed(onDismissPressed)
            loadingDialog.show(
                childFragmentManager,
                LoadingView::class.java.simpleName
            )
        }
    }

    /**
     * createNewIfNotFound is false so hiding never builds a loading view that was not there.
     */
    open fun hideLoading() {
        getMaintainFragment<LoadingView>(
            LoadingView::class.java.simpleName,
            createNewIfNotFound = false
        )?.run { if (fragmentManager != null) dismiss() } // set by show() at once, before the add runs
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFullScreen)
            setStyle(
                STYLE_NORMAL,
                android.R.style.Theme_Translucent_NoTitleBar
            )

        // Registered before initMaintainFragment so subclasses can look up or replace this holder
        // there.
        addMaintainFragment(LoadingView::class.java.simpleName, null) {
            LoadingView()
        }

        initMaintainFragment()

        // Without saved state the empty Bundle has no keys, so getFragment returns null and every
        // holder starts empty. After recreation each holder gets the child fragment saved under
        // its key.
        this.maintainFragmentList.keys.toList().forEach {
            val fragment = this.maintainFragmentList[it]
            val value = childFragmentManager.getFragment(savedInstanceState ?: Bundle(), it)
            fragment?.setValue(value)
        }
    }

    abstract fun setupView(savedInstanceState: Bundle?)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return if (this.getLayoutResourceId() != 0) {
            View.inflate(
                this.context,
                this.getLayoutResourceId(),
                null
            )
        } else {
            (inflateBinding(inflater, viewBindingClass)).run {
                viewbinding = this
                root
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewbinding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only added fragments reach putFragment, which rejects fragments this manager does not
        // hold.
        this.maintainFragmentList.keys.toList().filter {
            this.maintainFragmentList[it]?.getValue()?.isAdded == true
        }.forEach {
            val fragment = this.maintainFragmentList[it]?.getValue()
            this.childFragmentManager.putFragment(outState, it, fragment!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An exception from setupView is logged, not rethrown, and onFinishLoading is then
        // skipped.
        try {
            setupView(savedInstanceState)
            onFinishLoading?.invoke()
        } catch (exception: Exception) {
            logError(exception)
        }
    }
}
