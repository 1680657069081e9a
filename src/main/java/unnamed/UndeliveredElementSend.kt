package unnamed

import kotlinx.coroutines.internal.callUndeliveredElement

internal class UndeliveredElementSend<E> (
    element: E,
    cont: CancellableContinuation<Unit>,
    private val onUndeliveredElement: (E) -> Unit
) : SendElement<E>(element, cont) {
    override fun remove(): Boolean {
        // The undelivered-element callback runs only when this call actually removed the node.
        if (!super.remove()) return false
        undeliveredElement()
        return true
    }

    /**
     * The element goes to onUndeliveredElement with the sender's context. Resuming the sender
     * stays SendElement's completeResumeSend.
     */
    override fun undeliveredElement() {
        onUndeliveredElement.callUndeliveredElement(element, cont.context)
    }
}
