package unnamed

/** Bus message: print share starts or stops waiting for the group service. */
class LoadingStateEvent(val isLoading: Boolean)
