/*
 * Models a numeric filter. Its current value starts at initValue and is written into the request
 * parameters under its parameter key.
 */
package com.calvevel.webservices.resource.model.filters

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import java.util.HashMap

@Parcelize
@Serializable
data class CalvevelFilterNumberPicker(
    override val type: String,
    override val label: String,
    override val primary: Boolean,
    val sublabel: String,
    val shortLabel: String,
    val min: Int,
    val max: Int,
    val initValue: Int,
    val parameter: String
): CalvevelPoiFilter() {
    /**
     * It is declared in the body, so data-class equals and copy skip it, as does Parcelize
     * writing, and a copy or parcel round trip resets it to initValue.
     */
    var value: Int = initValue
    override fun fillRequestParameters(keyValueFilter: HashMap<String, String>) {
        // Replaces any earlier entry under the same key.
        keyValueFilter[parameter] = value.toString()
    }
}
