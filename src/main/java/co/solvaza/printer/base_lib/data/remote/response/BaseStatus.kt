package co.solvaza.printer.base_lib.data.remote.response

/**
 * SUCCESS: Success Response with data is ready to use
 * ERROR: Error response, data maybe null, exception is set
 * IDLE: No request
 * LOADING: Request is being processed
 */
enum class BaseStatus {
    SUCCESS,
    ERROR,
    /**
     * Always the first state emitted by createBaseResponse and fromLiveData.
     */
    LOADING,
    IDLE
}
