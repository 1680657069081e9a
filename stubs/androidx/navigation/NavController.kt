// Stand-in for Jetpack Navigation (androidx.navigation: common/runtime): the smallest controller the
// callers need, a back stack of destinations of a graph set by the host, with listeners and a
// saved-state handle per entry. It shows no fragments itself.
package androidx.navigation

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

open class NavDestination(val id: Int)

class NavGraph(val startDestinationId: Int, private val destinations: List<NavDestination>) : NavDestination(0) {
    /**
     * Only this graph's own list is searched here, unlike the library's NavGraph, whose findNode
     * also falls back to its parent graph.
     */
    fun findNode(id: Int) = destinations.firstOrNull { it.id == id }
}

class NavOptions private constructor()

class NavBackStackEntry internal constructor(val destination: NavDestination, val arguments: Bundle?) {
    val savedStateHandle = SavedStateHandle()
}

open class NavController(val context: Context) {
    fun interface OnDestinationChangedListener {
        fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?)
    }

    private val backStack = ArrayDeque<NavBackStackEntry>()
    private val listeners = mutableListOf<OnDestinationChangedListener>()

    private var navGraph: NavGraph? = null

    /** Setting the graph starts at its start destination. */
    var graph: NavGraph
        get() = navGraph ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")
        set(graph) {
            navGraph = graph
            backStack.clear()
            navigate(graph.startDestinationId, null, null)
        }

    val currentBackStackEntry get() = backStack.lastOrNull()
    val previousBackStackEntry get() = backStack.getOrNull(backStack.size - 2)
    val currentDestination get() = currentBackStackEntry?.destination

    /**
     * navOptions is ignored here, unlike Jetpack Navigation, which applies its pop-up-to,
     * single-top and animation settings; each call here just pushes a new entry.
     */
    fun navigate(resId: Int, args: Bundle?, navOptions: NavOptions?) {
        val destination = graph.findNode(resId)
            ?: throw IllegalArgumentException("Navigation destination $resId is unknown to this NavController")
        backStack.addLast(NavBackStackEntry(destination, args))
        changed()
    }

    fun popBackStack(): Boolean = backStack.isNotEmpty() && popTo(backStack.size - 1)

    fun popBackStack(destinationId: Int, inclusive: Boolean): Boolean {
        val index = backStack.indexOfLast { it.destination.id == destinationId }
        return index >= 0 && popTo(if (inclusive) index else index + 1)
    }

    fun navigateUp() = backStack.size > 1 && popBackStack()

    fun addOnDestinationChangedListener(listener: OnDestinationChangedListener) {
        listeners.add(listener)
        currentBackStackEntry?.let { listener.onDestinationChanged(this, it.destination, it.arguments) }
    }

    private fun popTo(size: Int): Boolean {
        if (size >= backStack.size) return false
        while (backStack.size > size) backStack.removeLast()
        changed()
        return true
    }

    private fun changed() {
        val entry = currentBackStackEntry ?: return
        listeners.toList().forEach { it.onDestinationChanged(this, entry.destination, entry.arguments) }
    }
}
