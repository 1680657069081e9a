package unnamed

/** A click handler that receives the clicked item (a binding variable of the print-share layouts). */
typealias ButtonClickAction<T> = (T) -> Unit
