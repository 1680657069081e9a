package unnamed

/** The analytics event base class, under the name the events of this package use. */
typealias AnalyticsEvent = co.solvaza.library.managers.EventInfo
