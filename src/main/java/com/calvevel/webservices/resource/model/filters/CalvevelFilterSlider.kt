/*
 * Models a numeric range filter with optional tags, and turns the user's chosen range into request
 * parameters. The selected ends live in nullable backing fields, so an untouched slider reads as
 * its full min–max range. A hand-written Parceler saves and restores every field in one fixed
 * order.
 */
package com.calvevel.webservices.resource.model.filters

import android.os.Parcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CalvevelFilterSlider(
    override val type: String,
    override val label: String,
    override val primary: Boolean,
    @Deprecated("Returned by API as empty for compatibility reasons with other client. We can remove this.")
    val sublabel: String,
    val shortLabel: String,
    val tags: String? = null,
    val tagsParameter: String? = null,
    val min: Float,
    val max: Float,
    val step: Double,
    val unit: String?,
    private val minParameter: String,
    private val maxParameter: String
) : CalvevelPoiFilter() {

    /**
     * Null means the user has not set this end, and the getter below then falls back to min; this
     * state is serialized under the public name.
     */
    @SerialName("selectedMinValue")
    private var _selectedMinValue : Float? = null
    @SerialName("selectedMaxValue")
    private var _selectedMaxValue : Float? = null

    var selectedMinValue : Float
        get() = _selectedMinValue ?: min
        set(value) {
            _selectedMinValue = value
        }

    var selectedMaxValue : Float
        get() = _selectedMaxValue ?: max
        set(value) {
            _selectedMaxValue = value
        }

    override fun fillRequestParameters(keyValueFilter: HashMap<String, String>) {
        // Both bounds are sent together, and only when either end has moved: with min 0 and max
        // 100, a selection of 10..100 writes "10.0" and "100.0", while 0..100 writes neither.
        if (selectedMinValue != min || selectedMaxValue != max) {
            keyValueFilter[minParameter] = selectedMinValue.toString()
            keyValueFilter[maxParameter] = selectedMaxValue.toString()
        }
        // Tags are sent only when both tags and tagsParameter are non-blank; return@let just skips
        // this block, not the method.
        tags?.takeIf { it.isNotBlank() }?.let { tags ->
            if (tagsParameter == null || tagsParameter.isBlank()) {
                return@let
            }
            keyValueFilter[tagsParameter] = tags
        }
    }

    companion object : Parceler<CalvevelFilterSlider> {
        /**
         * The field order here must match create exactly, since a Parcel is read back in sequence.
         */
        override fun CalvevelFilterSlider.write(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeString(label)
            parcel.writeInt(if (primary) 1 else 0)
            parcel.writeString(sublabel)
            parcel.writeString(shortLabel)
            parcel.writeString(tags)
            parcel.writeString(tagsParameter)
            parcel.writeFloat(min)
            parcel.writeFloat(max)
            parcel.writeDouble(step)
            parcel.writeString(unit)
            parcel.writeString(minParameter)
            parcel.writeString(maxParameter)
            // writeValue keeps null distinct from a number, so an unset end is restored as unset
            // rather than as the bound.
            parcel.writeValue(_selectedMinValue)
            parcel.writeValue(_selectedMaxValue)
        }

        /**
         * The !! reads throw if a required string comes back null.
         */
        override fun create(parcel: Parcel): CalvevelFilterSlider =
            CalvevelFilterSlider(
                type = parcel.readString()!!,
                label = parcel.readString()!!,
                primary = parcel.readInt() != 0,
                sublabel = parcel.readString()!!,
                shortLabel = parcel.readString()!!,
                tags = parcel.readString(),
                tagsParameter = parcel.readString(),
                min = parcel.readFloat(),
                max = parcel.readFloat(),
                step = parcel.readDouble(),
                unit = parcel.readString(),
                minParameter = parcel.readString()!!,
                maxParameter = parcel.readString()!!
            ).apply {
                _selectedMinValue = parcel.readValue(Float::class.java.classLoader) as Float?
                _selectedMaxValue = parcel.readValue(Float::class.java.classLoader) as Float?
            }
    }
}
