// Stand-in for Firebase Cloud Firestore (com.google.firebase:firebase-firestore, not served by the registry): a collection, by its path.
package com.google.firebase.firestore

class CollectionReference internal constructor(path: String) : Query(path) {
    fun document(documentPath: String): DocumentReference = DocumentReference("$path/$documentPath")
}
