/*
 * Holds what one banner page needs to render: colors already resolved to color ints, an optional
 * storage image, the redirection target and the close-button flag, while bannerId together with
 * version identifies the banner when the pager diffs lists.
 */
package fr.galrotec.feature.home.banner.ui

import androidx.annotation.ColorInt

import com.google.firebase.storage.StorageReference

import fr.galrotec.domain.homebanner.model.HomeBannerRedirection

data class HomeBannerItemUiModel(
    val bannerId: String,
    val content: String,
    val imageReference: StorageReference? = null,
    @ColorInt val backgroundColor: Int,
    @ColorInt val textColor: Int,
    val redirectionType: HomeBannerRedirection?,
    val redirectionUrl: String?,
    val version: Long,
    val isCloseButtonEnabled: Boolean,
    val campaignId: String,
    val order: Int
)
