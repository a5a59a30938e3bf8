/*
 * Pairs the required primary and secondary button models of a generic error state.
 */
package fr.galrotec.feature.tickets.nlplus.model

import fr.galrotec.designcompose.view.button.models.RssButtonUiModel

data class NlpGenericErrorState(
	val primaryButton: RssButtonUiModel,
	val secondaryButton: RssButtonUiModel,
)
