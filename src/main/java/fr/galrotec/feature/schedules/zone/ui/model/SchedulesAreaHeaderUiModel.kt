package fr.galrotec.feature.schedules.zone.ui.model

/**
 * Un Header de zone
 */
data class SchedulesAreaHeaderUiModel(
    val title: CharSequence,
    val contentDescription: CharSequence,
    val cityName: CharSequence,
    val postalCode: CharSequence
)
