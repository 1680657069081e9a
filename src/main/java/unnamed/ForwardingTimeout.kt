/*
 * Timeout that passes every call straight through to a replaceable delegate Timeout and returns
 * the delegate's results unchanged, so it adds no timing behaviour of its own.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit

open class ForwardingTimeout(private var delegate: Timeout) : Timeout() {
    public fun getDelegate(): Timeout = this.delegate

    /**
     * Returns this so the swap can be chained; every later call reaches the new delegate.
     */
    public fun setDelegate(delegate: Timeout): ForwardingTimeout {
        this.delegate = delegate
        return this
    }

    public override fun a(): Timeout {
        return this.delegate.a()
    }

    public override fun b(): Timeout {
        return this.delegate.b()
    }

    public override fun c(): Long {
        return this.delegate.c()
    }

    public override fun d(duration: Long): Timeout {
        return this.delegate.d(duration)
    }

    public override fun e(): Boolean {
        return this.delegate.e()
    }

    @Throws(IOException::class)
    public override fun f() {
        this.delegate.f()
    }

    public override fun g(duration: Long, unit: TimeUnit): Timeout {
        return this.delegate.g(duration, unit)
    }
}
