/*
 * java.util.logging handler that forwards each record's logger name, converted level, message and
 * exception to LogDispatcher.
 */
package unnamed

import java.util.logging.Handler
import java.util.logging.LogRecord

object LoggerHandler: Handler() {
    override fun publish(record: LogRecord) {
        val logName = record.loggerName
        val type = record.toLevel()
        // This is the raw message, so any record parameters are not substituted in.
        val message = record.message
        LogDispatcher.log(
            name = logName,
            level = type,
            message = message,
            throwable = record.thrown
        )
    }

    override fun flush() {}

    override fun close() {}
}
