/*
 * Constructs a new PhotoShowFragment on each invocation, giving callers a no-argument factory for
 * that screen.
 */
package co.solvaza.printer.features.main

import co.solvaza.printer.features.camscan.photoshow.PhotoShowFragment

internal object MainActivityPhotoShowFragment : Function0<PhotoShowFragment> {
    override fun invoke(): PhotoShowFragment {
        return PhotoShowFragment()
    }
}
