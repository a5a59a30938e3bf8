// Stand-in for Firebase Cloud Firestore (com.google.firebase:firebase-firestore, not served by the registry): the database entry point, on the local documents of FirestoreData.
package com.google.firebase.firestore

class FirebaseFirestore private constructor() {
    fun collection(collectionPath: String): CollectionReference = CollectionReference(collectionPath)

    companion object {
        private val defaultInstance by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = defaultInstance
    }
}
