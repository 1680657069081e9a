package co.solvaza.printer.utils

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Tells the callback whether the soft keyboard is shown, at first and then each time that changes,
 * while the fragment's view is resumed. Made in onViewCreated; it follows the view's lifecycle.
 */
class KeyboardEventListener(
    private val fragment: Fragment,
    private val callback: (isOpen: Boolean) -> Unit,
) : DefaultLifecycleObserver {
    private var isOpen: Boolean? = null
    private var rootView: View? = null
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { dispatch() }

    init {
        fragment.viewLifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        rootView = fragment.view?.rootView?.also { it.viewTreeObserver.addOnGlobalLayoutListener(layoutListener) }
        dispatch()
    }

    override fun onPause(owner: LifecycleOwner) {
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        rootView = null
    }

    private fun dispatch() {
        val view = rootView ?: return
        val open = ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
        if (open == isOpen) return
        isOpen = open
        callback(open)
    }
}
