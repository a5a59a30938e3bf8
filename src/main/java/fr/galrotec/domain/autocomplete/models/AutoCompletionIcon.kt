package fr.galrotec.domain.autocomplete.models

import androidx.annotation.ColorInt

/**
 * Part used to personalize each cell - i.e. with the image and its background colours
 */
data class AutoCompletionIcon(
    /**
     * Asset name for a given icon.
     */
    val assetName: String?,

    /**
     * Url related to the icon.
     */
    val url: String?,

    /**
     * placeHolder related to the icon.
     */
    val placeHolder: String,

    /**
     * Background color that should be used for this suggestion
     */
    @ColorInt val backgroundColor: Int?,

    /**
     * Font color that should be used for the icon if needed
     */
    @ColorInt val fontColor: Int?,
)
