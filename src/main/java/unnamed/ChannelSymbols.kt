/*
 * Holds one shared marker object for each channel operation outcome, so callers can compare a
 * result against these instances.
 */
package unnamed

object ChannelSymbols {
    @JvmField val EMPTY = ChannelSymbol("EMPTY")
    @JvmField val OFFER_SUCCESS = ChannelSymbol("OFFER_SUCCESS")
    @JvmField val OFFER_FAILED = ChannelSymbol("OFFER_FAILED")
    @JvmField val POLL_FAILED = ChannelSymbol("POLL_FAILED")
    @JvmField val ENQUEUE_FAILED = ChannelSymbol("ENQUEUE_FAILED")
    @JvmField val ON_CLOSE_HANDLER_INVOKED = ChannelSymbol("ON_CLOSE_HANDLER_INVOKED")
}
