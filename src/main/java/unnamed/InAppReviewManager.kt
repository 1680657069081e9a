/*
 * Counts rating events by type and, when a type's counter reaches its threshold, asks Google
 * Play's in-app review API to show the review dialog and reports that trigger. The counters are
 * built once from the given list and keyed by type. recordRating drives the counters,
 * requestReview runs the asynchronous Play flow, and logRatingEvent posts a ReviewEvent to
 * EventBus. setRatingCount changes a threshold at runtime.
 */
package unnamed

import android.app.Activity
import android.content.Context
import co.solvaza.library.utils.NetworkUtil
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.Task

class InAppReviewManager(
    context: Context,
    list: List<RatingEventInfo>,
) {
    private val reviewManager: ReviewManager = ReviewManagerFactory.create(context)
    /**
     * If two entries share a type, toMap keeps only the last one.
     */
    private var ratingCounters: Map<String, RatingCounter> =
        list.map { it.type to RatingCounter(it) }.toMap()

    fun logRatingEvent(
        pageName: String,
        flow: String,
        networkType: String,
        extraInfo: Map<String, String>,
    ) {
        val event =
            ReviewEvent(
                pageName,
                flow,
                networkType,
                extraInfo,
            )
        logMessage(event.toString())
        EventBus.post(event)
    }

    fun recordRating(
        type: String,
        activity: Activity,
        pageName: String,
        flow: String,
        extraInfo: Map<String, String> = emptyMap(),
    ) {
        val ratingCounter = ratingCounters[type]
        // Unknown types are ignored, and a counter that has passed its threshold stops counting.
        if (ratingCounter == null || ratingCounter.count() > ratingCounter.info().threshold) return
        ratingCounter.setCount(ratingCounter.count() + 1)
        logMessage("Rating $type: ${ratingCounter.count()}/${ratingCounter.info().threshold}")
        // With threshold 3, the third call triggers the review. The fourth call raises the count
        // to 4 without triggering, and later calls return at the guard, so each counter fires once
        // unless its threshold changes.
        if (ratingCounter.count() == ratingCounter.info().threshold) {
            logMessage("Start rating: $type")
            requestReview(activity)
            logRatingEvent(
                pageName = pageName,
                flow = flow,
                networkType = NetworkUtil.describeNetwork(activity),
                extraInfo = extraInfo,
            )
        }
    }

    fun requestReview(activity: Activity) {
        val request: Task<ReviewInfo> = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { reviewInfo ->
            if (reviewInfo.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfoResult: ReviewInfo = reviewInfo.result
                // Launching needs the ReviewInfo from the successful request, so it runs inside
                // that task's completion listener.
                val flow: Task<Void> = reviewManager.launchReviewFlow(activity, reviewInfoResult)
                flow.addOnCompleteListener {
                    logMessage("Review done")
                    // The flow has finished.
                }
            } else {
                reviewInfo.exception?.let { logException(it) }
                logMessage("Initial request failed")
            }
        }
    }

    fun setRatingCount(
        type: String,
        minLaunchCount: Int,
    ) {
        // Unknown types do nothing, and a threshold set below the current count is never matched.
        ratingCounters[type]?.info()?.threshold = minLaunchCount
    }
}
