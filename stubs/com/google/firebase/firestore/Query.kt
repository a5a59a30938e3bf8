// Stand-in for Firebase Cloud Firestore (com.google.firebase:firebase-firestore, not served by the registry): a query on a collection; its listener is registered but no snapshot ever arrives.
package com.google.firebase.firestore

open class Query internal constructor(val path: String) {
    fun whereArrayContains(field: String, value: Any): Query = this

    fun orderBy(field: String): Query = this

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        ListenerRegistration {}
}
