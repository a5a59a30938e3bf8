/*
 * Holds a cached Transit with the Calendar time it was stored, passed to CacheWrapper.
 */
package fr.galrotec.library.schedules.data.repositories

import fr.galrotec.domain.geospatial.models.Transit
import fr.galrotec.library.core.cache.CacheWrapper
import java.util.Calendar

internal data class NextStopCacheWrapper(
    val schedulesStopPoint: Transit,
    private val date: Calendar,
) : CacheWrapper(date)
