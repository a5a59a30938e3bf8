/*
 * Drives the cardlet operation receiver by hand. It builds the receiver with a recording listener,
 * then calls onReceive with a failure intent that carries a service id and an error code but no
 * operation extra. The error callback appends each operation and service id pair. The single
 * expected pair shows the failure was reported once, with a null operation.
 */
package com.melrodex.nfclib.receiver

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.melrodex.nfclib.response.MelrodexError
import com.melrodex.nfclib.response.ServiceNfcInstanceStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RoboConfig

/** A failure broadcast from the NFC agent without its cardlet operation still reaches the listener as an error. */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class)
class CardletOperationReceiverTest {

    @Test
    fun aFailureWithoutItsOperationIsReportedAsAnError() {
        val errors = mutableListOf<Pair<CardletOperation?, Int>>()
        val listener = object : CardletOperationListener {
            // Success callbacks are ignored, so only error reports reach the list.
            override fun onCardletOperation(cardletOperation: CardletOperation?, serviceNfcId: Int, status: ServiceNfcInstanceStatus?) = Unit
            override fun onCardletError(cardletOperation: CardletOperation?, serviceNfcId: Int, error: MelrodexError?) {
                errors += cardletOperation to serviceNfcId
            }
        }
        val receiver = CardletOperationReceiver(ApplicationProvider.getApplicationContext(), listener, "se")

        receiver.onReceive(ApplicationProvider.getApplicationContext(), Intent(CardletOperationReceiver.ACTION_OPERATION_FAILED)
            .putExtra(CardletOperationReceiver.EXTRA_SERVICE_NFC_ID, 7)
            .putExtra(CardletOperationReceiver.EXTRA_ERROR, MelrodexError.INTERNAL_ERROR.code))

        assertEquals(listOf<Pair<CardletOperation?, Int>>(null to 7), errors)
    }
}
