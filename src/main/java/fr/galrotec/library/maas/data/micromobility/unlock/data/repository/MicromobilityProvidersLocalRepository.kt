/*
 * Keeps the converted provider list in memory, shared app-wide through @Singleton; null means
 * nothing stored yet.
 */
package fr.galrotec.library.maas.data.micromobility.unlock.data.repository

import fr.galrotec.domain.booking.common.models.Provider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class MicromobilityProvidersLocalRepository @Inject constructor() {

    var micromobilityProviders: List<Provider>? = null
}
