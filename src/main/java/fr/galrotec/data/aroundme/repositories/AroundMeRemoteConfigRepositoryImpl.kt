/*
 * Reads the around-me address square search side from remote config.
 */
package fr.galrotec.data.aroundme.repositories

import fr.galrotec.domain.aroundme.repository.AroundMeRemoteConfigRepository
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject

class AroundMeRemoteConfigRepositoryImpl @Inject constructor(
    private val reader: RemoteConfigReader
) : AroundMeRemoteConfigRepository {

    /**
     * Passes 0 to the reader as the default value for this key.
     */
    override fun getAddressSquareSearchSide(): Int = reader.getInt(key = "aroundme_address_square_search_side", 0)
}
