/*
 * Groups a stop point's page data, nullable opposite stop point data, and an animation flag that
 * defaults to false.
 */
package fr.galrotec.feature.nextstops.apix.model

import fr.galrotec.feature.nextstops.viewmodel.StopPointPageData

data class NextStopsCombinedData(
    val stopPointPageData: StopPointPageData,
    val oppositeStopPointPageData: StopPointData?,
    val playAnimation: Boolean = false
)
