package unnamed

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

/**
 * Builds an [Iterator] whose values are yielded lazily by [block].
 */
fun <T> iterator(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> {
    val iterator = SequenceBuilderIterator<T>()
    // The iterator is both receiver and completion, so it sees every yield and the end of block.
    // Nothing runs until the first call on it.
    iterator.nextStep = block.createCoroutineUnintercepted(receiver = iterator, completion = iterator)
    return iterator
}

/**
 * Builds a [Sequence] that runs [block] anew for each iteration.
 */
fun <T> sequence(block: suspend SequenceScope<T>.() -> Unit): Sequence<T> = Sequence { iterator(block) }
