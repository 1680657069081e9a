/*
 * Checks the bus's per-screen lifecycle. Subscriptions grouped under a screen's UUID receive only
 * their event type, and unregistering disposes the group and drops the UUID.
 */
package co.solvaza.library.managers

import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.ViewIdentifiable

class RxBusTest {

    @Test
    fun aScreenReceivesItsEventTypeUntilItUnregisters() {
        val screen = object : ViewIdentifiable {
            override val viewUUID = RxBus.getNewUUID()
        }
        val received = mutableListOf<String>()
        val group = CompositeDisposable()
        // Registered by hand in the tracking map, which unRegister looks up by viewUUID.
        RxBus.tracking[screen.viewUUID] = group
        group.add(RxBus.publisher.ofType(String::class.java).subscribe { received.add(it) })

        RxBus.post("opened")
        // An Int post is filtered out by ofType(String), so it never reaches received.
        RxBus.post(42)
        RxBus.unRegister(screen)
        RxBus.post("after")

        assertEquals(listOf("opened"), received)
        assertTrue(group.isDisposed)
        assertTrue(screen.viewUUID !in RxBus.tracking)
    }
}
