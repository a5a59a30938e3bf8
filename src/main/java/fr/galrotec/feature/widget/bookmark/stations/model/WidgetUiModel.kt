/*
 * Pairs a widget id with its state, header text and display size.
 */
package fr.galrotec.feature.widget.bookmark.stations.model

data class WidgetUiModel(val widgetId: Int, val widgetState: WidgetState, val isLargeDisplay: Boolean, val widgetHeaderText: String)
