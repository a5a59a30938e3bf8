/*
 * Groups the stop area, line group, line and directions that describe one stop point.
 */
package fr.galrotec.feature.nextstops.apix.model

import android.graphics.drawable.Drawable
import fr.galrotec.library.core.domain.IsDirection
import fr.galrotec.library.core.domain.IsGroupOfLines
import fr.galrotec.library.core.domain.IsLine
import fr.galrotec.library.core.domain.IsStopArea

/**
 * The drawable defaults to null, so callers may omit it, and directions may hold any number of
 * entries.
 */
data class StopPointData(
    val stopArea: IsStopArea,
    val groupOfLines: IsGroupOfLines,
    val line: IsLine,
    val directions: List<IsDirection>,
    val drawable: Drawable? = null
)
