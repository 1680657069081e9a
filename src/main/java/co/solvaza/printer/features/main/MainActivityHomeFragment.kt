/*
 * Creates a new HomeFragment every time it is invoked, as a factory function.
 */
package co.solvaza.printer.features.main

import co.solvaza.printer.features.home.HomeFragment

internal object MainActivityHomeFragment : Function0<HomeFragment> {
    override fun invoke(): HomeFragment {
        return HomeFragment()
    }
}
