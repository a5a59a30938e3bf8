// Stand-in for Firebase Cloud Firestore (com.google.firebase:firebase-firestore, not served by the registry): a document of a query result (always exists).
package com.google.firebase.firestore

class QueryDocumentSnapshot internal constructor(id: String, data: Map<String, Any?>) : DocumentSnapshot(id, data)
