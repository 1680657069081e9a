/*
 * Holds the selected index, which starts at 1, and a shared list of ValueAnimators. endAnim jumps
 * them to their end values, and isRunningAnim also clears them when none is running.
 */
package co.solvaza.printer.features.directstoreonboarding.v3

import android.animation.ValueAnimator
import androidx.lifecycle.MutableLiveData
import co.solvaza.printer.base_lib.base.BaseViewModel

class DSOnBoardingV3ViewModel : BaseViewModel() {
    var selectedIndex: MutableLiveData<Int> = MutableLiveData<Int>(1)


    var listAnim = mutableListOf<ValueAnimator>()

    private fun stopAnotherAnim() {
        listAnim.forEach { it.cancel() }
        listAnim.clear()
    }

    fun endAnim() {
        listAnim.forEach { it.end() }
        listAnim.clear()
    }

    /**
     * If no animator is running, all are cancelled and the list is cleared before returning false.
     */
    fun isRunningAnim(): Boolean {
        listAnim.forEach {
            if (it.isRunning) {
                return true
            }
        }
        stopAnotherAnim()
        return false
    }
}
