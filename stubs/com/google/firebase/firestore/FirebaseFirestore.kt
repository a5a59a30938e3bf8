// Stand-in for Firebase Cloud Firestore (com.google.firebase:firebase-firestore, not served by the registry): the database entry point; with no server, queries and documents never deliver a snapshot.
package com.google.firebase.firestore

class FirebaseFirestore private constructor() {
    fun collection(collectionPath: String): CollectionReference = CollectionReference(collectionPath)

    companion object {
        private val defaultInstance by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = defaultInstance
    }
}
