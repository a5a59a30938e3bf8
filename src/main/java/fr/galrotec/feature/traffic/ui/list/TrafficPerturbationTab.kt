/*
 * Singleton alerts tab kind, labelled by its string resource.
 */
package fr.galrotec.feature.traffic.ui.list

import fr.galrotec.feature.traffic.R

internal object TrafficPerturbationTab : LinePerturbationTab(R.string.alert_perturbation_detail_tab_alerts)
