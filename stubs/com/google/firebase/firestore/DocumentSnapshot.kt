// Stand-in for Firebase Cloud Firestore (com.google.firebase:firebase-firestore, not served by the registry): a document's id and fields; this stand-in has no object mapper, so toObject gives null.
package com.google.firebase.firestore

open class DocumentSnapshot internal constructor(val id: String, val data: Map<String, Any?>?) {
    fun <T> toObject(valueType: Class<T>): T? = null
}
