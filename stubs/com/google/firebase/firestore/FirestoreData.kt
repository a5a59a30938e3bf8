// Stand-in for Firebase Cloud Firestore (com.google.firebase:firebase-firestore, not served by the registry): the documents, read from a
// local JSON file named by the system property `firestore.data` ({"collection": {"document id": {fields}}}), anew at every read; with no
// file there are no documents. Snapshots reach their listeners on the main thread, as Firestore delivers them.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

internal object FirestoreData {
    const val FILE_PROPERTY = "firestore.data"

    /** The documents of [collectionPath], by id, in the file's order. */
    fun collection(collectionPath: String): Map<String, Map<String, Any?>> {
        val file = System.getProperty(FILE_PROPERTY)?.let(::File)?.takeIf { it.isFile } ?: return emptyMap()
        val collection = JSONObject(file.readText()).optJSONObject(collectionPath) ?: return emptyMap()
        return collection.keys().asSequence().associateWith { id -> plain(collection.getJSONObject(id)) as Map<String, Any?> }
    }

    fun <T> deliver(listener: EventListener<T>, value: T) {
        Handler(Looper.getMainLooper()).post { listener.onEvent(value, null) }
    }

    private fun plain(value: Any?): Any? = when (value) {
        JSONObject.NULL, null -> null
        is JSONObject -> value.keys().asSequence().associateWith { plain(value.get(it)) }
        is JSONArray -> (0 until value.length()).map { plain(value.get(it)) }
        else -> value
    }
}
