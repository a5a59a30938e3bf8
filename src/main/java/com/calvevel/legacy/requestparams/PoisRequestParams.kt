/*
 * Describes a POI query by rubric, bounds, bbox flag and limit, plus optional filter-derived
 * parameters. The equals and hashCode overrides include those parameters, and the cache key
 * follows hashCode.
 */
package com.calvevel.legacy.requestparams

import com.calvevel.common.model.GeoBounds
import com.calvevel.common.model.GeoConstants
import com.calvevel.webservices.resource.model.filters.CalvevelPoiFilter

data class PoisRequestParams @JvmOverloads constructor(
        val rubricId: String,
        val geoBounds: GeoBounds = GeoConstants.FRANCE,
        val extendBbox: Boolean,
        val max: Int = DEFAULT_MAX_POIS) {

    /**
     * Multiple rubric ids are joined into one string, so ["a","b"] becomes "a,b".
     */
    @JvmOverloads
    constructor(rubricIds: Array<String>, geoBounds: GeoBounds, extendBbox: Boolean, max: Int = DEFAULT_MAX_POIS) : this(rubricIds.joinToString(","), geoBounds, extendBbox, max)

    /**
     * Declared in the body, so the data-class equals and hashCode would skip it; the overrides
     * below include it.
     */
    var keyValueParams: Map<String, String>? = null

    /**
     * Changes whenever setFilters replaces keyValueParams, so set filters before reading the key.
     */
    val cacheKey: String
        get() = hashCode().toString()

    /**
     * Leaves out keyValueParams, so two unequal params can print the same.
     */
    override fun toString(): String = "PoisRequestParams(rubricId=$rubricId, geoBounds=$geoBounds, extendBbox=$extendBbox, max=$max)"

    /**
     * Each call replaces any earlier map rather than merging into it, and a later filter
     * overwrites an earlier filter's key. An empty list yields an empty map, which hashes like
     * null but is not equal to it.
     */
    fun setFilters(filters: MutableList<out CalvevelPoiFilter>) {
        val keyValueParams = HashMap<String, String>(filters.size)
        for (filter in filters) {
            filter.fillRequestParameters(keyValueParams)
        }
        this.keyValueParams = keyValueParams
    }

    override fun equals(other: Any?): Boolean = other is PoisRequestParams && rubricId == other.rubricId && geoBounds == other.geoBounds &&
            extendBbox == other.extendBbox && max == other.max && keyValueParams == other.keyValueParams

    /**
     * Combines the same fields as equals with a multiplier of 31; a null map adds 0.
     */
    override fun hashCode(): Int {
        var result = rubricId.hashCode()
        result = 31 * result + geoBounds.hashCode()
        result = 31 * result + extendBbox.hashCode()
        result = 31 * result + max
        result = 31 * result + (keyValueParams?.hashCode() ?: 0)
        return result
    }

    companion object {
        const val DEFAULT_MAX_POIS = 30
    }
}
