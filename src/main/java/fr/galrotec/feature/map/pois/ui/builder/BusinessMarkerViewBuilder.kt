/*
 * Turns business point-of-interest data into map marker views, loading an icon drawable
 * synchronously and choosing the pin shape by whether a customer rating is present.
 * BusinessPinCategory loads a bundled SVG asset through Coil. BusinessPinBrand resolves its logo
 * string through toDrawableSync. Both fall back to an empty ColorDrawable and extend
 * DynamicMarkerViewBuilder.
 */
package fr.galrotec.feature.map.pois.ui.builder

import android.content.Context
import android.graphics.drawable.ColorDrawable

import androidx.core.content.ContextCompat

import coil.decode.SvgDecoder
import coil.executeBlocking
import coil.imageLoader
import coil.request.ImageRequest

import fr.galrotec.domain.geospatial.models.CustomerRating
import fr.galrotec.domain.geospatial.models.formatRating
import fr.galrotec.feature.map.pois.R
import fr.galrotec.feature.map.pois.ui.marker.MarkerView
import fr.galrotec.feature.map.pois.ui.marker.pin.RectanglePinMarkerView
import fr.galrotec.feature.map.pois.ui.marker.pin.RoundPinMarkerView
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.glidehelper.toDrawableSync

import kotlinx.coroutines.Dispatchers

sealed class BusinessMarkerViewBuilder : IsMarkerViewBuilder {

    data class BusinessPinCategory(
        val categoryIcon: String?,
        val rating: CustomerRating?,
    ) : DynamicMarkerViewBuilder() {

        override fun toMarkerView(context: Context, selected: Boolean): MarkerView {
            // The category is interpolated into an asset path, so a null categoryIcon produces a
            // path ending in null.svg; SvgDecoder lets Coil decode the vector file.
            val request = ImageRequest.Builder(context)
                .data("file:///android_asset/icons/$categoryIcon.svg")
                .dispatcher(Dispatchers.Main.immediate)
                .decoderFactory(SvgDecoder.Factory())
                .build()
            // executeBlocking holds the calling thread until the request ends; an error result has
            // a null drawable, which becomes a transparent ColorDrawable so a marker is still
            // built.
            val drawable = context.imageLoader.executeBlocking(request).drawable
                ?: ColorDrawable()
            // With a rating, a rectangle pin shows the formatted rating text; without one, a round
            // pin pads its icon by 8 dp on every side.
            return if (rating != null) {
                RectanglePinMarkerView(context = context).apply {
                    setIcon(drawable)
                    setPinText(rating.formatRating())
                    setBackgroundColor(ContextCompat.getColor(context, R.color.ratp_secondary_blue))
                    setStyle(RectanglePinMarkerView.Style.BUSINESS)
                }
            } else {
                RoundPinMarkerView(context = context).apply {
                    setIcon(drawable)
                    setBackgroundColor(ContextCompat.getColor(context, R.color.ratp_secondary_blue))
                    setIconPadding(
                        left = iconPaddingPx,
                        top = iconPaddingPx,
                        right = iconPaddingPx,
                        bottom = iconPaddingPx,
                    )
                    setStyle(RoundPinMarkerView.Style.BUSINESS)
                }
            }
        }
    }

    data class BusinessPinBrand(
        val brandLogo: String,
        val rating: CustomerRating?,
    ) : DynamicMarkerViewBuilder() {

        override fun toMarkerView(context: Context, selected: Boolean): MarkerView {
            // Unlike the category variant, neither branch sets a background color or style, so
            // both pins keep their view defaults.
            val drawable = brandLogo.toDrawableSync(context) ?: ColorDrawable()
            return if (rating != null) {
                RectanglePinMarkerView(context = context).apply {
                    setIcon(drawable)
                    setPinText(rating.formatRating())
                }
            } else {
                RoundPinMarkerView(context = context).apply {
                    setIcon(drawable)
                }
            }
        }
    }

    companion object {
        /**
         * A getter rather than a stored value, so dpToPx runs again on each access.
         */
        private val iconPaddingPx: Int
            get() = 8.dpToPx
    }
}
