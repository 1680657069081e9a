/*
 * Base fragment that inflates its view from a layout resource or a ViewBinding class, and manages
 * named child fragments through holders pairing the current instance with a factory. onViewCreated
 * registers the loading-view holder, calls initMaintainFragment, refills every holder from saved
 * state, then runs setupView and onFinishLoading. onSaveInstanceState saves only added instances
 * under their keys. showLoading and hideLoading reach the loading view through
 * getMaintainFragment.
 */
package co.solvaza.library.views.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import co.solvaza.library.R
import co.solvaza.library.managers.RxBus
import co.solvaza.library.views.customs.LoadingView
import unnamed.CountProvider
import unnamed.FragmentHolder
import unnamed.ViewIdentifiable
import unnamed.inflateBinding
import unnamed.logError

abstract class CommonBaseFragment<T : ViewBinding>(val clazz: Class<T>) : Fragment(), CountProvider, ViewIdentifiable {

    abstract fun setupView(savedInstanceState: Bundle?)

    var onFinishLoading: (() -> Unit)? = null

    override fun getLayoutResourceId(): Int {
        return super.getLayoutResourceId()
    }

    private val uuid: Int by lazy {
        RxBus.getNewUUID()
    }

    override val viewUUID get() = uuid


    var viewbinding: T? = null

    var maintainFragmentList: HashMap<String, FragmentHolder> = hashMapOf()

    val isTablet: Boolean
        get() {
            // Read from a boolean resource, so the value follows the resource qualifiers of the
            // current configuration.
            return this.resources.getBoolean(R.bool.is_tablet)
        }

    fun addMaintainFragment(
        key: String,
        fragment: Fragment?,
        creator: () -> Fragment
    ) {
        this.maintainFragmentList[key] = FragmentHolder(fragment, creator)
    }

    /**
     * Only empties the holder and does not dismiss or remove the fragment. A later
     * getMaintainFragment call with default flags then builds a fresh instance.
     */
    fun removeFragment(key: String) {
        maintainFragmentList[key]?.setValue(null)
    }

    /**
     * The key defaults to T's simple class name, and an unregistered key gives null.
     * forceCreateNew always rebuilds. An empty holder is filled only when createNewIfNotFound is
     * true, and a held fragment that isRemoving is replaced. A type mismatch becomes null through
     * as?.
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
     * Dismissing an added loading view first lets the same instance be shown again with the new
     * text and dismiss callback.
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

    open fun hideLoading() {
        getMaintainFragment<LoadingView>(
            LoadingView::class.java.simpleName,
            createNewIfNotFound = false
        )?.run { if (fragmentManager != null) dismiss() } // set by show() at once, before the add runs
    }

    open fun onBackPress(): Boolean {
        return false
    }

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
            inflateBinding(inflater, clazz).run {
                viewbinding = this
                root
            }
        }
    }

    /**
     * Unregisters from RxBus only when the fragment itself is destroyed, not when just its view
     * is.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxBus.unRegister(this)
    }

    override fun onDestroyView() {
        // Cleared before super.onDestroyView so the binding's views are not held past the view's
        // lifetime.
        viewbinding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Filtering on isAdded keeps putFragment from getting a fragment this manager does not
        // hold. The keys are copied to a list before iterating.
        this.maintainFragmentList.keys.toList().filter {
            this.maintainFragmentList[it]?.getValue()?.isAdded == true
        }.forEach {
            val fragment = this.maintainFragmentList[it]?.getValue()
            this.childFragmentManager.putFragment(outState, it, fragment!!)
        }
    }

    open fun setOnFinishLoadingListener(listener: () -> Unit) {
        this.onFinishLoading = listener
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so the loading-view holder is replaced each time by a new,
        // empty one.
        addMaintainFragment(LoadingView::class.java.simpleName, null) {
            LoadingView()
        }

        initMaintainFragment()

        // Without saved state the empty Bundle makes getFragment return null, so each holder
        // starts empty. Otherwise it gets the child fragment restored under its key.
        maintainFragmentList.keys.toList().forEach {
            val fragment = maintainFragmentList[it]
            val value = childFragmentManager.getFragment(savedInstanceState ?: Bundle(), it)
            fragment?.setValue(value)
        }

        // A failing setupView is logged, not rethrown, and onFinishLoading is then skipped.
        try {
            setupView(savedInstanceState)
            onFinishLoading?.invoke()
        } catch (exception: Exception) {
            logError(exception)
        }
    }
}
