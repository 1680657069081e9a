/*
 * Wraps a SimpleType and forwards arguments, constructor, annotations, nullability and member
 * scope to it. Subclasses supply the delegate and a way to rebuild themselves around a new one.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

public abstract class AbstractSimpleType : SimpleType() {

    abstract val delegate: SimpleType

    abstract fun replaceDelegate(newDelegate: SimpleType): AbstractSimpleType

    override fun getArguments(): List<TypeProjection> = delegate.getArguments()

    override fun getConstructor(): TypeConstructor = delegate.getConstructor()

    override fun getAnnotations(): Annotations = delegate.getAnnotations()

    override fun isMarkedNullable(): Boolean = delegate.isMarkedNullable()

    override fun getMemberScope(): MemberScope = delegate.getMemberScope()

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): UnwrappedType = refineType(kotlinTypeRefiner)

    /**
     * Refines the delegate, then rewraps it. The cast throws ClassCastException if the refiner
     * returns something that is not a SimpleType.
     */
    override fun refineType(kotlinTypeRefiner: KotlinTypeRefiner): SimpleType = replaceDelegate(kotlinTypeRefiner.refineType(delegate) as SimpleType)
}
