/*
 * Decides whether the search page shows an editorial header and builds it from the editorial
 * config. It uses the config given in the params, or fetches it from the remote repository when
 * none is given. The header is only offered for the public transport group, and only for a config
 * version differing from the last dismissed version stored in the preference. Any other case
 * returns a failure, which here means "no header".
 */
package fr.galrotec.feature.route.search.usecases

import fr.galrotec.domain.itineraries.model.Itineraries
import fr.galrotec.feature.route.RouteModule
import fr.galrotec.feature.route.domain.models.RouteSearchPageHeader
import fr.galrotec.feature.route.domain.models.toRouteSearchPageHeader
import fr.galrotec.feature.route.domain.repository.RemoteEditorialConfigRepository
import fr.galrotec.feature.route.domain.usecases.GetRouteSearchPageHeaderUseCase
import fr.galrotec.library.core.prefs.IntPreference
import javax.inject.Inject

class GetRouteSearchPageHeaderUseCaseImpl @Inject constructor(
    @RouteModule.EditorialLastDismissVersion private val editorialLastDismissVersionPref: IntPreference,
    private val remoteEditorialConfigRepository: RemoteEditorialConfigRepository,
) : GetRouteSearchPageHeaderUseCase {

    override suspend fun invoke(param: Params): Result<RouteSearchPageHeader> {
        val groupName = param.groupName
        var editorialConfig = param.editorialConfig
        if (editorialConfig == null) {
            val remoteEditorialConfigResult = remoteEditorialConfigRepository.getEditorialConfig()

            // A failed remote fetch is returned as a failure, so the header is hidden rather than
            // shown from a partial config.
            remoteEditorialConfigResult.exceptionOrNull()?.let { return Result.failure(it) }

            editorialConfig = remoteEditorialConfigResult.getOrNull()
        }

        // All four checks must pass; a null config stops at the featureEnabled safe call, since
        // null == true is false.
        return if (groupName == Itineraries.Group.Id.PUBLIC_TRANSPORT &&
            editorialConfig?.featureEnabled == true &&
            editorialConfig.body.isNotEmpty() &&
            // the last dismissed version is not shown again; a config without version always is
            editorialConfig.version != editorialLastDismissVersionPref.get()
        ) {
            Result.success(editorialConfig.toRouteSearchPageHeader())
        } else {
            // This failure is the normal "no header" outcome, not only an error.
            Result.failure(Throwable("No itineraries header available for with editorial config $editorialConfig"))
        }
    }
}
