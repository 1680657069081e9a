package unnamed

/** The Drive screen is to sign in, or to ask for the Drive scope of the signed-in account. */
object RequestSignInEvent
