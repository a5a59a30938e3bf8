/*
 * Shows a network error screen that closes itself when connectivity returns, but only if it was
 * opened for the offline case. onCreate inflates the layout, then bindViews collects the network
 * status while the activity is started and wires the button to close it. Each status update is
 * checked against the intent extra, and going back online in the offline case reports RESULT_OK to
 * the caller.
 */
package fr.galrotec.feature.network.ui

import android.app.Activity
import android.os.Bundle

import androidx.activity.enableEdgeToEdge

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.feature.network.databinding.ActivityNetworkErrorBinding
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.extension.setStatusBarNetworkAwareAndAppearanceLightStyle
import fr.galrotec.library.design.extension.setSystemGesturesInsetBottomPaddingConsumed
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.navigation.extras.NetworkErrorExtra

import javax.inject.Inject

/**
 * Activity shown when the internet connection is not available.
 */
@AndroidEntryPoint
class NetworkErrorActivity : Hilt_NetworkErrorActivity() {

    @Inject lateinit var networkManager: NetworkManager
    private lateinit var binding: ActivityNetworkErrorBinding
    /**
     * Read lazily on the first status update, so an intent without this extra throws only once a
     * status arrives, not at creation.
     */
    private val extra by lazy {
        intent.getParcelableExtra<NetworkErrorExtra>("extra_network_error")
            ?: throw IllegalStateException("Parameter extra_network_error expected")
    }

    private fun bindViews(binding: ActivityNetworkErrorBinding) {
        launchWhenStarted {
            networkManager.networkStatus.collect(::onNetworkStatusChanged)
        }
        // Closing by the button sets no result, so the caller gets the default canceled result.
        binding.networkErrorBtn.setOnClickListener { finish() }
    }

    private fun onNetworkStatusChanged(isOnline: Boolean) {
        if (extra == NetworkErrorExtra.OFFLINE && isOnline) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Force spacing at bottom for system gesture
        window.decorView.setSystemGesturesInsetBottomPaddingConsumed()
        binding = ActivityNetworkErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindViews(binding = binding)
        setStatusBarNetworkAwareAndAppearanceLightStyle(binding.statusBar, StatusBarStyle.OFFLINE, binding.networkAwareLayout, true, false)
    }
}
