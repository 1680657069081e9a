/*
 * Wraps the fragment's launchGooglePlay call as a no-argument function.
 */
package co.solvaza.printer.features.guidedetail

internal class GuideDetailPlayStoreAction(private val fragment: GuideDetailFragment): () -> Unit {
    override fun invoke() {
        fragment.launchGooglePlay()
    }
}
