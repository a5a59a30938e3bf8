/*
 * Base type for POI filters. Each subclass writes its own request parameters, and this class adds
 * a random per-instance id and a lazy brand check.
 */
package com.calvevel.webservices.resource.model.filters

import android.os.Parcelable
import com.calvevel.webservices.resource.model.dao.serializers.CalvevelPoiFilterDeserializer
import kotlinx.serialization.Serializable
import java.util.HashMap
import java.util.UUID

@Serializable(with = CalvevelPoiFilterDeserializer::class)
abstract class CalvevelPoiFilter: Parcelable {
    abstract val type: String
    abstract val label: String
    abstract val primary: Boolean

    open var isUsedByUser = false

    /**
     * This is computed once, on first access.
     */
    val isBrandFilter: Boolean by lazy {
        type == "mosaic" && label == "brands"
    }

    /**
     * A new id is made for every construction, including copies and unparcelled objects, so equal
     * filters get different ids.
     */
    val id = UUID.randomUUID().toString()

    abstract fun fillRequestParameters(keyValueFilter: HashMap<String, String>)

}
