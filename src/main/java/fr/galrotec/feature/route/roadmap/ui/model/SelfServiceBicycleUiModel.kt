/*
 * Holds preformatted text for a bike station's stand count, free stands and mechanical and
 * electric bikes; each may be null.
 */
package fr.galrotec.feature.route.roadmap.ui.model

data class SelfServiceBicycleUiModel(
    val standCount: CharSequence? = null,
    val availableStands: CharSequence? = null,
    val availableMechanicalSelfServiceBicycle: CharSequence? = null,
    val availableElectricSelfServiceBicycle: CharSequence? = null
)
