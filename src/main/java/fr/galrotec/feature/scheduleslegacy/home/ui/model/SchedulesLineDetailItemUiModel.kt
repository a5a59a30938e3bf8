/*
 * Gives the closed set of rows for a line detail list: plan loading and plan unavailable markers,
 * a plan preview backed by a file, station rows with their directions, and section titles. Because
 * the class is sealed, a `when` over it can be exhaustive.
 */
package fr.galrotec.feature.scheduleslegacy.home.ui.model

import androidx.annotation.StringRes
import fr.galrotec.domain.geospatial.models.TransitDirection
import java.io.File

sealed class SchedulesLineDetailItemUiModel {

  object PlanLoading : SchedulesLineDetailItemUiModel()

  object PlanUnavailable : SchedulesLineDetailItemUiModel()

  data class PlanPreview(
    val groupOfLinesName: String,
    val lineCode: String,
    val planFile: File
  ) : SchedulesLineDetailItemUiModel()

  data class StationItem(
    val stopAreaDisplayName: String,
    val stopAreaAccessibilityName: String,
    val transitDirections: List<TransitDirection>
  ) : SchedulesLineDetailItemUiModel()

  /**
   * Holds a string resource id, not text.
   */
  data class SectionTitle(
    @StringRes
    val stringRes: Int
  ) : SchedulesLineDetailItemUiModel()
}
