/*
 * Maps the remote first and last stops response onto the FirstLastStops model, turning each stop's
 * dateTime instant into a java.util.Date through its epoch milliseconds.
 */
package fr.galrotec.feature.nextstops.bff.converter

import fr.galrotec.feature.nextstops.model.FirstLastStops
import fr.galrotec.library.api.bff.generated.models.RemoteFirstLastStopsV1
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.extension.toCalendar
import java.util.Date
import javax.inject.Inject

class RemoteBffFirstLastStopsToModelConverter @Inject constructor() :
    BaseConverter<RemoteFirstLastStopsV1, FirstLastStops>() {

    /**
     * The model accepts null for both fields, but this conversion always fills both.
     */
    override fun doConversion(source: RemoteFirstLastStopsV1): FirstLastStops = FirstLastStops(
        firstStop = Date(source.firstStop.dateTime.toEpochMilliseconds()),
        lastStop = Date(source.lastStop.dateTime.toEpochMilliseconds()),
    )
}
