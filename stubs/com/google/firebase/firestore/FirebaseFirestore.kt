// Stand-in for Cloud Firestore: there is no server here. A small in-memory document store, one per
// process, with the calls the app makes: documents (get, set, update by field path, delete),
// collection queries (whereEqualTo, orderBy, get), batched deletes and updates and snapshot listeners, whose
// events are posted on the main looper as the library does.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.util.Date

class FirebaseFirestore private constructor() {
    private val documents = mutableMapOf<String, Map<String, Any?>>()
    private val listeners = mutableSetOf<() -> Unit>()

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    fun batch() = WriteBatch(this)

    internal fun read(path: String) = synchronized(this) { documents[path] }

    internal fun readCollection(collectionPath: String) = synchronized(this) {
        documents.filterKeys { it.substringBeforeLast('/') == collectionPath }.mapKeys { it.key.substringAfterLast('/') }
    }

    /** Applies the changes (path to new data, null deletes) and tells each listener. */
    internal fun write(changes: Map<String, Map<String, Any?>?>) {
        val toNotify = synchronized(this) {
            changes.forEach { (path, data) -> if (data == null) documents.remove(path) else documents[path] = data }
            listeners.toList()
        }
        toNotify.forEach { it() }
    }

    /** Calls [check] now and after each write, until the registration is removed. */
    internal fun listen(check: () -> Unit): ListenerRegistration {
        synchronized(this) { listeners.add(check) }
        check()
        return ListenerRegistration { synchronized(this) { listeners.remove(check) } }
    }

    companion object {
        private val shared by lazy { FirebaseFirestore() }
        private val main by lazy { Handler(Looper.getMainLooper()) }

        @JvmStatic
        fun getInstance() = shared

        internal fun post(block: () -> Unit) {
            main.post(block)
        }
    }
}

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val path: String,
    private val filters: List<(Map<String, Any?>) -> Boolean> = emptyList(),
    private val orderField: String? = null,
) {
    fun whereEqualTo(field: String, value: Any?): Query {
        val wanted = DocumentMapper.toValue(value)
        // Compares with equals, so a document lacking the field matches a null value and a Long 1
        // never matches a Double 1.0; Firestore skips documents without the field and treats those
        // numbers as equal.
        return Query(firestore, path, filters + { FieldPath.get(it, field) == wanted }, orderField)
    }

    /** Like Firestore, leaves out the documents that lack the field. */
    fun orderBy(field: String) = Query(firestore, path, filters + { FieldPath.has(it, field) }, field)

    fun get(): Task<QuerySnapshot> = Tasks.forResult(snapshot(emptyMap()).second)

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration {
        var last: Map<String, Map<String, Any?>>? = null
        lateinit var registration: ListenerRegistration
        registration = firestore.listen {
            val (current, snapshot) = snapshot(last ?: emptyMap())
            if (current != last) {
                last = current
                FirebaseFirestore.post { if (registration.isActive()) listener.onEvent(snapshot, null) }
            }
        }
        return registration
    }

    private fun snapshot(before: Map<String, Map<String, Any?>>): Pair<Map<String, Map<String, Any?>>, QuerySnapshot> {
        var docs = firestore.readCollection(path).filterValues { data -> filters.all { it(data) } }.toList()
        // Ties, and values of different types, keep the store's insertion order here; Firestore
        // breaks ties by document ID and sorts mixed types by a fixed order of types.
        orderField?.let { field -> docs = docs.sortedWith { a, b -> compare(FieldPath.get(a.second, field), FieldPath.get(b.second, field)) } }
        val current = docs.toMap(LinkedHashMap())
        fun doc(id: String, data: Map<String, Any?>) = QueryDocumentSnapshot(DocumentReference(firestore, "$path/$id"), data)
        val changes = current.mapNotNull { (id, data) ->
            when (before[id]) {
                null -> DocumentChange(DocumentChange.Type.ADDED, doc(id, data))
                data -> null
                else -> DocumentChange(DocumentChange.Type.MODIFIED, doc(id, data))
            }
        } + (before - current.keys).map { (id, data) -> DocumentChange(DocumentChange.Type.REMOVED, doc(id, data)) }
        return current to QuerySnapshot(current.map { (id, data) -> doc(id, data) }, changes)
    }

    @Suppress("UNCHECKED_CAST")
    private fun compare(a: Any?, b: Any?) =
        if (a is Comparable<*> && b != null && a.javaClass == b.javaClass) (a as Comparable<Any>).compareTo(b) else 0
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) : Query(firestore, path) {
    fun document(documentPath: String) = DocumentReference(firestore, "$path/$documentPath")
}

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(this, firestore.read(path)))

    fun set(data: Any): Task<Void> {
        @Suppress("UNCHECKED_CAST")
        val map = DocumentMapper.toValue(data) as Map<String, Any?>
        // A FieldValue.delete() inside the data is just dropped here, where Firestore rejects it
        // in a set without merge options.
        firestore.write(mapOf(path to FieldPath.resolve(map)))
        return Tasks.forResult(null)
    }

    /** Sets or, with FieldValue.delete(), removes the fields named by dotted paths; the document must exist. */
    fun update(data: Map<String, Any?>): Task<Void> {
        val document = firestore.read(path)
            ?: return Tasks.forException(FirebaseFirestoreException("No document to update: $path", FirebaseFirestoreException.Code.NOT_FOUND))
        var updated = document
        data.forEach { (field, value) -> updated = FieldPath.set(updated, field.split('.'), DocumentMapper.toValue(value)) }
        firestore.write(mapOf(path to updated))
        return Tasks.forResult(null)
    }

    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> =
        update(mapOf(field to value) + moreFieldsAndValues.toList().chunked(2).associate { (f, v) -> f as String to v })

    fun delete(): Task<Void> {
        firestore.write(mapOf(path to null))
        return Tasks.forResult(null)
    }

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        var first = true
        var last: Map<String, Any?>? = null
        lateinit var registration: ListenerRegistration
        registration = firestore.listen {
            val current = firestore.read(path)
            if (first || current != last) {
                first = false
                last = current
                FirebaseFirestore.post { if (registration.isActive()) listener.onEvent(DocumentSnapshot(this, current), null) }
            }
        }
        return registration
    }
}

