/*
 * Stores and reads address bookmarks in the user database, converting AddressBookmarkEntity rows
 * to and from domain AddressBookmark values. Reads come as a one-shot Flow, a creation-date
 * LiveData, suspend lists or a plain blocking list. Bookmarks built from history points are
 * inserted with synchronisation type CREATED. Read-then-write steps run inside
 * databaseHelper.runInTransaction. getAddressBookOperations turns CREATED and DELETED rows into
 * create and delete operations.
 */
package fr.galrotec.library.account.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.models.BookmarkPoint
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.bookmark.models.ManagingOperation
import fr.galrotec.domain.bookmark.models.SynchronisationType
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import fr.galrotec.library.core.extension.toApixId
import fr.galrotec.library.database.user.dao.AddressBookmarkDao
import fr.galrotec.library.database.user.dao.HistoryPointDao
import fr.galrotec.library.database.user.entity.AddressBookmarkEntity
import fr.galrotec.library.database.user.entity.HistoryPointEntity
import fr.galrotec.library.database.user.utils.UserDatabaseHelper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds no state of its own beyond the injected DAOs and transaction helper, so one shared
 * instance serves every caller.
 */
@Singleton
class BookmarkRepositoryLegacyImpl @Inject constructor(
    private val databaseHelper: UserDatabaseHelper,
    private val addressBookmarkDao: AddressBookmarkDao,
    private val historyPointDao: HistoryPointDao
) :
    BookmarkRepository {
    override fun getAddressBookmarkPointListAsFlow(filter: String?): Flow<List<AddressBookmark>> {
        // The flow is cold: the DAO query runs once per collection and emits a single list, so
        // later database changes are not pushed to collectors.
        return flow {
            val list =
                addressBookmarkDao.getAllAddressBookmarkByFilter(filter, AddressBookmarkDao.Sort.NAME)
            emit(list.map { AddressBookmarkEntity.toDomain(it) })
        }
    }

    /**
     * Unlike the Flow variant, this passes no filter and keeps observing the DAO's LiveData,
     * re-mapping every emitted list to domain values.
     */
    override fun getAddressBookmarkPointListByCreationDateAsLiveData(): LiveData<List<AddressBookmark>> {
        return addressBookmarkDao.getAllAddressBookmarkByFilterAsLiveData(
            null,
            AddressBookmarkDao.Sort.CREATION_DATE
        )
            .map { list -> list.map { AddressBookmarkEntity.toDomain(it) } }
    }

    override suspend fun saveToAssociatedHistoryPoint(addressBookmark: AddressBookmark, historyPoint: HistoryPoint) {
        // The history point is converted once and shared by name resolution and coordinates, so
        // the stored bookmark takes its position from the history point, not from the given
        // bookmark.
        databaseHelper.runInTransaction {
            val historyPointEntity = HistoryPointEntity.toEntity(historyPoint)

            addressBookmarkDao.insert(
                AddressBookmarkEntity.toEntity(
                    AddressBookmark(
                        name = resolveBookmarkName(addressBookmark, historyPointEntity),
                        type = addressBookmark.type,
                        coordinates = AddressBookmark.Coordinates(
                            historyPointEntity.latitude,
                            historyPointEntity.longitude
                        ),
                        bookmarkAddress = BookmarkPoint.toBookmarkAddress(historyPoint.addressHistoryPoint),
                        synchronisationType = SynchronisationType.CREATED
                    )
                )
            )
        }
    }

    override suspend fun save(historyPointId: String) {
        // An id that toApixId cannot convert falls back to 0, and when no row matches, the method
        // inserts nothing.
        val entity = historyPointDao.selectById(historyPointId.toApixId() ?: 0)

        if (entity != null) {
            // Naming is fixed on the entity before its name is read, and a name that is still null
            // becomes an empty string.
            entity.fixNamingIfBlank()
            val historyPoint = HistoryPointEntity.toDomain(entity)

            addressBookmarkDao.insert(
                AddressBookmarkEntity.toEntity(
                    AddressBookmark(
                        name = entity.name ?: "",
                        type = AddressBookmark.Type.OTHER,
                        coordinates = AddressBookmark.Coordinates(
                            entity.latitude,
                            entity.longitude
                        ),
                        bookmarkAddress = BookmarkPoint.toBookmarkAddress(historyPoint.addressHistoryPoint),
                        synchronisationType = SynchronisationType.CREATED
                    )
                )
            )
        }
    }

    override suspend fun save(addressBookmarkList: List<AddressBookmark>) {
        // Each bookmark is inserted by its own DAO call, outside any transaction.
        addressBookmarkList.forEach {
            AddressBookmarkEntity.toEntity(it).let { bookmark ->
                addressBookmarkDao.insert(bookmark)
            }
        }
    }

    /**
     * Returns the bookmark's own name unless it is blank, e.g. "Home" is kept as is, while " "
     * falls back to the history point's name after fixNamingIfBlank fills a null or blank one; if
     * that name is still null, error throws IllegalStateException.
     */
    private fun resolveBookmarkName(bookmark: AddressBookmark, historyPoint: HistoryPointEntity): String {
        if (bookmark.name.isBlank()) {

            if (historyPoint.name.isNullOrBlank()) {
                historyPoint.fixNamingIfBlank()
            }

            return historyPoint.name ?: error("historyPoint.name should have a name for this $historyPoint")
        }

        return bookmark.name
    }

    override suspend fun cleanupDangling() {
        addressBookmarkDao.deleteLogicallyDeletedAndNotSynchronized()
    }

    /**
     * Passes through the DAO's return value, which callers get as the cleared count.
     */
    override suspend fun clearAll(): Int {
        return addressBookmarkDao.clear()
    }

    override suspend fun delete(addressBookmarkList: List<AddressBookmark>) {
        // An empty list skips the DAO call entirely.
        if (addressBookmarkList.isNotEmpty()) {
            addressBookmarkDao.deleteByIds(
                addressBookmarkList.map { it.idLocal }.toTypedArray()
            )
        }
    }

    override suspend fun deleteLogicallyById(bookmarkId: Int) {
        // The select and re-insert share one transaction, so no other write can land between
        // reading the row and storing it with deleted set; an unknown id changes nothing.
        databaseHelper.runInTransaction {
            addressBookmarkDao.selectById(bookmarkId)?.let { addressBookmark ->
                addressBookmark.deleted = true
                addressBookmarkDao.insert(addressBookmark)
            }
        }
    }

    override suspend fun getAddressBookOperations(): List<ManagingOperation.AddressBookmarkManagingOperation> {
        return getAllAddressBookmarkBookmarkList()
            .filter {
                // Only CREATED and DELETED rows survive the filter, so the else branch below
                // cannot be reached from this list.
                it.synchronisationType == SynchronisationType.CREATED ||
                        it.synchronisationType == SynchronisationType.DELETED
            }.map {
                when (it.synchronisationType) {
                    SynchronisationType.CREATED -> ManagingOperation.AddressBookmarkManagingOperation(
                        it,
                        ManagingOperation.CREATE
                    )
                    SynchronisationType.DELETED -> ManagingOperation.AddressBookmarkManagingOperation(
                        it,
                        ManagingOperation.DELETE
                    )
                    else -> {
                        throw IllegalStateException("As we filtered only CREATED & DELETED State we should not have this state " + it.synchronisationType)
                    }
                }
            }
    }

    override suspend fun getAddressBookmark(bookmarkId: Int): AddressBookmark? {
        return addressBookmarkDao.selectById(bookmarkId)?.let {
            AddressBookmarkEntity.toDomain(it)
        }
    }

    override suspend fun getAllAddressBookmarkBookmarkList(): List<AddressBookmark> {
        return addressBookmarkDao.getAllAddressBookmark().map { AddressBookmarkEntity.toDomain(it) }
    }

    /**
     * Not a suspend function, so the caller waits until the DAO returns the whole list.
     */
    override fun getAllAddressBookmarkPointSync(): List<AddressBookmark> {
        return addressBookmarkDao.getAllAddressBookmarkSync()
            .map { AddressBookmarkEntity.toDomain(it) }
    }
}
