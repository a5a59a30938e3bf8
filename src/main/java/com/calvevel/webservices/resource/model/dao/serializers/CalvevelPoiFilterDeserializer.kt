/*
 * Decodes a JSON filter into one concrete CalvevelPoiFilter subclass by reading the object's
 * "type" string and handing the whole element to that subclass's generated serializer. The choice
 * happens on the already parsed JSON tree, so the other fields are bound only after a class is
 * picked.
 */
package com.calvevel.webservices.resource.model.dao.serializers

import com.calvevel.webservices.resource.model.filters.CalvevelFilterComboBox
import com.calvevel.webservices.resource.model.filters.CalvevelFilterMosaic
import com.calvevel.webservices.resource.model.filters.CalvevelFilterMultiChip
import com.calvevel.webservices.resource.model.filters.CalvevelFilterMultiDatePicker
import com.calvevel.webservices.resource.model.filters.CalvevelFilterNumberPicker
import com.calvevel.webservices.resource.model.filters.CalvevelFilterSlider
import com.calvevel.webservices.resource.model.filters.CalvevelPoiFilter
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Being content-based, this serializer reads "type" itself, so the Json instance needs no class
 * discriminator configured for this hierarchy.
 */
object CalvevelPoiFilterDeserializer :
    JsonContentPolymorphicSerializer<CalvevelPoiFilter>(CalvevelPoiFilter::class) {

    /**
     * Picks the concrete class from the "type" field before the rest is decoded. "multicombobox"
     * reuses the combobox class, so both decode to CalvevelFilterComboBox.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<CalvevelPoiFilter> =
        when (element.jsonObject["type"]?.jsonPrimitive?.content) {
            "multichip" -> CalvevelFilterMultiChip.serializer()
            "mosaic" -> CalvevelFilterMosaic.serializer()
            "slider" -> CalvevelFilterSlider.serializer()
            "combobox" -> CalvevelFilterComboBox.serializer()
            "multidatepicker" -> CalvevelFilterMultiDatePicker.serializer()
            "multicombobox" -> CalvevelFilterComboBox.serializer()
            "numberpicker" -> CalvevelFilterNumberPicker.serializer()
            else -> {
                // Reached when "type" is missing or JSON null, or when it matches no branch.
                // Matching is exact and case-sensitive, so {"type":"Slider"} and
                // {"type":"checkbox"} both end here. A non-object element fails earlier, in the
                // jsonObject call.
                throw Exception("Unknown CalvevelPoiFilter: key 'type' not found or does not matches any CalvevelPoiFilter type")
            }
        }
}
