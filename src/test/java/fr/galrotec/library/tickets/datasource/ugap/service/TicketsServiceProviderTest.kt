/*
 * Builds a TicketsServiceProvider with a fixed configuration and binds the SDK's service under
 * Robolectric, with the robolectric.bindRealServices property set around each test. The active
 * network gets the internet capability but no transport, and the bind ends with
 * UNAVAILABLE_NETWORK. The test then checks that the SDK read the configuration key, that the
 * binding result carries the failure, and that the provider holds no service.
 */
package fr.galrotec.library.tickets.datasource.ugap.service

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig
import fr.galrotec.library.tickets.datasource.ugap.model.ServiceBindingResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The tickets section binds the ticketing SDK's service that the manifest declares, as a phone
 * binds it: the SDK takes the app's configuration from the binding and reports whether it is ready.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsServiceProviderTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun phone() {
        System.setProperty("robolectric.bindRealServices", "true")
    }

    @After
    fun done() {
        // System properties are shared by the whole JVM, so clearing this one keeps it from
        // reaching later tests.
        System.clearProperty("robolectric.bindRealServices")
    }

    @Test
    fun theSdkServiceBindsAndItsFailureEndsTheBindingUnbound() {
        // a network without any transport: the SDK's first step refuses it
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val noTransport = ShadowNetworkCapabilities.newInstance()
        shadowOf(noTransport).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, noTransport)
        val provider = TicketsServiceProvider(app, object : TicketsApiEnvConfig {
            override fun getCeb() = ""
            override fun getCsApiKey() = ""
            override fun getCustomerServiceClientId() = ""
            override fun getCustomerServiceEndPoint() = ""
            override fun getSisApiKey() = ""
            override fun getSisBaseUrl() = ""
            override fun getUgapConfigurationKey() = "configuration-key"
            override fun getUgapEnvironment() = "PROD"
        })

        // The bind runs on an IO thread so that this thread stays free to drive the main looper.
        val binding = CoroutineScope(Dispatchers.IO).async { provider.bindUgapService() }
        while (!binding.isCompleted) {
            // Runs the tasks posted to the main looper, which Robolectric runs only when it is
            // idled; the loop stops once the bind has returned.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("configuration-key", ContextProvider.configurationKey)
        // The binding has already completed, so await returns at once.
        assertEquals(ServiceBindingResult.Failure(Failure.UNAVAILABLE_NETWORK), runBlocking { binding.await() })
        // After the failure the provider gives no service.
        assertNull(provider.get())
    }
}
