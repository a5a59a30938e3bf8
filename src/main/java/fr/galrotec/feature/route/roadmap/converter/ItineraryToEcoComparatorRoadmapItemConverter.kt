/*
 * Turns an itinerary's eco comparator and calorie figures into display text and one spoken
 * description. doConversion reads transport emissions, personal car emissions and calories once.
 * It sends each value to a format function for the visible text and to getEcoComparatorDescription
 * for accessibility. A missing comparator or calorie value shows and reads as "- -".
 */
package fr.galrotec.feature.route.roadmap.converter

import android.content.Context

import androidx.annotation.VisibleForTesting

import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.model.EcoComparatorUiModel
import fr.galrotec.library.core.manager.Locales

import javax.inject.Inject

class ItineraryToEcoComparatorRoadmapItemConverter @Inject constructor(
    context: Context
) : BaseRoadmapItemConverter<Itinerary, EcoComparatorUiModel>(context) {

    override fun doConversion(source: Itinerary): EcoComparatorUiModel {
        val ecoComparator = source.ecoComparator

        val transportEmissions = ecoComparator?.transportEmissions
        val carEmissions = ecoComparator?.personalCarEmissions
        val calorie = source.calorie

        return EcoComparatorUiModel(
            transportEmissions = formatCarbonEmissions(transportEmissions),
            carEmissions = formatCarbonEmissions(carEmissions),
            energySpent = formatEnergySpent(calorie),
            contentDescription = getEcoComparatorDescription(
                transportEmissions = transportEmissions,
                carEmissions = carEmissions,
                calorie = calorie
            )
        )
    }

    @VisibleForTesting
    fun formatCarbonEmissions(carbonEmissions: Double?): CharSequence = carbonEmissions?.let {
        // toInt truncates, and %,d groups thousands for Locales.current, with a non-breaking space
        // before the unit. For example, 1234.7 becomes "1,234 g" in an English locale.
        String.format(Locales.current, "%,d\u00a0g", it.toInt())
    } ?: "- -"

    @VisibleForTesting
    fun formatEnergySpent(calorie: Double?): CharSequence = calorie?.let {
        // Same truncation and grouping as formatCarbonEmissions, with kcal as the unit.
        String.format(Locales.current, "%,d\u00a0kcal", it.toInt())
    } ?: "- -"

    @VisibleForTesting
    fun getCarbonEmissionsDescription(carbonEmissions: Double?): CharSequence = carbonEmissions?.let {
        // The spoken form passes the truncated integer to a string resource instead of formatting
        // with Locales.current.
        context.getString(R.string.common_accessibility_gram, it.toInt())
    } ?: "- -"

    /**
     * Each value goes through a description helper first, so a missing value is read as "- -"
     * inside the sentence.
     */
    @VisibleForTesting
    fun getEcoComparatorDescription(
        transportEmissions: Double?,
        carEmissions: Double?,
        calorie: Double?
    ): CharSequence = context.getString(
        R.string.route_result_roadmap_eco_comparator_accessibility,
        getCarbonEmissionsDescription(carbonEmissions = transportEmissions),
        getCarbonEmissionsDescription(carbonEmissions = carEmissions),
        getEnergySpentDescription(calorie = calorie)
    )

    @VisibleForTesting
    fun getEnergySpentDescription(calorie: Double?): CharSequence = calorie?.let {
        // Same truncation as formatEnergySpent, but the integer goes to the kilocalorie string
        // resource.
        context.getString(R.string.common_accessibility_kilocalorie, it.toInt())
    } ?: "- -"
}
