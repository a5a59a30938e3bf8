package fr.galrotec.library.database.user.repositories

import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository
import fr.galrotec.library.core.extension.normalizeForDbSearch
import fr.galrotec.library.core.extension.toApixId
import fr.galrotec.library.database.user.dao.HistoryPointDao
import fr.galrotec.library.database.user.entity.HistoryPointEntity.Companion.toDomain
import fr.galrotec.library.database.user.entity.HistoryPointEntity.Companion.toEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

@Singleton
class HistoryPointRepositoryLegacyImpl @Inject constructor(
    private val historyPointDao: HistoryPointDao,
) : HistoryPointRepository {

    /**
     * pageLimit caps a history search at 3 results, whatever the search term.
     */
    companion object {
        /* Nombre maximal de résultats pour la recherche dans l'historique */
        private const val pageLimit = 3

        /**
         * Normalise le texte pour la recherche en base.
         */
        private fun normalize(text: String): String = text.normalizeForDbSearch(true)
    }

    /**
     * Méthode pour sauvegarder ou mettre à jour un point de l'historique.
     */
    override suspend fun saveHistoryPoint(historyPoint: HistoryPoint): Long = historyPointDao.saveOrUpdate(
        historyPoint = historyPoint.toEntity()
    )

    /**
     * Méthode pour récupérer une liste d'arrêts recherchés, non-archivés.
     */
    override fun getHistoryPointListNotBookmarked(rawSearchValue: String): Flow<List<HistoryPoint>> {
        /* Normalisons la recherche */
        val searchValue = normalize(rawSearchValue)

        /* Log de recherche */
        Timber.d("Lancement de la recherche de l'historique pour le terme '%s'", searchValue)

        // The search term is normalized and logged when this method is called, not when the flow
        // is collected. Each collection runs the query again and emits exactly one list, so later
        // database changes never reach an existing collector.
        return flow {
            emit(
                historyPointDao.findHistoryPoints(
                    searchValue = searchValue,
                    limit = pageLimit
                ).map { historyPointEntity -> historyPointEntity.toDomain() }
            )
        }
    }

    /**
     * Méthode pour récupérer une liste des X derniers points de l'historique.
     */
    override fun getLastEntriesHistoryPointList(limit: Int): Flow<List<HistoryPoint>> = flow {
        // This is a cold flow: each collection runs one query and emits one list of at most limit
        // entries.
        emit(
            historyPointDao.getLastEntries(limit = limit)
                .map { historyPointEntity -> historyPointEntity.toDomain() }
        )
    }

    /**
     * Méthode pour supprimer un point de l'historique.
     */
    override suspend fun deleteHistoryPoint(historyPointId: String) {
        // An id that toApixId cannot convert falls back to 0 and is still passed to the DAO.
        historyPointDao.deleteHistoryPoint(
            historyPointId = historyPointId.toApixId() ?: 0
        )
    }

    /**
     * Méthode pour supprimer tous les points de l'historique.
     */
    override suspend fun deleteAllHistoryPoints() {
        historyPointDao.deleteAllHistoryPoints()
    }

    /**
     * Méthode pour purger l'historique de l'utilisateur.
     */
    override suspend fun purgeHistory(offset: Int) {
        Timber.d("Purge de la base de données utilisateur...")

        historyPointDao.purgeHistory(
            offset = offset
        )

        Timber.d("Base de données utilisateur purgée")
    }

}
