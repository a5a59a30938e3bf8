// Stand-in for Firebase Cloud Storage (com.google.firebase:firebase-storage, not served by the registry): a failed storage operation.
package com.google.firebase.storage

class StorageException(message: String, cause: Throwable? = null) : Exception(message, cause)
