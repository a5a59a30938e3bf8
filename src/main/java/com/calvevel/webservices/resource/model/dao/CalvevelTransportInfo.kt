/*
 * Transport mode plus line names, both nullable, usable as a Parcelable or serialized value.
 */
package com.calvevel.webservices.resource.model.dao

import android.os.Parcelable
import com.calvevel.webservices.resource.json.location.TransportInfoJson
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CalvevelTransportInfo(val mode: String? = null, val lines: List<String> ? = null) : Parcelable {
    /**
     * Copies both JSON fields directly, so the null defaults never apply here.
     */
    constructor(transportInfo: TransportInfoJson): this(transportInfo.mode, transportInfo.lines)
}
