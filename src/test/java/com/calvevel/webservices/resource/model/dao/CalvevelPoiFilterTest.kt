/*
 * Writes a mosaic filter as a typed list and reads it back through the creator of the base filter
 * type. Equality with the original shows that the base creator rebuilds the subclass with the same
 * contents.
 */
package com.calvevel.webservices.resource.model.dao

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalvevelPoiFilterTest {

    @Test
    fun aFilterListIsReadBackThroughTheBaseCreator() {
        val filter = CalvevelFilterMosaic(CalvevelPoiFilter.MOSAIC, CalvevelPoiFilter.BRANDS, null, false, emptyList(), emptyList())

        val parcel = Parcel.obtain()
        parcel.writeTypedList(listOf(filter))
        // Rewinds so that reading starts at the list just written.
        parcel.setDataPosition(0)
        val restored = parcel.createTypedArrayList(CalvevelPoiFilter.CREATOR)!!
        parcel.recycle()

        assertEquals(listOf<CalvevelPoiFilter>(filter), restored)
    }
}
