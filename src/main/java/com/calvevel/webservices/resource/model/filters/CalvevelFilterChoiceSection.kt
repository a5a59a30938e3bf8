/*
 * Holds one filter section with an optional type and label plus its choice values, in a form that
 * can be serialized and is Parcelable.
 */
package com.calvevel.webservices.resource.model.filters

import com.calvevel.webservices.resource.model.dao.CalvevelFilterChoiceValue
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * EncodeDefault writes a null type and label explicitly, and because values has no default,
 * decoding fails without it.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@Parcelize
data class CalvevelFilterChoiceSection(
    @EncodeDefault
    val type: String? = null,
    @EncodeDefault
    val label: String? = null,
    val values: List<CalvevelFilterChoiceValue>,
) : Parcelable {

    /**
     * These are known type strings, but nothing here checks type against them.
     */
    companion object {
        const val TEXT_SECTION_TYPE = "text"
        const val IMAGE_SECTION_TYPE = "image"
    }
}
