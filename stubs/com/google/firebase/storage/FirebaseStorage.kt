// Stand-in for Firebase Cloud Storage (com.google.firebase:firebase-storage, not served by the registry): the storage entry point; turns a gs:// URL into a reference.
package com.google.firebase.storage

class FirebaseStorage private constructor() {
    /**
     * Takes a gs://bucket/path URL and throws IllegalArgumentException on any other form.
     */
    fun getReferenceFromUrl(fullUrl: String): StorageReference {
        require(fullUrl.startsWith(GS_SCHEME) && fullUrl.length > GS_SCHEME.length) { "The storage Uri could not be parsed." }
        return StorageReference(fullUrl.removePrefix(GS_SCHEME).trimEnd('/'))
    }

    companion object {
        private const val GS_SCHEME = "gs://"
        private val defaultInstance by lazy { FirebaseStorage() }

        @JvmStatic
        fun getInstance(): FirebaseStorage = defaultInstance
    }
}
