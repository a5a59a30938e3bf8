/*
 * Holds one line's identity, display data (code, icon, asset path, SVG URL, colours, accessibility
 * name) and an exclusion flag as an immutable value.
 */
package fr.galrotec.domain.itineraries.model.search

import android.os.Parcelable
import fr.galrotec.library.core.domain.models.BusinessMode
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both annotations let it be encoded with kotlinx.serialization and passed through Android
 * bundles, so BusinessMode must support both.
 */
@Serializable
@Parcelize
data class LineFilter(
    val lineId: String,
    val mode: BusinessMode,
    val lineCode: String,
    val iconName: String,
    val assetPath: String,
    val svgUrl: String,
    val accessibilityName: String,
    val backgroundColor: Int,
    val fontColor: Int,
    val isExcluded: Boolean
) : Parcelable
