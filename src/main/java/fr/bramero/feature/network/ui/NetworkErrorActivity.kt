/*
 * A full-screen network error screen, told which problem it shows by a parcelable extra. onCreate
 * inflates the binding and then wires it, so the offline banner tracks the live network status.
 * The screen closes itself with RESULT_OK when the extra says offline and the connection returns.
 */
package fr.bramero.feature.network.ui

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.feature.network.databinding.ActivityNetworkErrorBinding
import fr.bramero.library.core.manager.NetworkManager
import fr.bramero.library.design.extension.updateMargins
import fr.bramero.library.navigation.extras.NetworkErrorExtra
import javax.inject.Inject

@AndroidEntryPoint
class NetworkErrorActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNetworkErrorBinding

    /**
     * The extra is first read inside the status observer, and a missing extra throws there, so
     * every launch must supply it.
     */
    private val extra by lazy {
        intent.getParcelableExtra<NetworkErrorExtra>("extra_network_error")
            ?: throw IllegalStateException("Parameter extra_network_error expected")
    }

    private fun bindViews(binding: ActivityNetworkErrorBinding) {
        with(binding) {
            // Moves the banner below the status bar by the top inset and passes the insets on
            // unconsumed.
            ViewCompat.setOnApplyWindowInsetsListener(networkErrorLayout) { _, insets ->
                networkErrorLayout.offlineBanner.updateMargins(top = insets.systemWindowInsetTop)
                insets
            }

            networkManager.networkStatus.observe(this@NetworkErrorActivity) {
                networkErrorLayout.setOfflineBannerVisible(!it)
                // Back online: close the offline error screen
                if (extra == NetworkErrorExtra.OFFLINE && it) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

            // This exit finishes without setting a result, so the caller gets the default
            // cancelled result.
            networkErrorBtn.setOnClickListener { finish() }
        }
    }

    @Inject
    lateinit var networkManager: NetworkManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNetworkErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindViews(binding)
    }
}
