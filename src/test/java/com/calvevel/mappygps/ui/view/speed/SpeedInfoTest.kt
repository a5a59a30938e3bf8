/*
 * Checks that shouldFireSoundAlert fires when moving from SpeedInfo(50, true, 52), already
 * slightly over the limit, to SpeedInfo(50, true, 55).
 */
package com.calvevel.mappygps.ui.view.speed

import org.junit.Assert.assertTrue
import org.junit.Test

class SpeedInfoTest {

    @Test
    fun risingPastTheToleranceBleepsEvenWhenAlreadySlightlyOverTheLimit() {
        val slightlyOver = SpeedInfo(50, true, 52)

        assertTrue(SpeedInfo(50, true, 55).shouldFireSoundAlert(slightlyOver))
    }
}
