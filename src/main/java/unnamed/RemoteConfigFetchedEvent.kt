package unnamed

/** In-app bus message: a remote config fetch has ended, with or without success. */
class RemoteConfigFetchedEvent(val loadFromPreviousVersion: Boolean, val fetchSuccess: Boolean)

typealias RemoteConfigEvent = RemoteConfigFetchedEvent
