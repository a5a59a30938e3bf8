/*
 * Holds the decoded rubric color list, indexes it by id for lookups, and writes or reads itself as
 * JSON for the cache.
 */
package com.calvevel.webservices.resource.json.rubrics

import com.calvevel.webservices.resource.json.Cachable

import java.io.File

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json

@Serializable
data class RubricColorsStore(
    private val rubricColors: List<RubricColorJson>
) : Cachable {

    @Transient
    private val colorByRubricId: Map<String?, String?> = rubricColors.associate {
        it.id to it.color
    }

    /**
     * Given a RubricId, gets the associated color
     * Returns null if the rubric is unknown
     */
    fun getColor(rubricId: String): String? {
        return colorByRubricId[rubricId]
    }

    companion object {

        // JSON structure cache file
        fun fromCache(file: File): RubricColorsStore {
            return Json.decodeFromString(serializer(), file.readText())
        }
    }

    override fun toCache(file: File) {
        file.writeText(Json.encodeToString(serializer(), this))
    }
}
