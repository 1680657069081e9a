package unnamed

/** A click handler without arguments (a binding variable of the print-share layouts). */
typealias Callback0 = () -> Unit
