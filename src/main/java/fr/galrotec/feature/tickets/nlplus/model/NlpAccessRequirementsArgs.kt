/*
 * Serializable arguments for the access checks; the defaults are the RSS theme and every step in
 * declaration order.
 */
package fr.galrotec.feature.tickets.nlplus.model

import fr.galrotec.designcompose.theme.Theme
import kotlinx.serialization.Serializable

@Serializable
data class NlpAccessRequirementsArgs(
	val theme: Theme = Theme.RSS,
	val steps: List<NlpAccessRequirementsSteps> = NlpAccessRequirementsSteps.entries
)
