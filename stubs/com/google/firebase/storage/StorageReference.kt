// Stand-in for Firebase Cloud Storage (com.google.firebase:firebase-storage, not served by the registry): a reference to a stored object, by its path.
package com.google.firebase.storage

open class StorageReference(val path: String) {
    val name: String get() = path.substringAfterLast('/')

    override fun equals(other: Any?): Boolean = other is StorageReference && other.path == path

    override fun hashCode(): Int = path.hashCode()

    override fun toString(): String = "gs://$path"
}
