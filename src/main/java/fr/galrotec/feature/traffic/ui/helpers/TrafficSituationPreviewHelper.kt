/*
 * Nine preview TrafficSituationUiModel values, each built from an outline icon or null, a colour,
 * a frame width, a flag and a snake_case label that matches the value's name.
 */
package fr.galrotec.feature.traffic.ui.helpers

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.TrafficSituationColor
import fr.galrotec.domain.traffic.models.TrafficSituationIconType
import fr.galrotec.feature.traffic.models.TrafficSituationUiModel
import fr.galrotec.library.core.android.converters.getIconOutline

/*
 * Sample traffic situations for the previews, one per level: a disrupted line gets the level's
 * colour, a 2 dp frame and its outline icon; a line without disruption a thin frame and no icon.
 */

val stoppedWithWork = TrafficSituationUiModel(TrafficSituationIconType.ONGOING_WORK.getIconOutline(), TrafficSituationColor.high, 2.dp, true, "stopped_with_work")

val disturbedWithWork = TrafficSituationUiModel(TrafficSituationIconType.ONGOING_WORK.getIconOutline(), TrafficSituationColor.medium, 2.dp, true, "disturbed_with_work")

/**
 * Keeps the 2 dp frame of the work variants but sets the flag to false, unlike lowDisturbed, which
 * has a 1 dp frame.
 */
val lowDisturbedWithWork = TrafficSituationUiModel(TrafficSituationIconType.ONGOING_WORK.getIconOutline(), TrafficSituationColor.low, 2.dp, false, "low_disturbed_with_work")

/**
 * Upcoming work uses the low colour with a 1 dp frame.
 */
val comingWork = TrafficSituationUiModel(TrafficSituationIconType.UPCOMING_WORK.getIconOutline(), TrafficSituationColor.low, 1.dp, false, "coming_work")

/**
 * Among these values, the flag is true only for the high and medium colours: stoppedWithWork,
 * disturbedWithWork, stopped and disturbed.
 */
val stopped = TrafficSituationUiModel(TrafficSituationIconType.CRITICAL.getIconOutline(), TrafficSituationColor.high, 2.dp, true, "stopped")

val disturbed = TrafficSituationUiModel(TrafficSituationIconType.WARNING.getIconOutline(), TrafficSituationColor.medium, 2.dp, true, "disturbed")

val lowDisturbed = TrafficSituationUiModel(TrafficSituationIconType.NOTICE.getIconOutline(), TrafficSituationColor.low, 1.dp, false, "low_disturbed")

/**
 * A null icon means no icon is drawn; the frame stays at 1 dp in the normal colour.
 */
val notDisturbed = TrafficSituationUiModel(null, TrafficSituationColor.normal, 1.dp, false, "not_disturbed")

/**
 * A transparent colour and a 0 dp frame show no frame at all, unlike the 1 dp frame of
 * notDisturbed.
 */
val notMonitored = TrafficSituationUiModel(null, Color.Transparent, 0.dp, false, "not_monitored")
