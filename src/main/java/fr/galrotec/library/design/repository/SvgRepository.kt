/*
 * Looks up Svg entities from the referential DAO by group-of-lines id, line id or Svg id, and
 * passes each nullable result straight through with no caching.
 */
package fr.galrotec.library.design.repository

import androidx.annotation.WorkerThread

import fr.galrotec.library.database.referential.dao.ReferentialDao
import fr.galrotec.library.database.referential.entity.Svg

import javax.inject.Inject

/**
 * TODO to migrate to bff architecture
 */
@Deprecated("To remove when migrating to bff")
class SvgRepository @Inject constructor(
    private val dao: ReferentialDao
) {

    /**
     * WorkerThread marks every lookup here for a background thread, because each one calls the DAO
     * synchronously.
     */
    @WorkerThread
    fun getGroupOfLinesSvg(groupOfLinesId: Int): Svg? =
        dao.findSvgForGroupOfLinesId(groupOfLinesId)

    @WorkerThread
    fun getLineSvg(lineId: Int): Svg? = dao.findSvgForLineId(lineId)

    @WorkerThread
    fun getSvg(id: Int): Svg? = dao.findSvg(id)

}
