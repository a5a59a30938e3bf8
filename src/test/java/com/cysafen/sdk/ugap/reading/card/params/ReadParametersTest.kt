/*
 * Writes a ReadParameters holding the HCE source, no tag and a true refund flag into a Parcel,
 * rewinds the parcel and rebuilds it through createFromParcel, then checks that each of the three
 * values survives the round trip.
 */
package com.cysafen.sdk.ugap.reading.card.params

import android.app.Application
import android.os.Parcel
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RoboConfig

/** Read parameters passed to the SDK's service through a parcel. */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class)
class ReadParametersTest {

    @Test
    fun readParametersComeBackFromAParcel() {
        val parcel = Parcel.obtain()
        ReadParameters(SourceType.HCE, null, true).writeToParcel(parcel, 0)
        // Writing leaves the position after the written data, so without rewinding,
        // createFromParcel would start reading past it.
        parcel.setDataPosition(0)

        val read = ReadParameters.createFromParcel(parcel)

        assertEquals(SourceType.HCE, read.sourceType)
        assertNull(read.tag)
        assertTrue(read.toRefund)
        parcel.recycle()
    }
}
