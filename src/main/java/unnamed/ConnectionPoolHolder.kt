/*
 * Wraps a ConnectionPool; the no-argument constructor uses 5 idle connections kept alive for 5
 * minutes.
 */
package unnamed

import java.util.concurrent.TimeUnit

internal class ConnectionPoolHolder(val delegate: ConnectionPool) {
    constructor(maxIdleConnections: Int, keepAliveDuration: Long, timeUnit: TimeUnit) : this(
        ConnectionPool(TaskRunner.b, maxIdleConnections, keepAliveDuration, timeUnit)
    )

    constructor() : this(5, 5L, TimeUnit.MINUTES)
}
