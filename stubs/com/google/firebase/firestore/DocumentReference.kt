// Stand-in for Firebase Cloud Firestore (com.google.firebase:firebase-firestore, not served by the registry): a document, by its path; its listener is registered but no snapshot ever arrives.
package com.google.firebase.firestore

class DocumentReference internal constructor(val path: String) {
    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        ListenerRegistration {}
}
