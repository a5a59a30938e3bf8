/*
 * Resolves a transport icon Drawable for a business mode or for a single line, and runs both
 * lookups on the IO coroutine context. Each path first asks the local DAO for a stored SVG and
 * converts it through IconRepository. When no SVG is stored, or the conversion returns null, it
 * builds a default icon from a name instead.
 */
package fr.galrotec.library.poi.data.repository

import android.graphics.drawable.Drawable
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.poi.repositories.PublicTransportDrawableRepository
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.domain.BusinessMode
import fr.galrotec.library.design.repository.IconRepository
import fr.galrotec.library.poi.data.datasource.LocalPublicTransportsDao
import javax.inject.Inject
import kotlinx.coroutines.withContext

class MapixPublicTransportDrawableRepositoryImpl @Inject constructor(
        private val coroutineContextProvider: CoroutineContextProvider,
        private val iconRepository: IconRepository,
        private val localPublicTransportsDao: LocalPublicTransportsDao
) : PublicTransportDrawableRepository {

    override suspend fun getDrawable(businessMode: BusinessMode): Drawable {
        return withContext(coroutineContextProvider.io) {
            // Modes map to the DAO's group-of-lines ids in pairs where they share an icon: TER and
            // TRANSILIEN both use 3, and TRAM and CABLE both use 4.
            val groupId = when (businessMode) {
                BusinessMode.RER -> 2
                BusinessMode.TER, BusinessMode.TRANSILIEN -> 3
                BusinessMode.METRO -> 1
                BusinessMode.TRAM, BusinessMode.CABLE -> 4
                BusinessMode.BUS -> 5
                BusinessMode.NOCTILIEN -> 6
            }

            val svgIcon = localPublicTransportsDao.findSvgForGroupOfLinesId(groupId)

            if (svgIcon != null) {
                // A non-null conversion leaves the whole withContext block through
                // return@withContext. A null conversion falls through to the default icon below.
                iconRepository.transformSvgToDrawable(svgIcon)?.let { return@withContext it }
            }

            // The default names follow the same pairings as the group ids. For example, CABLE
            // resolves to group 4 and then to "Tramway".
            val defaultIconDrawableName: String = when (businessMode) {
                BusinessMode.RER -> "RER"
                BusinessMode.TER, BusinessMode.TRANSILIEN -> "Transilien"
                BusinessMode.METRO -> "Métro"
                BusinessMode.TRAM, BusinessMode.CABLE -> "Tramway"
                BusinessMode.BUS -> "Bus"
                BusinessMode.NOCTILIEN -> "Noctilien"
            }
            iconRepository.buildDefaultIconDrawable(defaultIconDrawableName)
        }
    }

    override suspend fun getDrawable(line: Line) = withContext(coroutineContextProvider.io) {
        // lineId is a string, so a non-numeric id such as "A1" gives null here. That skips the DAO
        // lookup and goes straight to the default icon built from lineCode.
        val lineIdInt = line.lineId.toIntOrNull()
        if (lineIdInt != null) {
            val svg = localPublicTransportsDao.findSvgForLineId(lineIdInt)
            if (svg != null) {
                val icon = iconRepository.transformSvgToDrawable(svg)
                if (icon != null) {
                    return@withContext icon
                }
            }
        }
        iconRepository.buildDefaultIconDrawable(line.lineCode)
    }
}
