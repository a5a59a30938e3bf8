/*
 * Holds what one slideshow page shows: an image, a title, an optional description, a screen name
 * used for tracking and a text color that defaults to black. It is Parcelable, so it can be
 * written into a Bundle.
 */
package fr.galrotec.library.slideshow.model

import android.graphics.Color
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class SlideshowStepUiModel(
    @DrawableRes val imageRes: Int,
    @StringRes val titleTextRes: Int,
    @StringRes val descriptionTextRes: Int?,
    val trackedScreen: String,
    @ColorInt val textColor: Int = Color.BLACK
) : Parcelable
