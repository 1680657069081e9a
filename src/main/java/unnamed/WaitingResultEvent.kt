package unnamed

/** How long the splash screen waited for the remote config, and whether it arrived in time. */
class WaitingResultEvent(waitingTime: String, isSuccessful: Boolean) : AnalyticsEvent(
    "splash_waiting_result",
    mapOf("waiting_time" to waitingTime, "is_successful" to isSuccessful.toString())
)
