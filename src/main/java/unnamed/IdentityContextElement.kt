package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Context element that serves as its own key.
 */
public object IdentityContextElement : CoroutineContext.Element, CoroutineContext.Key<IdentityContextElement> {
    /**
     * Being its own key, a context lookup with this object returns the object itself.
     */
    override val key: CoroutineContext.Key<*> get() = this
}
