/*
 * Wraps a single-argument function as a LiveData Observer that passes each new value to that
 * function.
 */
package co.solvaza.printer.feature2.home

import androidx.lifecycle.Observer
import unnamed.FunctionAdapter
import unnamed.gq1
import unnamed.vq1

// Standalone Observer<Any?> implementation
class FunctionObserver(private val function: gq1) : Observer<Any?>,
    FunctionAdapter {
    override val functionDelegate: vq1<*>
        get() = function

    override fun equals(other: Any?): Boolean {
        // Two wrappers of the same function count as equal, and hashCode below uses the same
        // delegate, so equality and hashing stay consistent.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
