// Stand-in for Firebase Cloud Firestore (com.google.firebase:firebase-firestore, not served by the registry): a query on a collection of
// the local documents (FirestoreData): array-contains filters, then the order of a field (documents without it are left out, as in Firestore).
package com.google.firebase.firestore

open class Query internal constructor(
    val path: String,
    private val filters: List<Pair<String, Any>> = emptyList(),
    private val orderField: String? = null,
) {
    fun whereArrayContains(field: String, value: Any): Query = Query(path, filters + (field to value), orderField)

    fun orderBy(field: String): Query = Query(path, filters, field)

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration {
        FirestoreData.deliver(listener, snapshot())
        return ListenerRegistration {}
    }

    private fun snapshot(): QuerySnapshot {
        var documents = FirestoreData.collection(path).entries
            .filter { (_, data) -> filters.all { (field, value) -> (data[field] as? List<*>)?.contains(value) == true } }
        orderField?.let { field ->
            documents = documents.filter { it.value[field] != null }
                .sortedWith { a, b -> compareValues(a.value[field] as? Comparable<Any>, b.value[field] as? Comparable<Any>) }
        }
        return QuerySnapshot(documents.map { QueryDocumentSnapshot(it.key, it.value) })
    }
}
