/*
 * Picks which stop-points data implementation a next-stops screen uses, based on its navigation
 * extras, and gives each implementation only the dependencies it takes.
 */
package fr.galrotec.feature.nextstops.viewmodel

import android.content.Context
import fr.galrotec.feature.nextstops.usecase.GetStopPointsDataUseCase
import fr.galrotec.feature.nextstops.usecase.GetStopPointsDataUseCaseACIVImpl
import fr.galrotec.feature.nextstops.usecase.GetStopPointsDataUseCaseAPIXImpl
import fr.galrotec.library.core.extension.toApixId
import fr.galrotec.library.database.referential.dao.ReferentialDao
import fr.galrotec.library.design.manager.TransportIconManager
import fr.galrotec.library.design.repository.IconRepository
import fr.galrotec.library.navigation.extras.NextStopsExtras
import javax.inject.Inject

class StopPointProvider @Inject constructor(
    private val context: Context,
    private val referentialDao: ReferentialDao,
    private val iconRepository: IconRepository,
    private val transportIconManager: TransportIconManager
) {
    /**
     * The APIX implementation is returned only when both the stop area id and the line id give a
     * non-null toApixId; if either gives null, the ACIV implementation is used.
     */
    fun getDirectionsUseCase(nextStopsExtras: NextStopsExtras): GetStopPointsDataUseCase =
        if (nextStopsExtras.stopAreaId.toApixId() != null && nextStopsExtras.lineId.toApixId() != null) {
            GetStopPointsDataUseCaseAPIXImpl(referentialDao, transportIconManager)
        } else {
            GetStopPointsDataUseCaseACIVImpl(context, iconRepository)
        }
}
