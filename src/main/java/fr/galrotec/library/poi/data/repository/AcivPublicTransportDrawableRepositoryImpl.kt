/*
 * Resolves the icon drawable for a transport business mode or for a single line by handing a key
 * and a second text argument to the injected IconRepository; it keeps no state of its own.
 */
package fr.galrotec.library.poi.data.repository

import android.graphics.drawable.Drawable
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.poi.repositories.PublicTransportDrawableRepository
import fr.galrotec.library.core.domain.BusinessMode
import fr.galrotec.library.design.repository.IconRepository
import javax.inject.Inject

class AcivPublicTransportDrawableRepositoryImpl
    @Inject
    constructor(
        private val iconRepository: IconRepository,
    ) : PublicTransportDrawableRepository {
        // This when is used as an expression with no else branch, so it must cover every
        // BusinessMode value, and adding a value forces a new mapping here.
        override suspend fun getDrawable(businessMode: BusinessMode): Drawable =
            when (businessMode) {
                BusinessMode.RER -> iconRepository.getIcon("BUSINESS_MODE:RER", "RER")
                BusinessMode.TER -> iconRepository.getIcon("BUSINESS_MODE:TER", "Transilien")
                BusinessMode.TRANSILIEN -> iconRepository.getIcon("BUSINESS_MODE:TRANSILIEN", "Transilien")
                BusinessMode.METRO -> iconRepository.getIcon("BUSINESS_MODE:METRO", "Métro")
                // CABLE has no key of its own and reuses the tram key and label.
                BusinessMode.TRAM, BusinessMode.CABLE -> iconRepository.getIcon("BUSINESS_MODE:TRAM", "Tramway")
                BusinessMode.BUS -> iconRepository.getIcon("BUSINESS_MODE:BUS", "Bus")
                BusinessMode.NOCTILIEN -> iconRepository.getIcon("BUSINESS_MODE:NOCTILIEN", "Noctilien")
            }

        // Line icons use the line's own iconName and lineCode instead of a fixed key, so whatever
        // those fields hold is passed to the icon lookup as is.
        override suspend fun getDrawable(line: Line): Drawable = iconRepository.getIcon(line.iconName, line.lineCode)
    }
