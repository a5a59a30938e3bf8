/*
 * Turns a HomeCard into the UI model the home screen draws, and picks the model type from the
 * card's id. The card with id home_communication_card becomes an InfoCardUiModel. Every other id
 * becomes a SimpleCardUiModel. Both paths fill the same defaults and copy the primary and overflow
 * actions into HomeCardActionUiModel one field at a time.
 */
package fr.galrotec.app.android.home.card.viewmodel

import fr.galrotec.app.android.home.card.model.HomeCard
import fr.galrotec.app.android.home.card.model.HomeCardActionUiModel
import fr.galrotec.app.android.home.card.model.HomeCardUiModel
import fr.galrotec.app.android.home.card.model.InfoCardUiModel
import fr.galrotec.app.android.home.card.model.SimpleCardUiModel
import fr.galrotec.library.core.converter.BaseConverter
import javax.inject.Inject

class HomeCardToUiModelConverter @Inject constructor() : BaseConverter<HomeCard, HomeCardUiModel>() {
    /**
     * Only an exact match on this id gets the info model; any other id, including an unknown one,
     * falls through to the simple card.
     */
    override fun doConversion(source: HomeCard): HomeCardUiModel = when (source.id) {
        "home_communication_card" -> toInfoCardUiModel(source)

        else -> {
            // A missing version becomes 0L, a missing order 0 and a missing campaign id an empty
            // string. Headline, title, body and image stay nullable, and null action lists stay
            // null rather than empty.
            SimpleCardUiModel(
                id = source.id,
                version = source.version ?: 0L,
                campaignId = source.campaignId.orEmpty(),
                order = source.order ?: 0,
                headline = source.headline,
                title = source.title,
                body = source.body,
                imageReference = source.imageReference,
                action = source.action?.let { action ->
                    HomeCardActionUiModel(
                        type = action.type,
                        text = action.text,
                        value = action.value,
                    )
                },
                overflowActions = source.overflowActions?.map { action ->
                    HomeCardActionUiModel(
                        type = action.type,
                        text = action.text,
                        value = action.value,
                    )
                },
            )
        }
    }

    /**
     * Same mapping as the simple card but without imageReference, so any image set on the info
     * card is dropped.
     */
    private fun toInfoCardUiModel(source: HomeCard): InfoCardUiModel = InfoCardUiModel(
        id = source.id,
        version = source.version ?: 0L,
        campaignId = source.campaignId.orEmpty(),
        order = source.order ?: 0,
        headline = source.headline,
        title = source.title,
        body = source.body,
        action = source.action?.let { action ->
            HomeCardActionUiModel(
                type = action.type,
                text = action.text,
                value = action.value,
            )
        },
        overflowActions = source.overflowActions?.map { action ->
            HomeCardActionUiModel(
                type = action.type,
                text = action.text,
                value = action.value,
            )
        },
    )
}
