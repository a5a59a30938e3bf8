/*
 * Sets the capabilities of the shadowed ConnectivityManager's active network, then builds a fresh
 * NetworkManager and reads its connection state. Each assertion therefore reflects only the
 * capabilities set just before it.
 */
package fr.galrotec.library.core.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.test.core.app.ApplicationProvider
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The traffic screens' offline banner: only an active network with validated internet counts as online. */
@RunWith(RobolectricTestRunner::class)
class NetworkManagerTest {

    private val connectivity = ApplicationProvider.getApplicationContext<Context>()
        .getSystemService(ConnectivityManager::class.java)

    /**
     * Rebuilt for each check; the request builder comes through a Provider, and the Unconfined
     * scope starts coroutines at once on the calling thread.
     */
    private fun manager() =
        NetworkManager(connectivity, null, Provider { NetworkRequest.Builder() }, CoroutineScope(Dispatchers.Unconfined))

    /**
     * Replaces the active network's capabilities with exactly those listed; called with none, the
     * network has no capability at all.
     */
    private fun activeNetworkHas(vararg capabilities: Int) {
        val caps = ShadowNetworkCapabilities.newInstance()
        capabilities.forEach { shadowOf(caps).addCapability(it) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)
    }

    @Test
    fun `a network is online only once its internet is validated`() {
        activeNetworkHas()
        assertFalse(manager().isConnected)

        activeNetworkHas(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // INTERNET alone is not enough to count as online.
        assertFalse(manager().isConnected)

        activeNetworkHas(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Only INTERNET plus VALIDATED make isConnected true, and networkStatus then holds true as
        // well.
        assertTrue(manager().isConnected)
        assertTrue(manager().networkStatus.value)
    }
}
