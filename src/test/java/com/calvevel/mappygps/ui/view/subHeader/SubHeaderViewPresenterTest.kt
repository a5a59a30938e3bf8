/*
 * Drives SubHeaderViewPresenter through dynamic proxies of ISubHeaderView that record calls
 * instead of drawing. The first test shows that a service error holds back a connection error
 * until the alert is dismissed, and that a repeated service error is shown once. The second test
 * captures the callbacks passed to hideArrivalInfo and runs them late. It checks that an ETA
 * increase whose hide finishes after an emission-zone alert took over displays nothing.
 */
package com.calvevel.mappygps.ui.view.subHeader

import com.calvevel.mappygps.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The guidance sub-header's error alerts: a service outage outranks a lost connection.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubHeaderViewPresenterTest {

    /** A sub-header view that only records the error messages it is asked to show. */
    private fun recordingView(shownErrors: MutableList<Int>): ISubHeaderView =
        Proxy.newProxyInstance(ISubHeaderView::class.java.classLoader, arrayOf(ISubHeaderView::class.java)) { _, method, args ->
            if (method.name == "displayNotificationError") shownErrors += args[0] as Int
            // Proxy methods with primitive return types need a matching boxed value, since
            // returning null for them throws a NullPointerException on unboxing; every other
            // return type gets null.
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        } as ISubHeaderView

    @Test
    fun connectionErrorWaitsUntilTheServiceErrorIsDismissed() {
        val shownErrors = mutableListOf<Int>()
        val presenter = SubHeaderViewPresenter(recordingView(shownErrors))

        // The second service error adds no second display.
        presenter.onShowServiceErrorDetected()
        presenter.onShowServiceErrorDetected()
        // Held back while the service error is showing.
        presenter.onShowConnectionErrorDetected(true)
        assertEquals(listOf(R.string.gps_alert_service_error), shownErrors)

        // Dismissing the service error lets the held connection error be displayed.
        presenter.onDismissAlertError()
        assertEquals(listOf(R.string.gps_alert_service_error, R.string.gps_alert_connection_error), shownErrors)
    }

    @Test
    fun anEtaIncreaseGivesWayToAnAlertThatTookOverWhileTheHeaderWasHiding() {
        val pendingHides = mutableListOf<() -> Unit>()
        val shown = mutableListOf<String>()
        val view = Proxy.newProxyInstance(ISubHeaderView::class.java.classLoader, arrayOf(ISubHeaderView::class.java)) { _, method, args ->
            if (method.name == "hideArrivalInfo") pendingHides.add(args[0] as () -> Unit)
            if (method.name.startsWith("display")) shown += method.name
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        } as ISubHeaderView
        val presenter = SubHeaderViewPresenter(view)

        // The ETA increase's hide is captured first and the emission zone's second.
        presenter.onEtaIncreased(120)
        presenter.onLowEmissionZoneDetected()
        // The header finishes hiding for the ETA increase after the emission zone took over.
        pendingHides[0]()
        // The emission zone's hide finishes last and displays its message.
        pendingHides[1]()

        // Only the emission-zone message is displayed; the ETA increase's late callback is
        // skipped.
        assertEquals(listOf("displayEmissionZoneMessage"), shown)
    }
}
