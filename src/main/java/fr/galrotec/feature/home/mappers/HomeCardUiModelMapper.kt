/*
 * Maps home feed cards from the domain into UI models and places ad cards among them. Remote cards
 * become info or simple card models. Their actions become options-sheet entries whose icon and
 * text fall back on defaults chosen by action type. Loaded ads are wrapped as card models under an
 * id given by the caller. mergeWith then inserts them at positions counted from simple cards, so
 * an ad card lands in the list only when its id equals ID_FIRST_AD or ID_SECOND_AD.
 */
package fr.galrotec.feature.home.mappers

import android.content.Context

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import fr.galrotec.designcompose.components.OptionsBottomSheetItemData
import fr.galrotec.domain.home.models.ActionType
import fr.galrotec.domain.home.models.HomeCard
import fr.galrotec.feature.home.R
import fr.galrotec.feature.home.models.HomeCardActionUiModel
import fr.galrotec.feature.home.models.HomeCardUiModel
import fr.galrotec.library.advertising.domain.model.AdLoadedUiModel
import fr.galrotec.library.core.model.TextContent

/**
 * mergeWith places an ad with this id right after the first simple card.
 */
const val ID_FIRST_AD = "second-card"

/**
 * mergeWith places an ad with this id right after the third simple card.
 */
const val ID_SECOND_AD = "fourth-card"

/**
 * This is the fallback label resource for overflow actions without their own text. DO_NOT_SHOW and
 * HIDE share one string, and every other type yields 0.
 */
@StringRes
internal fun ActionType.defaultText() = when (this) {
    ActionType.DO_NOT_SHOW, ActionType.HIDE -> R.string.common_do_not_show_again
    ActionType.HIDE_FOREVER -> R.string.home_bookmark_suggestion_disable
    else -> 0
}

/**
 * This is the fallback icon for every overflow entry, since toOptionsBottomSheetItem always takes
 * its icon from here. Types other than the three listed yield 0.
 */
@DrawableRes
internal fun ActionType.defaultIconRes() = when (this) {
    ActionType.DO_NOT_SHOW, ActionType.HIDE -> R.drawable.ic_hide
    ActionType.HIDE_FOREVER -> R.drawable.ic_delete
    else -> 0
}

/**
 * Resolves the same strings as defaultText(), but through the given Context. Other types get a
 * literal placeholder instead of 0.
 */
internal fun ActionType.defaultText(context: Context): String = when (this) {
    ActionType.DO_NOT_SHOW, ActionType.HIDE -> context.getString(R.string.common_do_not_show_again)
    ActionType.HIDE_FOREVER -> context.getString(R.string.home_bookmark_suggestion_disable)
    else -> "[No default text]"
}

// ----------------------
// Ads
// ----------------------

internal fun List<HomeCardUiModel>.mergeWith(others: List<HomeCardUiModel>): List<HomeCardUiModel> {
    // The receiver only supplies the ads, and its non-ad cards are ignored. Each ad is merged into
    // the growing list in receiver order, so an ad placed earlier counts in the list that later
    // ads see.
    var state = others
    filter { it is HomeCardUiModel.AdNativeCardUiModel || it is HomeCardUiModel.AdBannerCardUiModel }
        .forEach { ad ->
            state = state.mergeWith(other = ad)
        }
    return state
}

/**
 * Returns a copy of the receiver with other inserted according to its id. An id matching neither
 * constant gives an unchanged copy without other.
 */
internal fun List<HomeCardUiModel>.mergeWith(other: HomeCardUiModel): List<HomeCardUiModel> {
    return buildList {
        addAll(this@mergeWith)
        if (other.id == ID_FIRST_AD) {
            // The search runs on the copy being built. Example: [Info, Simple, Simple] gives index
            // 1, so the ad goes to index 2. With no simple card at all, the ad is appended at the
            // end.
            val index = indexOfFirst { it is HomeCardUiModel.SimpleCardUiModel }
            if (index == -1) {
                add(other)
            } else {
                add(index = index + 1, element = other)
            }
        } else if (other.id == ID_SECOND_AD) {
            // Insert after the third simple card
            val index = this
                .mapIndexedNotNull { index, cardUiModel ->
                    if (cardUiModel is HomeCardUiModel.SimpleCardUiModel) index else null
                }
                .getOrNull(index = 2) ?: -1
            // Example: simple cards at indices 0, 2, 3 and 5 make the third one sit at index 3, so
            // the ad is inserted at index 4. With fewer than three simple cards the index is -1
            // and the ad is appended.
            if (index == -1) {
                add(other)
            } else {
                add(index = index + 1, element = other)
            }
        }
    }
}

/**
 * The id is stored as given. mergeWith can place the resulting card only if the id is ID_FIRST_AD
 * or ID_SECOND_AD.
 */
internal fun AdLoadedUiModel.toCardUiModel(id: String): HomeCardUiModel = when (this) {
    is AdLoadedUiModel.Native -> HomeCardUiModel.AdNativeCardUiModel(id = id, adNativeUiModel = this)
    is AdLoadedUiModel.AdaptiveBanner -> HomeCardUiModel.AdBannerCardUiModel(id = id, adaptiveBannerUiModel = this)
}

// ----------------------
// OverflowActions
// ----------------------

internal fun List<HomeCardActionUiModel>.toOptionsBottomSheetItem(onActionClicked: (HomeCardActionUiModel) -> Unit): List<OptionsBottomSheetItemData> {
    // Each entry's click hands the original action model back to onActionClicked. The label is the
    // type's default resource when the text is null or blank, and the trimmed text otherwise.
    return this.map {
        val action: () -> Unit = {
            onActionClicked.invoke(it)
        }
        OptionsBottomSheetItemData(
            icon = it.type.defaultIconRes(),
            text = if (it.text.isNullOrBlank()) TextContent.TextResource(it.type.defaultText()) else TextContent.TextString(content = it.text.trim()),
            action = action
        )
    }
}

// ----------------------
// Mapper remote to model
// ----------------------

internal fun List<HomeCard>.toUiModel(): List<HomeCardUiModel> {
    // A missing version or order becomes 0, and a missing campaignId becomes empty. Every action
    // model records the card's id and version, so a click handler can tell which card it came
    // from.
    return this.map {
        val mainAction: HomeCardActionUiModel? = it.action?.let { action ->
            HomeCardActionUiModel(
                cardId = it.id,
                cardVersion = it.version ?: 0,
                type = action.type,
                text = action.text,
                value = action.value
            )
        }
        // Only the card with this exact id becomes an info card, which drops imageReference and
        // overflow actions. Every other card becomes a simple card.
        if (it.id == "home_communication_card") {
            HomeCardUiModel.InfoCardUiModel(
                id = it.id,
                version = it.version ?: 0,
                campaignId = it.campaignId.orEmpty(),
                order = it.order ?: 0,
                action = mainAction,
                headline = it.headline,
                title = it.title,
                body = it.body
            )
        } else {
            // A missing overflow list stays null here rather than becoming an empty list.
            val overflowActions: List<HomeCardActionUiModel>? = it.overflowActions?.map { action ->
                HomeCardActionUiModel(
                    cardId = it.id,
                    cardVersion = it.version ?: 0,
                    type = action.type,
                    text = action.text,
                    value = action.value
                )
            }
            HomeCardUiModel.SimpleCardUiModel(
                id = it.id,
                version = it.version ?: 0,
                campaignId = it.campaignId.orEmpty(),
                order = it.order ?: 0,
                action = mainAction,
                headline = it.headline,
                body = it.body,
                imageReference = it.imageReference,
                overflowActions = overflowActions
            )
        }
    }
}
