package fr.galrotec.domain.bookmark.repositories

import androidx.lifecycle.LiveData
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.bookmark.models.ManagingOperation
import kotlinx.coroutines.flow.Flow

/**
 * Interface pour les bookmarks
 */
interface BookmarkRepository {


    /**
     * Retourne un LiveData de la liste des bookmarks
     */
    fun getAddressBookmarkPointListByCreationDateAsLiveData(): LiveData<List<AddressBookmark>>

    /**
     * Permet de retourner un Flow de la liste des bookmarks triés par date de création et en fonction de la requête
     */
    fun getAddressBookmarkPointListAsFlow(filteredText: String? = null): Flow<List<AddressBookmark>>

    /**
     * Permet de retourner un Flow de la liste des bookmarks triés par date de création
     */
    fun getAddressBookmarkPointListByCreationDateAsFlow(): Flow<List<AddressBookmark>>

    /**
     * Retourne de manière synchrone la liste des bookmarks
     */
    fun getAllAddressBookmarkPointSync(): List<AddressBookmark>


    /**
     * Permet de sauvegarder un bookmark depuis son identifiant de historyPoint.
     */
    suspend fun save(historyPointId: Int)

    /**
     * Permet de sauvegarder un bookmark depuis un bookmark en tant que Modèle métier.
     */
    suspend fun save(addressBookmarks: List<AddressBookmark>)

    /**
     * Permet de sauvegarder un bookmark depuis un bookmark en tant que Modèle métier en rempli l'historyPointId
     */
    suspend fun saveToAssociatedHistoryPoint(addressBookmark: AddressBookmark, searchHistoryPoint: HistoryPoint)


    /**
     * retourne le bookmark associé à une id unique
     */
    suspend fun getAddressBookmark(addressBookmarkId: Int): AddressBookmark?


    /**
     * supprime une série de bookmark en tant que modèle métier.
     */
    suspend fun delete(addressBookmarks: List<AddressBookmark>)

    /**
     * supprime logiquement un bookmark en tant que modèle métier.
     */
    suspend fun deleteLogicallyById(addressBookmarkId: Int)

    /**
     * Supprime les bookmarks orphelins.
     */
    suspend fun cleanupDangling()

    /**
     * Supprime tous les bookmarks locaux
     */
    suspend fun clearAllLocalBookmarks(): Int

    /**
     * Récupère la liste des bookmarks
     */
    suspend fun getAllAddressBookmarkBookmarkList(): List<AddressBookmark>


    /**
     * Récupère la liste des AddressBookmarkManagingOperation
     */
    suspend fun getAddressBookOperations(): List<ManagingOperation.AddressBookmarkManagingOperation>
}
