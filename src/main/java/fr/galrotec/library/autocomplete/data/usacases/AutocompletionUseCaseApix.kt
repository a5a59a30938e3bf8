/*
 * Builds autocompletion suggestions for a search term, either as stop areas read from the local
 * DAO or as POIs and addresses fetched through the domain repository. For stop areas, the term is
 * normalized and the DAO is queried on the IO context. One coroutine per stop area then fetches
 * its lines at the same time as the others, sorts and groups them, and converts them into Line
 * models keyed by business mode. The output of either branch is wrapped in a Result.
 */
package fr.galrotec.library.autocomplete.data.usacases

import android.graphics.Color
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.autocomplete.models.AutocompletionType
import fr.galrotec.domain.autocomplete.repositories.AutocompletionRepositoryDomain
import fr.galrotec.domain.autocomplete.usecases.AutocompletionUseCase
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.models.fromGroupOfLinesId
import fr.galrotec.domain.lines.models.toBusinessMode
import fr.galrotec.library.autocomplete.data.persistence.AutocompletionDao
import fr.galrotec.library.autocomplete.data.repositories.AutocompleteRemoteConfigRepository
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.domain.ColorProvider
import fr.galrotec.library.core.domain.GroupOfLinesIdComparable
import fr.galrotec.library.core.domain.LineCodeComparable
import fr.galrotec.library.core.extension.fromApixToBff
import fr.galrotec.library.core.extension.normalizeForDbSearch
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Holds no state of its own beyond its five injected collaborators, so invoke can be called
 * repeatedly and concurrently with independent terms.
 */
@Deprecated(
    message = "This class will be deleted",
    replaceWith = ReplaceWith("AutocompletionUseCaseBff")
)
/**
 * Cet usecase récupère les suggestions d'autocomplétion.
 */
class AutocompletionUseCaseApix @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val autocompletionDao: AutocompletionDao,
    private val autocompletionRepository: AutocompletionRepositoryDomain,
    private val autocompleteRemoteConfigRepository: AutocompleteRemoteConfigRepository,
    private val colorProvider: ColorProvider,
) : AutocompletionUseCase {

    /**
     * Récupère les suggestions liées aux arrêts ou aux adresses selon les paramètres fournis.
     *
     * @param param Le type d'autocomplétion à rechercher
     * @return Une liste de suggestions de type [AutocompletionSuggestion.StopArea] ou une liste de POI et d'adresses
     */
    override suspend fun invoke(param: AutocompletionUseCase.Params): Result<List<AutocompletionSuggestion>> {
        // The when is an expression, so Kotlin requires these two branches to cover every
        // AutocompletionType value.
        val result = try { when (param.autocompletionType) {
            // Stop areas come from the local DAO instead of the repository.
            AutocompletionType.POI_TC -> autocompleteStopAreas(param.rawSearchValue)

            // The remote config value is read again on every call and passed along unchanged with
            // the raw, non-normalized term.
            AutocompletionType.POI_ADDRESS -> autocompletionRepository.getAutocompletePoiAndAddresses(
                param.rawSearchValue,
                autocompleteRemoteConfigRepository.getOymAutocompleteMx()
            )
        } } catch (e: CancellationException) { throw e } catch (e: Exception) { return Result.failure(e) }
        // Exceptions other than cancellation become a failed Result.
        return Result.success(result)
    }

    /**
     * Returns one StopArea per DAO row, in DAO order, because both maps preserve order and the
     * deferreds are awaited in that order; no rows gives an empty list.
     */
    private suspend fun autocompleteStopAreas(
        rawSearchValue: String,
    ): List<AutocompletionSuggestion.StopArea> {
        // The async children belong to this withContext scope, so it returns only after every line
        // query finishes, and a failure in one cancels the others and is rethrown to invoke.
        return withContext(coroutineContextProvider.io) {
            // Only the normalized term reaches the DAO; rawSearchValue is not used after this.
            val normalizedSearchValue = rawSearchValue.normalizeForDbSearch(withSkipAccents = true)

            // Logs the normalized term, which may differ from what the user typed.
            Timber.d(
                "[AUTOCOMPLETION] Lancement de la recherche des zones d'arrêt pour le terme '%s'",
                normalizedSearchValue
            )
            // Every async is started in the first map before any await in the second, so the line
            // queries overlap; awaiting inside the same map would run them one after another.
            val stopAreas = autocompletionDao.autocompleteStopAreas(
                rawSearchValue = normalizedSearchValue
            )
            // On lance une recherche parallèle coroutine / zones d'arrêts
            stopAreas.map { stopAreaWithCity ->
                stopAreaWithCity to async {
                    // groupBy keeps first-seen key order and element order, so the sort survives
                    // into the map. The key pairs a group with its SVG, and mapKeys then collapses
                    // keys by business mode, keeping the last one. Example: if groups G1 and G2
                    // both map to one mode, only G2's lines remain. In each Line, the colour falls
                    // back to Color.BLACK when parseColorOrNull returns null.
                    autocompletionDao
                        .findStopAreaLines(stopAreaWithCity.stopArea.id)
                        // Tri des lignes par groupe de lignes puis par code de ligne
                        .sortedWith(
                            compareBy({ GroupOfLinesIdComparable(it.groupOfLines) }, { LineCodeComparable(it.line) })
                        )
                        .groupBy(
                            { it.groupOfLines to it.groupOfLinesSvg },
                            { it.line to it.lineSvg }
                        )
                }
            }.map { (stopAreaWithCity, deferred) ->
                deferred.await()
                    .mapKeys { mapKeys ->
                        fromGroupOfLinesId(mapKeys.key.first.id).toBusinessMode()
                    }.mapValues { (_, lines) ->
                        lines.map { (line, svg) ->
                            Line(
                                id = line.lineId,
                                shortName = line.name,
                                lineCode = line.code,
                                poisRss = emptyList(),
                                groupOfLinesShortName = fromGroupOfLinesId(line.groupOfLinesId),
                                linePageLink = "",
                                shareLinkExtSelf = "",
                                svgLogoOptimo = svg?.content,
                                lineColor = colorProvider.parseColorOrNull(
                                    rValue = line.r,
                                    vValue = line.v,
                                    bValue = line.b,
                                ) ?: Color.BLACK
                            )
                        }
                    }.let { stopAreaLines ->
                        AutocompletionSuggestion.StopArea(
                            stopAreaId = stopAreaWithCity.stopArea.id.fromApixToBff(),
                            displayName = stopAreaWithCity.stopArea.name,
                            postalCode = stopAreaWithCity.city.postalCode,
                            cityName = stopAreaWithCity.city.city,
                            latitude = stopAreaWithCity.stopArea.latitude,
                            longitude = stopAreaWithCity.stopArea.longitude,
                            linesByModeAndGrouOfLines = stopAreaLines
                        )
                    }
            }
        }

    }
}
