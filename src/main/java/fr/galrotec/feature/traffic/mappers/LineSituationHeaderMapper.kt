/*
 * Produces the top bar title and the optional alert action for a line's traffic situation screen,
 * resolving strings through the application context. With no header, it falls back to a generic
 * traffic title and no action.
 */
package fr.galrotec.feature.traffic.mappers

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import fr.galrotec.designcompose.model.TopBarIconUiModel
import fr.galrotec.domain.traffic.models.TrafficLineSituationHeader
import fr.galrotec.feature.traffic.R

import javax.inject.Inject

class LineSituationHeaderMapper @Inject constructor(
    @ApplicationContext private val context: Context
) {
    fun toLineSituationHeaderUiModel(
        trafficLineSituationHeaderDomain: TrafficLineSituationHeader?
    ): TrafficLineSituationHeaderUiModel =
        with(trafficLineSituationHeaderDomain) {
            if (trafficLineSituationHeaderDomain != null) {
                buildHeaderUiModel(trafficLineSituationHeaderDomain)
            } else {
                TrafficLineSituationHeaderUiModel(
                    title = context.getString(R.string.traffic_info_action_bar_title)
                )
            }
        }

    private fun buildHeaderUiModel(
        trafficLineSituationHeader: TrafficLineSituationHeader
    ): TrafficLineSituationHeaderUiModel {
        // Only alertable lines get the create-alert icon; for the others, action stays null.
        val alertIcon = if (trafficLineSituationHeader.isAlertable) {
            TopBarIconUiModel(R.drawable.ic_alerting_add, R.string.traffic_alerts_btn_create_an_alert)
        } else null
        val businessModeLabel = context.getString(trafficLineSituationHeader.businessMode.displayName)
        // The title fills the situation template with the mode's localized name and the line code.
        // The mode's display name resource is resolved first, so the template receives plain text.
        val labelLineSituation = context.getString(
            R.string.traffic_alert_situation_title,
            businessModeLabel,
            trafficLineSituationHeader.lineCode
        )
        return TrafficLineSituationHeaderUiModel(
            title = labelLineSituation,
            action = alertIcon
        )
    }
}
