/*
 * Contract for suspending lookups of a Drawable, chosen either from a Line or from a BusinessMode.
 */
package fr.galrotec.domain.poi.repositories

import android.graphics.drawable.Drawable
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.library.core.domain.BusinessMode

interface PublicTransportDrawableRepository {

    suspend fun getDrawable(line: Line): Drawable

    suspend fun getDrawable(businessMode: BusinessMode): Drawable
}
