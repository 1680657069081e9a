package unnamed

/** Bus message: open the full list of the hosted groups, or of those shared with this device. */
class ShowAllGroupsEvent(val isShowHostGroup: Boolean)
