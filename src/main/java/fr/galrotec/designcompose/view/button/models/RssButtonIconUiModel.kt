/*
 * Drawable resource and gravity for a button's icon.
 */
package fr.galrotec.designcompose.view.button.models

import androidx.annotation.DrawableRes

data class RssButtonIconUiModel(
    @DrawableRes val resId: Int,
    val gravity: IconGravityUiModel
)
