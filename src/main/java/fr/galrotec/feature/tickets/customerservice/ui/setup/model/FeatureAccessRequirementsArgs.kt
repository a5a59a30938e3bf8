/*
 * Holds a theme and steps as a kotlinx-serializable value; fields missing from decoded input fall
 * back to the IDFM theme and no steps.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup.model

import fr.galrotec.designcompose.theme.Theme
import kotlinx.serialization.Serializable

@Serializable
data class FeatureAccessRequirementsArgs(
    val theme: Theme = Theme.IDFM,
    val steps: List<FeatureAccessRequirementsSteps> = emptyList()
)
