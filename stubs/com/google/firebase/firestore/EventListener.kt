// Stand-in for Firebase Cloud Firestore (com.google.firebase:firebase-firestore, not served by the registry): the callback of a snapshot listener (a value or an error).
package com.google.firebase.firestore

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}
