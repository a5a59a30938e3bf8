package fr.galrotec.domain.bookmark.repositories

import fr.galrotec.domain.bookmark.models.FilteredPoiType
import fr.galrotec.domain.bookmark.models.HistoryPoint
import kotlinx.coroutines.flow.Flow

/**
 * Storage of history points, which bookmarks reference by historyPointId through
 * BookmarkRepository.save.
 */
interface HistoryPointRepository {

  /**
   * Purge l'historique selon la taille maximale donnée
   */
  suspend fun purgeHistory(historyMaxSize: Int)

  /**
   * Retourne les derniers historyPoint ajoutés
   */
  fun getLastEntriesHistoryPointList(number: Int, filters: List<FilteredPoiType> = emptyList()): Flow<List<HistoryPoint>>

  /**
   * Récupère une liste de HistoryPoint non mis en bookmark correspondant à la requête
   */
  fun getHistoryPointListNotBookmarked(
    query: String,
    filters: List<FilteredPoiType> = emptyList()
  ): Flow<List<HistoryPoint>>

  /**
   * Suppression d'un historyPoint via son identifiant unique.
   */
  suspend fun deleteHistoryPoint(historyPointId: Int)


  /**
   * Sauvegarder un historyPoint à la main.
   */
  suspend fun saveHistoryPoint(historyPoint: HistoryPoint): Long

  /**
   * Empties the whole history, unlike purgeHistory, which applies a maximum size.
   */
  suspend fun deleteAllHistoryPoints()
}
