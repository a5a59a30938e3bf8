/*
 * Checks that isApproximatelyEqual with its default tolerance treats points half a degree apart in
 * both latitude and longitude as different.
 */
package com.calvevel.common.model

import org.junit.Assert.assertFalse
import org.junit.Test

class LatLngTest {

    @Test
    fun pointsHalfADegreeApartAreNotApproximatelyEqualByDefault() {
        assertFalse(LatLng(48.0, 2.0).isApproximatelyEqual(LatLng(48.5, 2.5)))
    }
}
