package fr.galrotec.app.android.common.persistence.db

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fr.galrotec.library.database.user.dao.AlertPeriodDao
import fr.galrotec.library.database.user.dao.AuthenticationDao
import fr.galrotec.library.database.user.entity.AlertPeriodEntity
import fr.galrotec.library.database.user.entity.AlertPeriodType
import fr.galrotec.library.database.user.entity.Authentication

/**
 * The line alert periods that the traffic screens fetch from the server (AlertsViewModel,
 * TrafficSituationViewModel → AlertRepository.saveAlertPeriods) and that the alert lines read back
 * (AlertRepository, AlertLinesRepository). The user database dropped their table at schema 36
 * (UserDatabase_AutoMigration_35_36), so they are kept for the life of the process, with the
 * table's rules: REPLACE on the unique key (type, item, always notified, days, start, end), rows
 * in creation order, ids given on insert.
 */
class MemoryAlertPeriodDao : AlertPeriodDao {
    private val rows = mutableListOf<AlertPeriodEntity>()
    private val live = MutableLiveData<List<AlertPeriodEntity>>(emptyList())
    private var nextId = 1

    @Synchronized
    override fun all(): List<AlertPeriodEntity> = rows.sortedBy { it.creationDate }

    override fun stream(): LiveData<List<AlertPeriodEntity>> = live

    override fun first(): LiveData<AlertPeriodEntity?> = MutableLiveData(synchronized(this) { rows.firstOrNull() })

    @Synchronized
    override fun find(type: AlertPeriodType, alertedItemId: String): List<AlertPeriodEntity> =
        all().filter { it.type == type && it.alertedItemId == alertedItemId }

    @Synchronized
    override fun insert(entities: Collection<AlertPeriodEntity>) {
        entities.forEach { entity ->
            rows.removeAll { it.sameKey(entity) }
            if (entity.idNotSet) entity.id = nextId++ else nextId = maxOf(nextId, entity.id + 1)
            rows.add(entity)
        }
        live.postValue(all())
    }

    @Synchronized
    override fun clear(): Int {
        val count = rows.size
        rows.clear()
        live.postValue(emptyList())
        return count
    }

    @Synchronized
    override fun delete(type: AlertPeriodType, alertedItemId: String): Int {
        val before = rows.size
        rows.removeAll { it.type == type && it.alertedItemId == alertedItemId }
        live.postValue(all())
        return before - rows.size
    }

    @Synchronized
    override fun clearAndInsertInTransaction(entities: Collection<AlertPeriodEntity>) {
        super.clearAndInsertInTransaction(entities)
    }

    private fun AlertPeriodEntity.sameKey(other: AlertPeriodEntity) =
        type == other.type && alertedItemId == other.alertedItemId && alwaysNotified == other.alwaysNotified &&
            periodDays == other.periodDays && periodStart == other.periodStart && periodEnd == other.periodEnd
}

/**
 * The signed-in account of the older sign-in, whose table the user database dropped at schema 37
 * (UserDatabase_AutoMigration_36_37): sign-in now lives in library/account (AppAuthRepository), and
 * nothing saves an Authentication any more. TrackingAuthSubscription and OwnerTokenHelper still read
 * it; they get what the dropped table holds: nothing, until a save in this process.
 */
class MemoryAuthenticationDao : AuthenticationDao {
    private var rows = listOf<Authentication>()
    private val live = MutableLiveData<Authentication?>(null)

    @Synchronized
    override fun count(): Int = rows.size

    @Synchronized
    override fun findFirst(): Authentication? = rows.firstOrNull()

    override fun findFirstStream(): LiveData<Authentication?> = live

    @Synchronized
    override fun findByLogin(login: String): Authentication? = rows.firstOrNull { it.login.equals(login, ignoreCase = true) }

    @Synchronized
    override fun save(authentication: Authentication): Long {
        if (authentication.idNotSet) authentication.id = (rows.maxOfOrNull { it.id } ?: 0) + 1
        rows = rows.filterNot { it.id == authentication.id } + authentication
        live.postValue(rows.first())
        return authentication.id.toLong()
    }

    @Synchronized
    override fun clear(): Int {
        val count = rows.size
        rows = emptyList()
        live.postValue(null)
        return count
    }
}
