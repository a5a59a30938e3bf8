/*
 * Wraps the Batch SDK for reading and writing data about the current user: the installation ID,
 * tag collections, the profile identifier, attributes and array-valued tags. Each write opens a
 * fresh profile editor, applies its changes and saves once. The suspending tag read goes through
 * awaitTagCollections, which hands the injected context and a listener to fetchTagCollections. It
 * then resumes with the fetched map or with an exception.
 */
package fr.galrotec.library.analytics

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.batch.android.Batch
import com.batch.android.BatchTagCollectionsFetchListener
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class BatchUserWrapper @Inject constructor(private val context: Context) {

    fun getUserInstallationId(): String? {
        return Batch.User.getInstallationID()
    }

    suspend fun getUserTags(key: String): Collection<String> {
        // A key missing from the fetched map gives an empty set, but a failed fetch is not turned
        // into an empty set: its exception reaches the caller.
        return awaitTagCollections()[key] ?: emptySet()
    }

    fun setUserIdentifier(identifier: String?) {
        Timber.d("[Batch] Set user identifier with `$identifier`")
        Batch.Profile.identify(identifier)
    }

    fun setUserAttribute(key: String, value: Boolean) {
        Timber.d("[Batch] Set user attribute `$key` = `$value`")
        val editor = Batch.Profile.editor()
        editor.setAttribute(key, value)
        editor.save()
    }

    fun setUserAttribute(key: String, value: String) {
        Timber.d("[Batch] Set user attribute `$key` = `$value`")
        val editor = Batch.Profile.editor()
        editor.setAttribute(key, value)
        editor.save()
    }

    /**
     * All pairs go into one editor and are applied by a single save, so they are written together;
     * with no arguments only an empty save runs.
     */
    fun setUserAttributes(vararg attributes: Pair<String, String>) {
        val editor = Batch.Profile.editor()
        attributes.forEach {
            Timber.d("[Batch] Set user attribute `${it.first}` = `${it.second}`")
            editor.setAttribute(it.first, it.second)
        }
        editor.save()
    }

    fun setUserTags(key: String, values: List<String>) {
        val editor = Batch.Profile.editor()
        // Removing the key first makes the stored array hold exactly `values` rather than adding
        // to earlier entries; the removal and the add land in the same save.
        editor.removeAttribute(key)
        Timber.d("[Batch] addToArray $key = $values")
        editor.addToArray(key, values)
        editor.save()
    }

    // Bridges Batch's callback-based tag collection fetch into a suspending call
    private suspend fun awaitTagCollections(): Map<String, Set<String>> {
        return suspendCoroutine { continuation ->
            fetchTagCollections(context, object : BatchTagCollectionsFetchListener {

                override fun onSuccess(tagCollections: Map<String, Set<String>>) {
                    continuation.resume(tagCollections)
                }

                override fun onError() {
                    // The exception has no message or cause, so callers of getUserTags can only
                    // tell that the fetch failed, not why.
                    continuation.resumeWithException(Exception())
                }
            })
        }
    }

    /**
     * This is kept separate and internal so tests can swap out the static SDK call;
     * awaitTagCollections always passes the wrapper's own context.
     */
    @VisibleForTesting
    internal fun fetchTagCollections(context: Context, listener: BatchTagCollectionsFetchListener) {
        Batch.User.fetchTagCollections(context, listener)
    }
}
