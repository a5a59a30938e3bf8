/*
 * Runs an address search against the currently selected application environment, wrapping the
 * outcome in a Result instead of letting errors escape.
 */
package com.elrotor.domain.search.usecase

import com.elrotor.domain.appconfig.AppConfigRepository
import com.elrotor.domain.search.SearchRepository
import com.elrotor.domain.search.model.AddressesDomain
import kotlin.coroutines.cancellation.CancellationException

class SearchAddressesUseCase(
    private val searchRepository: SearchRepository,
    private val appConfigRepository: AppConfigRepository
) {
    suspend operator fun invoke(query: String): Result<AddressesDomain> {
        return try {
            val environment =   appConfigRepository.selectedApplicationEnvironment()
            // Trimming means leading or trailing spaces never reach the repository.
            val response = searchRepository.fetch(environment,query.trim())
            Result.success(response)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            Result.failure(exception)
        }
    }

}
