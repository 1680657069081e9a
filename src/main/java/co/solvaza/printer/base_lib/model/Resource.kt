package co.solvaza.printer.base_lib.model

/** The outcome of a repository call: its data, or an error message, or still loading. */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error(val message: String?) : Resource<Nothing>()
    object Loading : Resource<Nothing>()
}
