/*
 * Returns the step's voice instructions with distanceAlongGeometry below distanceRemaining, or
 * null when the step has none.
 */
package com.elrotor.data.maplibre.extension

import org.maplibre.navigation.core.models.VoiceInstructions
import org.maplibre.navigation.core.routeprogress.RouteStepProgress

val RouteStepProgress.remainingVoiceInstructions: List<VoiceInstructions>? get() {
    return step.voiceInstructions?.filter { it.distanceAlongGeometry < distanceRemaining }
}
