/*
 * Pairs a cached Transit with its storage time, which is passed to CacheWrapper as lastUpdateDate.
 */
package fr.galrotec.data.schedules.repositories

import fr.galrotec.domain.geospatial.models.Transit
import fr.galrotec.library.core.cache.CacheWrapper
import java.util.Calendar

internal data class NextStopCacheWrapper(
    val transit: Transit,
    private val date: Calendar,
) : CacheWrapper(lastUpdateDate = date)
