// Part of the Cloud Firestore stand-in (see FirebaseFirestore.kt): the annotation that keeps a
// property out of a document, and the mapping between objects and document data, by bean getters
// and setters as Firestore does ("isRemove" is the field "remove"), numbers stored as Long/Double.
package com.google.firebase.firestore

import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.Date

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Exclude

internal object DocumentMapper {
    /**
     * Only getters are read when an object is written; Firestore's mapper also writes public
     * fields.
     */
    fun toValue(value: Any?): Any? = when (value) {
        null, is String, is Boolean, is Date, is FieldValue -> value
        is Double, is Float -> (value as Number).toDouble()
        is Number -> value.toLong()
        is Enum<*> -> value.name
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap()) { (k, v) -> k.toString() to toValue(v) }
        is Collection<*> -> value.map(::toValue)
        else -> value.javaClass.methods.filter { it.parameterCount == 0 && isProperty(it) }
            .associateTo(LinkedHashMap()) { propertyName(it.name)!! to toValue(it.invoke(value)) }
    }

    fun <T> toObject(data: Map<String, Any?>, valueType: Class<T>): T = valueType.cast(convert(data, valueType))

    /**
     * Keys with no matching setter are skipped without a word here; Firestore's mapper logs a
     * warning for each, and it also fills public fields.
     */
    private fun convert(value: Any?, type: Type): Any? {
        val raw = rawClass(type)
        return when {
            value == null -> null
            // A Long beyond the Int range wraps here, where Firestore's mapper throws.
            raw == Int::class.javaPrimitiveType || raw == Int::class.javaObjectType -> (value as Number).toInt()
            raw == Long::class.javaPrimitiveType || raw == Long::class.javaObjectType -> (value as Number).toLong()
            raw == Double::class.javaPrimitiveType || raw == Double::class.javaObjectType -> (value as Number).toDouble()
            raw == Float::class.javaPrimitiveType || raw == Float::class.javaObjectType -> (value as Number).toFloat()
            raw == Any::class.java || raw == Boolean::class.javaPrimitiveType ||
                raw.isInstance(value) && value !is Map<*, *> && value !is Collection<*> -> value
            raw.isEnum -> raw.enumConstants.first { (it as Enum<*>).name == value }
            Map::class.java.isAssignableFrom(raw) -> {
                @Suppress("UNCHECKED_CAST")
                val map = (if (raw.isInterface) LinkedHashMap<String, Any?>() else raw.getDeclaredConstructor().newInstance()) as MutableMap<String, Any?>
                (value as Map<*, *>).forEach { (k, v) -> map[k.toString()] = convert(v, typeArgument(type, 1)) }
                map
            }
            Collection::class.java.isAssignableFrom(raw) -> (value as Collection<*>).mapTo(ArrayList()) { convert(it, typeArgument(type, 0)) }
            else -> raw.getDeclaredConstructor().newInstance().also { obj ->
                (value as Map<*, *>).forEach { (key, v) ->
                    raw.methods.firstOrNull { isSetter(it) && propertyName(it.name) == key }
                        ?.let { it.invoke(obj, convert(v, it.genericParameterTypes[0])) }
                }
            }
        }
    }

    private fun rawClass(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        is WildcardType -> rawClass(type.upperBounds[0])
        else -> Any::class.java
    }

    private fun typeArgument(type: Type, index: Int): Type =
        (type as? ParameterizedType)?.actualTypeArguments?.getOrNull(index) ?: Any::class.java

    private fun isProperty(method: Method) = propertyName(method.name) != null && method.declaringClass != Any::class.java &&
        !Modifier.isStatic(method.modifiers) && !method.isAnnotationPresent(Exclude::class.java)

    private fun isSetter(method: Method) = method.name.startsWith("set") && method.parameterCount == 1 &&
        !Modifier.isStatic(method.modifiers) && !method.isAnnotationPresent(Exclude::class.java)

    private fun propertyName(methodName: String) =
        listOf("get", "set", "is").firstOrNull { methodName.length > it.length && methodName.startsWith(it) }
            ?.let { methodName.substring(it.length).replaceFirstChar(Char::lowercaseChar) }
}
