// Stand-in for Firebase Cloud Firestore (com.google.firebase:firebase-firestore, not served by the registry): the error a snapshot listener receives.
package com.google.firebase.firestore

class FirebaseFirestoreException(message: String, cause: Throwable? = null) : Exception(message, cause)
