// Stand-in for Firebase Cloud Storage (com.google.firebase:firebase-storage, not served by the registry): a reference to a stored object,
// by its path; the object is fetched from the backend stand-in (system property `backend.url`), at <backend.url>/storage/<bucket>/<path>.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.net.URL
import java.util.concurrent.Executors

open class StorageReference(val path: String) {
    val name: String get() = path.substringAfterLast('/')

    /** Where the object is downloaded from; fails when no backend is set. */
    val downloadUrl: Task<Uri>
        get() = TaskCompletionSource<Uri>().apply {
            val backend = System.getProperty(BACKEND_PROPERTY)
            if (backend == null) setException(StorageException("No storage server is set ($BACKEND_PROPERTY)"))
            else setResult(Uri.parse("${backend.trimEnd('/')}/storage/$path"))
        }.task

    /** The object's bytes, opened on a background thread. */
    val stream: Task<StreamDownloadTask.TaskSnapshot>
        get() {
            val source = TaskCompletionSource<StreamDownloadTask.TaskSnapshot>()
            downloadUrl.addOnCompleteListener(downloads) { url ->
                runCatching { URL(url.result.toString()).openStream() }
                    .onSuccess { source.setResult(StreamDownloadTask.TaskSnapshot(it)) }
                    .onFailure { source.setException(it as? Exception ?: StorageException(it.toString())) }
            }
            return source.task
        }

    override fun equals(other: Any?): Boolean = other is StorageReference && other.path == path

    override fun hashCode(): Int = path.hashCode()

    override fun toString(): String = "gs://$path"

    private companion object {
        const val BACKEND_PROPERTY = "backend.url"
        val downloads = Executors.newCachedThreadPool()
    }
}
