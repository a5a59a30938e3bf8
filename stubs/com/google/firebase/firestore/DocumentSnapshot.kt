// Stand-in for Firebase Cloud Firestore (com.google.firebase:firebase-firestore, not served by the registry): a document's id and fields;
// toObject maps the fields onto a class with a no-argument constructor (DocumentMapper).
package com.google.firebase.firestore

open class DocumentSnapshot internal constructor(val id: String, val data: Map<String, Any?>?) {
    fun exists(): Boolean = data != null

    fun <T> toObject(valueType: Class<T>): T? = data?.let { DocumentMapper.toObject(it, valueType) }
}
