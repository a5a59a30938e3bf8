/*
 * Loads micromobility providers as a Result and turns a list of remote provider records into a
 * String-keyed map of providers.
 */
package fr.galrotec.domain.booking.micromobility.unlock.repositories

import fr.galrotec.domain.booking.common.models.Provider
import fr.galrotec.library.api.bff.generated.models.RemoteProviderV2

interface MicromobilityProvidersRepository {

    suspend fun getMicromobilityProviders(): Result<List<Provider>>

    fun parseProviders(list: List<RemoteProviderV2>): Map<String, Provider>
}
