package fr.galrotec.feature.route.common.converter

import android.app.Application
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

import androidx.annotation.ColorInt
import androidx.annotation.Px

import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.feature.route.R
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.utils.formatSecondsToHoursMinutes
import fr.galrotec.library.design.extension.getColorCompat

import javax.inject.Inject

/**
 * Transform a roadmap [Itinerary] into its duration, formatted in hours minutes.
 * The return value can be directly used in a [TextView].
 * The duration has "big" styling for number, and "small" for letters
 */
class ItineraryToSummaryDurationConverter @Inject constructor(
    private val application: Application,
): BaseConverter<Itinerary, CharSequence>() {

    /**
     * The size and both colours are resolved once, when the converter is built, and are shared by
     * all conversions.
     */
    @Px
    private val largeTextSize = application.resources.getDimensionPixelSize(R.dimen.text_size_large)

    @ColorInt
    private val alertRedColor = application.getColorCompat(R.color.ratp_alert_red)

    @ColorInt
    private val alertOrangeColor = application.getColorCompat(R.color.ratp_alert_orange)

    override fun doConversion(source: Itinerary): CharSequence {
        // Formatter la durée sous forme d'heures et de minutes
        val durationText = formatSecondsToHoursMinutes(source.duration.toLong(), application)

        val spannable = SpannableString(durationText)

        // Appliquer un style plus grand pour les chiffres
        val digitsRegex = Regex("\\d+")
        // An IntRange end is inclusive but a setSpan end is exclusive, hence last + 1. For
        // example, "1 h 05" enlarges "1" (0..1) and "05" (4..6).
        digitsRegex.findAll(spannable).forEach { result ->
            spannable.applyAbsoluteSizeSpan(largeTextSize, result.range.first, result.range.last + 1)
        }

        // Appliquer la couleur si l'impact de perturbation est présent
        when (source.impactPerturbation) {
            // The colour span covers the whole text and sits over the size spans. ALERT is orange,
            // CRITICAL is red, and any other impact leaves the default colour.
            ImpactPerturbation.ALERT ->
                spannable.setSpan(
                    ForegroundColorSpan(alertOrangeColor),
                    0,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            ImpactPerturbation.CRITICAL ->
                spannable.setSpan(
                    ForegroundColorSpan(alertRedColor),
                    0,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            else -> null
        }

        return spannable
    }

    // Méthode d'extension pour appliquer un AbsoluteSizeSpan
    private fun Spannable.applyAbsoluteSizeSpan(size: Int, start: Int, end: Int) {
        this.setSpan(AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
