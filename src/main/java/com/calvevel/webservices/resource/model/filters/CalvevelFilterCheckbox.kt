/*
 * A checkbox filter that, while checked, adds its value to a comma-separated entry in the shared
 * request-parameter map.
 */
package com.calvevel.webservices.resource.model.filters

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Deprecated("not used anymore")
@Serializable
@Parcelize
data class CalvevelFilterCheckbox(
    override val type: String,
    override val label: String,
    override val primary: Boolean,
    private val parameter: String,
    private val value: String,
    var isChecked: Boolean = false
) : CalvevelPoiFilter() {

    /**
     * Appends instead of overwriting, so several filters sharing one parameter build a list in
     * call order. For example, if the map holds "cat"→"3" and this filter's value is "7", the
     * entry becomes "3,7".
     */
    override fun fillRequestParameters(keyValueFilter: HashMap<String, String>) {
        // An unchecked box or an empty value leaves the map untouched.
        if (value.isNotEmpty() && isChecked) {
            // @ORDRE Si elément précédent ,alors ajouter une virgule avant ajout id élément suivant
            val previousValue = keyValueFilter[parameter]
            val valueToSave = if (!previousValue.isNullOrEmpty()) {
                "$previousValue,$value"
            } else value
            keyValueFilter[parameter] = valueToSave
        }
    }
}
