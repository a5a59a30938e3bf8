/*
 * Writes an error Info into a Parcel, rewinds it and reads it back through CREATOR to check that
 * the error flag survives.
 */
package com.cysafen.sdk.ugap.common.entrypoint

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RoboConfig

/** The SDK's information sent to the app across processes. */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class)
class InfoTest {

    @Test
    fun anErrorInfoIsStillAnErrorOnTheOtherSide() {
        val parcel = Parcel.obtain()
        Info(true).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        val received = Info.CREATOR.createFromParcel(parcel)
        // The parcel can be recycled before the assertion because the Info has already been read
        // from it.
        parcel.recycle()

        assertTrue(received.isError())
    }
}
