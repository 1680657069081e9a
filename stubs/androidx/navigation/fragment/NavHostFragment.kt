// Stand-in for Jetpack Navigation's fragment host and its Kotlin extension (navigation-fragment):
// the host holds the NavController of the fragments inside it (see ../NavController.kt).
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination

open class NavHostFragment : Fragment() {
    val navController: NavController by lazy { NavController(requireContext()) }
}

class FragmentNavigator private constructor() {
    open class Destination(id: Int, val className: String) : NavDestination(id)
}

/** The NavController of the nearest NavHostFragment that holds this fragment. */
fun Fragment.findNavController(): NavController {
    var fragment: Fragment? = this
    while (fragment != null) {
        if (fragment is NavHostFragment) return fragment.navController
        fragment = fragment.parentFragment
    }
    throw IllegalStateException("Fragment $this does not have a NavController set")
}
