/*
 * Styles a personal vehicle leg by supplying only its polyline options to SegmentPaint.
 */
package fr.galrotec.feature.itineraries.map.paint

import android.content.Context
import android.graphics.Color
import fr.galrotec.domain.itineraries.model.step.PersonalVehicleSegment
import fr.galrotec.feature.itineraries.R
import fr.galrotec.library.map.sdk.api.model.PolylineOptions
import fr.galrotec.library.map.ui.PolylineLayer

class PersonalVehicleSegmentPaint(context: Context) : SegmentPaint<PersonalVehicleSegment>(context) {

    /**
     * The width comes from line_width_main in pixels, and the colour from the segment's polyline,
     * with magenta when it has none.
     */
    override fun newPolylineOptions(segment: PersonalVehicleSegment): PolylineOptions {

        return PolylineOptions(

            width = context.resources.getDimensionPixelSize(R.dimen.line_width_main).toFloat(),

            color = segment.polyline.color ?: Color.MAGENTA,

            zIndex = PolylineLayer.MAIN.zIndex(),


        )

    }

}
