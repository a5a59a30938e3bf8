/*
 * Adapts the history-point DAO to the domain repository. Search and recent-entry queries turn
 * domain POI filter types into history point types, pass them to the DAO and convert the returned
 * entities to domain models. Deletes, purge and save forward straight to the DAO. Search text is
 * normalized before the DAO sees it, and search results are capped at a fixed count.
 */
package fr.galrotec.library.database.user.repositories

import fr.galrotec.domain.bookmark.models.FilteredPoiType
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository
import fr.galrotec.library.core.extension.normalizeForDbSearch
import fr.galrotec.library.database.user.dao.HistoryPointDao
import fr.galrotec.library.database.user.entity.HistoryPointEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HistoryPointRepositoryImpl @Inject constructor(
    private val dao: HistoryPointDao,
) : HistoryPointRepository {

    companion object {
        /**
         * Caps only the search in getHistoryPointListNotBookmarked at three rows; recent entries
         * use the caller's limit instead.
         */
        private const val resultLimit = 3

        private fun String.normalize(): String {
            return normalizeForDbSearch(true)
        }
    }

    override suspend fun deleteAllHistoryPoints() = dao.deleteAllHistoryPoints()

    override suspend fun deleteHistoryPoint(id: Int) = dao.deleteHistoryPoint(id)

    override fun getHistoryPointListNotBookmarked(
        rawSearchValue: String,
        filterPoiType: List<FilteredPoiType>,
    ): Flow<List<HistoryPoint>> {
        // Normalized once, before logging, so the logged term is the same one the DAO receives.
        val searchValue = rawSearchValue.normalize()
        Timber.d("Lancement de la recherche de l'historique pour le terme '%s'", searchValue)
        val typesFilter = filterPoiType.map { it.toHistoryPointType() }
        return dao.findHistoryPoints(searchValue, typesFilter, resultLimit)
            .map { HistoryPointEntity.toDomain(it) }
    }

    override fun getLastEntriesHistoryPointList(
        limit: Int,
        filterPoiType: List<FilteredPoiType>,
    ): Flow<List<HistoryPoint>> {
        // Cold flow: the DAO query runs on each collection and emits exactly one list.
        return flow {
            val typesFilter = filterPoiType.map { it.toHistoryPointType() }
            val historyPoints = dao.getLastEntries(limit, typesFilter).map {
                HistoryPointEntity.toDomain(it)
            }
            emit(historyPoints)
        }
    }

    /**
     * keep is passed on unchanged; what it counts is up to the DAO.
     */
    override suspend fun purgeHistory(keep: Int) {
        Timber.d("Purge de la base de données utilisateur...")
        dao.purgeHistory(keep)
        Timber.d("Base de données utilisateur purgée")
    }

    override suspend fun saveHistoryPoint(point: HistoryPoint): Long =
        dao.saveOrUpdate(HistoryPointEntity.toEntity(point))

    /**
     * PLACE maps to POI and STATIC to POI_STATIC; every other value keeps its name.
     */
    fun FilteredPoiType.toHistoryPointType() = when (this) {
        FilteredPoiType.STOP_AREA -> HistoryPoint.Type.STOP_AREA
        FilteredPoiType.STOP_PLACE -> HistoryPoint.Type.STOP_PLACE
        FilteredPoiType.ADDRESS -> HistoryPoint.Type.ADDRESS
        FilteredPoiType.PLACE -> HistoryPoint.Type.POI
        FilteredPoiType.EVENT -> HistoryPoint.Type.EVENT
        FilteredPoiType.STATIC -> HistoryPoint.Type.POI_STATIC
        FilteredPoiType.RUBRIC -> HistoryPoint.Type.RUBRIC
        FilteredPoiType.BRAND -> HistoryPoint.Type.BRAND
    }
}
