/*
 * Builds reflection callables from declaration descriptors as a visitor, binding each to the given
 * container. Functions always become KFunctionImpl, while properties pick one of six
 * implementations by whether they are var or val and by how many receivers they take.
 */
package unnamed

import kotlin.reflect.jvm.internal.KCallableImpl
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.KMutableProperty0Impl
import kotlin.reflect.jvm.internal.KMutableProperty1Impl
import kotlin.reflect.jvm.internal.KMutableProperty2Impl
import kotlin.reflect.jvm.internal.KProperty0Impl
import kotlin.reflect.jvm.internal.KProperty1Impl
import kotlin.reflect.jvm.internal.KProperty2Impl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError

internal open class CallableCreator(val container: KDeclarationContainerImpl) : DeclarationVisitor<KCallableImpl<*>, Unit>() {
    override fun visitFunction(descriptor: FunctionDescriptor, data: Unit): KCallableImpl<*> {
        // Functions are not split by receiver count; one implementation covers them all.
        return KFunctionImpl(container, descriptor)
    }

    override fun visitProperty(descriptor: PropertyDescriptor, data: Unit): KCallableImpl<*> {
        val dispatchReceiverParameter = descriptor.dispatchReceiverParameter
        val extensionReceiverParameter = descriptor.extensionReceiverParameter
        // Counts receivers: a top-level val gives 0, a class member gives 1, and an extension
        // declared inside a class gives 2.
        val arity =
            (if (dispatchReceiverParameter != null) 1 else 0) + (if (extensionReceiverParameter != null) 1 else 0)
        val isVar = descriptor.isVar
        // A var gets a mutable variant, e.g. a class member var with no extension receiver becomes
        // KMutableProperty1Impl.
        if (isVar) {
            if (arity == 0) {
                return KMutableProperty0Impl(container, descriptor)
            } else if (arity == 1) {
                return KMutableProperty1Impl(container, descriptor)
            } else if (arity == 2) {
                return KMutableProperty2Impl(container, descriptor)
            }
        } else {
            if (arity == 0) {
                return KProperty0Impl(container, descriptor)
            } else if (arity == 1) {
                return KProperty1Impl(container, descriptor)
            } else if (arity == 2) {
                return KProperty2Impl(container, descriptor)
            }
        }
        throw KotlinReflectionInternalError("Unsupported property: $descriptor")
    }
}
