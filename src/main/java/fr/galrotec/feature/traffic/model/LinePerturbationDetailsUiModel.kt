/*
 * Loaded details state: the line, its perturbation tabs, and an optional lineIdApix.
 */
package fr.galrotec.feature.traffic.model

import fr.galrotec.feature.traffic.ui.list.LinePerturbationTab

data class LinePerturbationDetailsUiModel(
    val lineData: LineData,
    val linePerturbationTabList: List<LinePerturbationTab>,
    val lineIdApix: String?
) : LinePerturbationDetailsState
