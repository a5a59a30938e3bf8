/*
 * Holds what the end-ride-picture home screen shows: drawable and string resource ids for image,
 * title and description, plus two button models.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui.home

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel

@Stable
data class EndRidePictureHomeUiModel(
    @param:DrawableRes val image: Int,
    @param:StringRes val title: Int,
    @param:StringRes val desc: Int,
    val primaryButton: RssButtonUiModel,
    val secondaryButton: RssButtonUiModel,
)
