package fr.galrotec.feature.schedules.home.ui.model

import androidx.annotation.StringRes
import fr.galrotec.domain.geospatial.models.TransitDirection
import java.io.File

/**
 * Sealed, so a when over item types must cover every subclass; a new subclass also needs a
 * matching SchedulesLineDetailItemViewType entry. PlanLoading and PlanUnavailable are singletons
 * with no data.
 */
internal sealed class SchedulesLineDetailItemUiModel {
    /**
     * Represents the loading state of the plan image preview.
     */
    object PlanLoading : SchedulesLineDetailItemUiModel()

    /**
     * Represents the plan image preview of a line.
     */
    data class PlanPreview(
        val groupOfLinesName: String,
        val lineCode: String,
        val planFile: File
    ) : SchedulesLineDetailItemUiModel()

    /**
     * Represents the state of the plan image preview when the plan image is not available.
     */
    object PlanUnavailable : SchedulesLineDetailItemUiModel()

    /**
     * Represents a section title.
     *
     * @property stringRes string resource res id.
     */
    data class SectionTitle(@StringRes val stringRes: Int) : SchedulesLineDetailItemUiModel()

    /**
     * Represents a station item.
     *
     * @property stopAreaDisplayName stop area display name.
     * @property stopAreaAccessibilityName stop area accessibility name.
     * @property transitDirections transit direction list.
     */
    data class StationItem(
        val stopAreaDisplayName: String,
        val stopAreaAccessibilityName: String,
        val transitDirections: List<TransitDirection>
    ) : SchedulesLineDetailItemUiModel()
}
