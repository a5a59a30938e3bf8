/*
 * Holds an immutable snapshot of the navigation screen's data, which NavigationUiModelMapper reads
 * field by field to build the screen's UI model.
 */
package com.garlano.present.feature.navigation

import com.elrotor.domain.alert.model.AlertDomain
import com.elrotor.domain.estimatedarrival.model.EstimatedArrival
import com.elrotor.domain.map.model.CameraType
import com.elrotor.domain.navigation.model.NavigationRoute
import com.elrotor.domain.nextinstruction.model.NextInstructionDomain
import com.elrotor.domain.speedometer.model.Speedometer
import com.elrotor.domain.timeline.model.TimelineDomain
import com.elrotor.domain.voice.model.VoiceModeDomain

/**
 * Every field has a default, so NavigationState() is a valid empty state: voice falls back to ALL,
 * alertCount to 0 and both flags to false.
 */
data class NavigationState(
    val timeline: TimelineDomain? = null,
    val speedometer: Speedometer? = null,
    val nextInstruction: NextInstructionDomain? = null,
    val estimatedArrival: EstimatedArrival? = null,
    val alert: AlertDomain? = null,
    val alertCount: Int = 0,
    val cameraType: CameraType? = null,
    val voice: VoiceModeDomain = VoiceModeDomain.ALL,
    val routeProgress: NavigationRoute? = null,
    val simulationRunning: Boolean = false,
    val debug : Boolean = false
)
