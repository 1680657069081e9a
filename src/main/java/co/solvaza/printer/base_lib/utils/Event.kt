package co.solvaza.printer.base_lib.utils

/**
 * A value posted through LiveData that is to be handled once: getContentIfNotHandled gives it to
 * the first reader only, while content and peekContent read it without handling it.
 */
open class Event<out T>(val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    fun peekContent(): T = content
}
