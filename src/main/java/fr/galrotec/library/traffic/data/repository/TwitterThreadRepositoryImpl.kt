/*
 * Fetches a line's Twitter thread from the API, wraps the call in a Result and converts the remote
 * model into the domain TwitterThread.
 */
package fr.galrotec.library.traffic.data.repository

import fr.galrotec.library.api.bff.generated.apis.TwitterGetLineTwitterThreadApi
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.traffic.domain.model.TwitterThread
import fr.galrotec.library.traffic.domain.repository.TwitterThreadRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class TwitterThreadRepositoryImpl @Inject constructor(
    private val twitterThreadApi: TwitterGetLineTwitterThreadApi,
    private val remoteTwitterThreadToTwitterThreadConverter: RemoteTwitterThreadToTwitterThreadConverter,
) : TwitterThreadRepository {

    override suspend fun getTwitterThread(lineId: String): Result<TwitterThread> {
        val result = twitterThreadApi.getLineTwitterThreadV1(lineId).toResult()

        // A successful call with a null body, or one the converter rejects, still ends as a
        // failure with a fixed message.
        return if (result.isSuccess) {
            result.getOrNull()?.let { remoteTwitterThreadToTwitterThreadConverter.convertOrNull(it) }
                ?.let { Result.success(it) }
                ?: Result.failure(Throwable("No twitter thread available"))
        } else {
            // A failed call passes its original exception on unchanged.
            Result.failure(result.exceptionOrNull()!!)
        }
    }
}
