package unnamed

import androidx.fragment.app.Fragment

/**
 * A screen's kept child fragment under its key: the current instance, if any, and how to make a
 * new one. The screens reach the maker as creator, factory or factoryMethod().
 */
class FragmentHolder(var fragment: Fragment?, val creator: () -> Fragment) {
    val factory: () -> Fragment get() = creator

    fun factoryMethod(): Fragment = creator()

    fun getValue(): Fragment? = fragment

    fun setValue(value: Fragment?) {
        fragment = value
    }
}
