/*
 * Adapts the history-line DAO to the domain repository interface. Reads convert entities to domain
 * models, saves convert domain models to entities, and the DAO is supplied by injection.
 */
package fr.galrotec.library.database.user.repositories

import fr.galrotec.domain.lines.models.HistoryLine
import fr.galrotec.domain.lines.repositories.HistoryLineRepository
import fr.galrotec.library.database.user.dao.HistoryLineDao
import fr.galrotec.library.database.user.entity.HistoryLineEntity.Companion.toDomain
import fr.galrotec.library.database.user.entity.HistoryLineEntity.Companion.toEntity

import javax.inject.Inject

class HistoryLineRepositoryImpl @Inject constructor(
    private val historyLineDao: HistoryLineDao
) : HistoryLineRepository {

    override suspend fun getHistoryLines(networksIds: List<String>): List<HistoryLine> {
        // A null result from the DAO becomes an empty list, and null rows are dropped, so callers
        // get a non-null list with no null entries.
        return historyLineDao.selectByIds(networksIds).orEmpty().mapNotNull { it?.toDomain() }
    }

    override suspend fun saveHistoryLines(lines: List<HistoryLine>) {
        // The whole list is converted and handed to the DAO in a single call.
        historyLineDao.save(lines.map { it.toEntity() })
    }

}
