/*
 * Describes a line alert for display and satisfies IsAlert by forwarding five of its own fields
 * unchanged.
 */
package fr.galrotec.library.alert.model

import android.graphics.drawable.Drawable
import fr.galrotec.library.core.domain.IsAlert

/**
 * groupOfLinesName, lineName, alwaysNotified and periods are not reachable through IsAlert, only
 * through this class.
 */
data class LineAlert(
    val groupOfLinesId: Int,
    val groupOfLinesName: String,
    val lineId: String,
    val lineCode: String,
    val lineName: String,
    val alwaysNotified: Boolean,
    val periods: List<AlertPeriodUiModel>,
    val lineIcon: Drawable,
    val groupOfLinesIcon: Drawable?
) : IsAlert {
    override val alertGroupOfLinesIcon: Drawable?
        get() = groupOfLinesIcon
    override val alertGroupOfLinesId: Int
        get() = groupOfLinesId
    override val alertLineCode: String
        get() = lineCode
    /**
     * lineIcon is non-null here, so through IsAlert this value is never null despite the nullable
     * type.
     */
    override val alertLineIcon: Drawable?
        get() = lineIcon
    override val alertLineId: String
        get() = lineId
}
