/*
 * Wraps a Java class; equality and hashing use only that class, so the module name never affects
 * comparisons.
 */
package unnamed

internal class ClassReferenceImpl(
    override val jClass: Class<*>,
    private val moduleName: String
) : ClassContainer {
    override fun equals(other: Any?): Boolean = other is ClassReferenceImpl && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
