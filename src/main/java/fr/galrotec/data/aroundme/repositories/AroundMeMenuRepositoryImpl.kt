/*
 * Fetches the around-me menu from the points-of-interest API and converts the response to the
 * domain MenuAroundMe. Call failures are logged along the way.
 */
package fr.galrotec.data.aroundme.repositories

import fr.galrotec.data.aroundme.converters.toDomain
import fr.galrotec.domain.aroundme.model.MenuAroundMe
import fr.galrotec.domain.aroundme.repository.AroundMeMenuRepository
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestGetAroundMeMenuApi
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.api.call.BetaApi
import javax.inject.Inject
import timber.log.Timber

class AroundMeMenuRepositoryImpl @Inject constructor(
    private val aroundMeMenuApi: PointsOfInterestGetAroundMeMenuApi
) : AroundMeMenuRepository {

    @OptIn(BetaApi::class)
    override suspend fun getAroundMeMenu(): Result<MenuAroundMe> = aroundMeMenuApi.getAroundMeMenuV1()
        .toResult()
        .onFailure {
            Timber.e(it)
        }
        .mapCatching { remote ->
            remote.toDomain()
        }
}
