/*
 * Checks that a slider's user-selected bounds survive a parcel round trip. The bounds must come
 * out as request parameters under the slider's configured min and max keys.
 */
package com.calvevel.webservices.resource.model.filters

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalvevelFilterSliderTest {

    @Test
    fun selectedBoundsSurviveParcelling() {
        val filter = CalvevelFilterSlider(
            "slider", "Price", false, "", "Price", null, null,
            0f, 100f, 1.0, "EUR", "priceMin", "priceMax"
        )
        // The selections are set after construction, so they are only restored if the parcel
        // writes them.
        filter.selectedMinValue = 20f
        filter.selectedMaxValue = 80f

        val parcel = Parcel.obtain()
        parcel.writeParcelable(filter, 0)
        parcel.setDataPosition(0)
        // The class-loader overload of readParcelable is deprecated on newer API levels, and the
        // suppression only silences that warning.
        @Suppress("DEPRECATION")
        val restored = parcel.readParcelable<CalvevelFilterSlider>(CalvevelFilterSlider::class.java.classLoader)!!
        parcel.recycle()

        val params = HashMap<String, String>()
        restored.fillRequestParameters(params)
        // The float bounds are written as their string form, so 20f becomes "20.0".
        assertEquals("20.0", params["priceMin"])
        assertEquals("80.0", params["priceMax"])
    }
}
