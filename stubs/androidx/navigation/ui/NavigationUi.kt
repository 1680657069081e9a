// Stand-in for Jetpack Navigation's UI helper (navigation-ui): a bottom bar whose items navigate to
// the destinations of the same ids and which checks the item of the current destination.
package androidx.navigation.ui

import androidx.navigation.NavController
import com.google.android.material.navigation.NavigationBarView

fun NavigationBarView.setupWithNavController(navController: NavController) {
    setOnItemSelectedListener { item -> runCatching { navController.navigate(item.itemId, null, null) }.isSuccess }
    navController.addOnDestinationChangedListener { _, destination, _ -> menu.findItem(destination.id)?.isChecked = true }
}
