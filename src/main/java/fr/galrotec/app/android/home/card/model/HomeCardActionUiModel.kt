package fr.galrotec.app.android.home.card.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * Represents a home card action for display.
 *
 * @property type The type of action represented by this item.
 * @property iconRes Optional icon resource to display for this action.
 * @property text Display text for the action.
 * @property value Content for the action, like a URI.
 */
@Parcelize
data class HomeCardActionUiModel(
    val type: ActionType,
    @DrawableRes val iconRes: Int? = null,
    val text: String? = null,
    val value: String? = null,
) : Parcelable
