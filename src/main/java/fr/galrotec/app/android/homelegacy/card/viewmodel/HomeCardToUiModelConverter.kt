/*
 * Maps a domain HomeCard into the UI model the legacy home screen renders, choosing the model type
 * by the card id. Both branches fill in the same defaults for missing fields and copy the card's
 * actions into HomeCardActionUiModel values stamped with the card's own id and version. Only the
 * simple-card branch passes imageReference along.
 */
package fr.galrotec.app.android.homelegacy.card.viewmodel

import fr.galrotec.app.android.homelegacy.card.model.HomeCardUiModel
import fr.galrotec.app.android.homelegacy.card.model.InfoCardUiModel
import fr.galrotec.app.android.homelegacy.card.model.SimpleCardUiModel
import fr.galrotec.domain.home.models.HomeCard
import fr.galrotec.feature.home.models.HomeCardActionUiModel
import fr.galrotec.library.core.converter.BaseConverter
import javax.inject.Inject

/**
 * Takes no dependencies, so the injected constructor only supplies an instance.
 */
class HomeCardToUiModelConverter @Inject constructor() : BaseConverter<HomeCard, HomeCardUiModel>() {

    /**
     * A null version, campaignId or order becomes 0L, "" or 0, so a card with no version yields
     * version 0 on the card and on each of its actions.
     */
    override fun doConversion(source: HomeCard): HomeCardUiModel {
        return when (source.id) {
            // The communication card is shown as an info card, every other card as a simple card
            "home_communication_card" -> source.toInfoCardUiModel

            else ->
                SimpleCardUiModel(
                    id = source.id,
                    version = source.version ?: 0L,
                    campaignId = source.campaignId ?: "",
                    order = source.order ?: 0,
                    headline = source.headline,
                    title = source.title,
                    body = source.body,
                    imageReference = source.imageReference,
                    action = source.action?.run {
                        // Type, text and value come from the action as run's receiver, while the
                        // card id and version are read from source explicitly.
                        HomeCardActionUiModel(
                            cardId = source.id,
                            cardVersion = source.version ?: 0L,
                            type = type,
                            text = text,
                            value = value
                        )
                    },
                    overflowActions = source.overflowActions?.map {
                        // A null overflow list stays null rather than becoming empty, and an empty
                        // list maps to an empty list.
                        HomeCardActionUiModel(
                            cardId = source.id,
                            cardVersion = source.version ?: 0L,
                            type = it.type,
                            text = it.text,
                            value = it.value
                        )
                    }
                )
        }
    }

    /**
     * Same field mapping as the simple branch but without imageReference, so an image on the
     * communication card is not carried over.
     */
    private val HomeCard.toInfoCardUiModel: InfoCardUiModel
        get() = InfoCardUiModel(
            id = id,
            version = version ?: 0L,
            campaignId = campaignId ?: "",
            order = order ?: 0,

            headline = headline,
            title = title,
            body = body,
            action = action?.run { HomeCardActionUiModel(cardId = id, cardVersion = version ?: 0L, type = type, text = text, value = value) },
            overflowActions = overflowActions?.map { HomeCardActionUiModel(cardId = id, cardVersion = version ?: 0L, type = it.type, text = it.text, value = it.value) }
        )
}
