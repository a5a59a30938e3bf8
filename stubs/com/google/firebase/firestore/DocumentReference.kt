// Stand-in for Firebase Cloud Firestore (com.google.firebase:firebase-firestore, not served by the registry): a document of the local
// documents (FirestoreData), by its path; a missing document gives a snapshot without data.
package com.google.firebase.firestore

class DocumentReference internal constructor(val path: String) {
    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        val id = path.substringAfterLast('/')
        FirestoreData.deliver(listener, DocumentSnapshot(id, FirestoreData.collection(path.substringBeforeLast('/'))[id]))
        return ListenerRegistration {}
    }
}
