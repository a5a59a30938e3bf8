/*
 * Runs GetCalypsoIdUseCaseImpl through NfcRepositoryImpl, TicketsOperationExecutor and a
 * TicketsServiceProvider. The provider's entryPoint field is set by reflection to an
 * IServiceEntryPoint defined in the test. That entry point records the source type of each read,
 * then either returns the configured id or throws RemoteException. One test checks the id and the
 * mapping from domain source to SDK source; the other checks that a failure arrives as a failed
 * Result.
 */
package fr.galrotec.library.tickets.data.nfc

import android.app.Application
import android.os.RemoteException
import com.cysafen.sdk.ugap.IServiceEntryPoint
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.reading.card.params.ReadParameters
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.nfc.repository.NfcRepositoryImpl
import fr.galrotec.library.tickets.data.nfc.usecase.GetCalypsoIdUseCaseImpl
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig
import fr.galrotec.library.tickets.datasource.ugap.sdk.TicketsOperationExecutor
import fr.galrotec.library.tickets.datasource.ugap.service.TicketsServiceProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Reading the Calypso id of the card through the ticketing SDK's entry point, with a stand-in for
 * the device's bound SDK service.
 */
class ReadCardCalypsoIdTest {

    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    /**
     * Fixed values that TicketsServiceProvider's constructor needs; no test asserts on any of
     * them.
     */
    private val envConfig = object : TicketsApiEnvConfig {
        override fun getCeb() = "ceb"
        override fun getCsApiKey() = "cs"
        override fun getCustomerServiceClientId() = "client"
        override fun getCustomerServiceEndPoint() = "endpoint"
        override fun getSisApiKey() = "sis"
        override fun getSisBaseUrl() = "https://sis.test/"
        override fun getUgapConfigurationKey() = "key"
        override fun getUgapEnvironment() = "TEST"
    }

    /** The SDK service as the device would give it once bound and ready. */
    private class StandInEntryPoint(private val calypsoId: Long?) : IServiceEntryPoint.Default() {
        val readSources = mutableListOf<SourceType>()

        /**
         * Each call first records the requested source, then returns the id; a null id throws
         * RemoteException instead.
         */
        override fun getCalypsoId(params: ReadParameters): Long {
            readSources += params.sourceType
            return calypsoId ?: throw RemoteException("card lost")
        }
    }

    private fun useCaseOver(entryPoint: IServiceEntryPoint): GetCalypsoIdUseCaseImpl {
        // The provider gets a bare Application() created directly, as no Robolectric runner is
        // used in this class.
        val provider = TicketsServiceProvider(Application(), envConfig)
        // The entry point is what the provider keeps once the SDK reports it is ready.
        TicketsServiceProvider::class.java.getDeclaredField("entryPoint").apply {
            // getDeclaredField finds the field whatever its visibility, and isAccessible lets
            // set() write it.
            isAccessible = true
            set(provider, entryPoint)
        }
        // The use case reaches the entry point through the repository, then the executor, then
        // this provider.
        return GetCalypsoIdUseCaseImpl(contexts, NfcRepositoryImpl(TicketsOperationExecutor(provider)))
    }

    @Test
    fun `reads the calypso id of the phone support through the SDK entry point`() = runBlocking {
        val device = StandInEntryPoint(calypsoId = 1_234_567L)

        val result = useCaseOver(device)(SourceTypeDomain.HCE)

        assertEquals(1_234_567L, result.getOrThrow())
        // Exactly one read was made, and the domain's HCE reached the SDK as SourceType.HCE.
        assertEquals(listOf(SourceType.HCE), device.readSources)
    }

    @Test
    fun `an SDK failure while reading comes back as a failed result`() = runBlocking {
        val result = useCaseOver(StandInEntryPoint(calypsoId = null))(SourceTypeDomain.SIM)

        // The RemoteException's own message, "card lost", is not passed on; the failure carries
        // "SDK Exception" instead.
        assertEquals("SDK Exception", result.exceptionOrNull()?.message)
    }
}
