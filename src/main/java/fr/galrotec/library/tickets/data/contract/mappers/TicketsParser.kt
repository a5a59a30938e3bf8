/*
 * Serializes any model to JSON with the injected Gson, running on the provider's default context.
 * A failure is logged and returned as Error wrapping the exception instead of being thrown, and
 * success returns the JSON string.
 */
package fr.galrotec.library.tickets.data.contract.mappers

import com.google.gson.Gson
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class TicketsParser @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val mapper: Gson
) {

    sealed class SerializationResult {
        data class Error(val exception: Exception) : SerializationResult()
        data class Success(val serialized: String) : SerializationResult()
    }

    suspend fun <T> serialize(model: T): SerializationResult = withContext(coroutineContextProvider.default) {
        // Only Exception subclasses are caught; Errors still propagate to the caller.
        try {
            val serialized = mapper.toJson(model)
            SerializationResult.Success(serialized)
        } catch (serializationError: Exception) {
            Timber.e(serializationError, "[Tickets] Error while serializing SDK object model to JSON")
            SerializationResult.Error(serializationError)
        }
    }

}
