/*
 * Holds transit screen display data: header titles and subtitles with accessibility variants, and
 * the time-options label.
 */
package fr.galrotec.feature.transit.details.ui.model

class TransitUiModel {

  data class Header(
    val titleDisplayName: String,
    val titleAccessibilityName: String,
    val subtitle: CharSequence,
    val subtitleContentDescription: CharSequence,
    val timeOptionsEnabled: Boolean,
  )

  data class TimeOptions(
    val label: CharSequence,
  )
}