open class DocumentSnapshot internal constructor(val reference: DocumentReference, private val data: Map<String, Any?>?) {
    val id: String get() = reference.id

    fun exists() = data != null

    open fun <T> toObject(valueType: Class<T>): T? = data?.let { DocumentMapper.toObject(it, valueType) }
}

/** A document of a query result, which always exists. */
class QueryDocumentSnapshot internal constructor(reference: DocumentReference, private val data: Map<String, Any?>) :
    DocumentSnapshot(reference, data) {
    override fun <T> toObject(valueType: Class<T>): T = DocumentMapper.toObject(data, valueType)
}

class QuerySnapshot internal constructor(
    val documents: List<QueryDocumentSnapshot>,
    val documentChanges: List<DocumentChange>,
) : Iterable<QueryDocumentSnapshot> {
    override fun iterator() = documents.iterator()
}

class DocumentChange internal constructor(val type: Type, val document: QueryDocumentSnapshot) {
    enum class Type { ADDED, MODIFIED, REMOVED }
}

class WriteBatch internal constructor(private val firestore: FirebaseFirestore) {
    private val changes = mutableMapOf<String, Map<String, Any?>?>()

    fun delete(documentRef: DocumentReference) = apply { changes[documentRef.path] = null }

    fun update(documentRef: DocumentReference, field: String, value: Any?) = apply {
        // A document that does not exist is started empty here; Firestore fails the whole commit
        // with NOT_FOUND when an updated document is missing.
        val document = changes[documentRef.path] ?: firestore.read(documentRef.path) ?: emptyMap()
        changes[documentRef.path] = FieldPath.set(document, field.split('.'), DocumentMapper.toValue(value))
    }

    /**
     * The batch can be committed again here, writing its changes once more; Firestore throws on
     * any use of a batch after commit.
     */
    fun commit(): Task<Void> {
        firestore.write(changes.toMap())
        return Tasks.forResult(null)
    }
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

class ListenerRegistration internal constructor(private val onRemove: () -> Boolean) {
    private var active = true

    internal fun isActive() = active

    fun remove() {
        active = false
        onRemove()
    }
}

class FirebaseFirestoreException(detailMessage: String, val code: Code) : FirebaseException(detailMessage) {
    enum class Code { NOT_FOUND }
}

/** Values that a write turns into something else: a deleted field, or the time of the write. */
class FieldValue private constructor() {
    companion object {
        internal val DELETE = FieldValue()
        internal val SERVER_TIMESTAMP = FieldValue()

        @JvmStatic
        fun delete() = DELETE

        @JvmStatic
        fun serverTimestamp() = SERVER_TIMESTAMP
    }
}

/** Fields of a document (nested maps) named by dotted paths such as "info.token". */
internal object FieldPath {
    fun get(data: Map<String, Any?>, path: String): Any? =
        path.split('.').fold(data as Any?) { node, key -> (node as? Map<*, *>)?.get(key) }

    fun has(data: Map<String, Any?>, path: String): Boolean {
        val keys = path.split('.')
        val parent = keys.dropLast(1).fold(data as Any?) { node, key -> (node as? Map<*, *>)?.get(key) }
        return parent is Map<*, *> && parent.containsKey(keys.last())
    }

    @Suppress("UNCHECKED_CAST")
    fun set(data: Map<String, Any?>, keys: List<String>, value: Any?): Map<String, Any?> {
        val result = LinkedHashMap(data)
        val key = keys.first()
        when {
            keys.size > 1 -> result[key] = set(data[key] as? Map<String, Any?> ?: emptyMap(), keys.drop(1), value)
            value === FieldValue.DELETE -> result.remove(key)
            else -> result[key] = resolve(value)
        }
        return result
    }

    /** Replaces server timestamps by the time now (a stored FieldValue.delete() just drops the field). */
    fun resolve(value: Any?): Any? = when (value) {
        // The device clock is stored at once; Firestore records the server's time, and a local
        // snapshot reads the pending field as null by default.
        FieldValue.SERVER_TIMESTAMP -> Date()
        is Map<*, *> -> value.filterValues { it !== FieldValue.DELETE }.mapValues { resolve(it.value) }
        is List<*> -> value.map(::resolve)
        else -> value
    }

    @Suppress("UNCHECKED_CAST")
    fun resolve(map: Map<String, Any?>) = resolve(map as Any?) as Map<String, Any?>
}
