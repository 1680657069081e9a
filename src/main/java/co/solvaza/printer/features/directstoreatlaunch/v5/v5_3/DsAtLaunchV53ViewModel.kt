/*
 * Holds a selected index that starts at 1 and the list of value animators in play. Callers can end
 * the animators or check whether any of them is still running.
 */
package co.solvaza.printer.features.directstoreatlaunch.v5.v5_3

import android.animation.ValueAnimator
import androidx.lifecycle.MutableLiveData
import co.solvaza.printer.base_lib.base.BaseViewModel

class DsAtLaunchV53ViewModel : BaseViewModel(){
    var selectedIndex = MutableLiveData(1)
    var listAnim: MutableList<ValueAnimator> = mutableListOf()

    private fun stopAnotherAnim() {
        listAnim.forEach {
            it.cancel()
        }
        listAnim.clear()
    }

    fun endAnim() {
        listAnim.forEach {
            // end() jumps each animator to its final value, unlike the cancel() in
            // stopAnotherAnim.
            it.end()
        }
        listAnim.clear()
    }

    fun isRunningAnim(): Boolean {
        listAnim.forEach {
            if (it.isRunning) {
                return true
            }
        }
        // When no animator is running, this check also cancels and forgets every animator.
        stopAnotherAnim()
        return false
    }
}
