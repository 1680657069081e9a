/*
 * Extensions on u13 that unwrap it with O0, then return T0 or U0 of a p13, or the a23 itself.
 */
package unnamed

/**
 * Throws ClassCastException when O0 is not a p13.
 */
fun u13.asFlexibleType(): p13 = O0() as p13

fun u13.isFlexible() = O0() is p13

fun u13.lowerIfFlexible(): a23 {
    val unwrappedType = O0()
    return when (unwrappedType) {
        is p13 -> unwrappedType.T0()
        is a23 -> unwrappedType
    }
}

fun u13.upperIfFlexible(): a23 {
    val unwrappedType = O0()

    return when (unwrappedType) {
        is p13 -> unwrappedType.U0()
        is a23 -> unwrappedType
    }
}
