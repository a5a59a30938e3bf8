/*
 * Hosts the ride history screens in one container, starting with the list fragment and swapping in
 * a detail fragment when the list asks for one. The network manager's status drives an offline
 * banner for as long as the activity is alive. Slide animations mark entry and exit.
 */
package fr.bramero.feature.maas.history.ui

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.feature.maas.history.R
import fr.bramero.library.core.manager.NetworkManager
import fr.bramero.library.design.extension.getThemeColorCompat
import fr.bramero.library.design.ui.widget.network.NetworkAwareConstraintLayout
import fr.bramero.library.maas.data.orders.model.MspType
import fr.bramero.library.navigation.NavigationManager
import javax.inject.Inject

@AndroidEntryPoint
class MaasHistoryActivity : Hilt_MaasHistoryActivity(R.layout.activity_maas_history), MaasHistoryFragment.InteractionListener {

    @Inject lateinit var navigationManager: NavigationManager
    @Inject lateinit var networkManager: NetworkManager

    private lateinit var networkAwareLayout: NetworkAwareConstraintLayout

    override fun finish() {
        super.finish()
        // Called after super.finish() so the slide-right pair replaces the default exit animation.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out)
        networkAwareLayout = findViewById(R.id.maas_history_network_aware_layout)
        networkAwareLayout.setStatusBarColor(getThemeColorCompat(android.R.attr.statusBarColor))
        networkManager.networkStatus.observe(this, {
            // A status of true means online, so the banner shows only when it is false.
            networkAwareLayout.setOfflineBannerVisible(!it)
        })

        // On recreation the restored fragment is already in the container, so adding another here
        // would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = MaasHistoryFragment()
            navigationManager.replaceFragment(this, R.id.maas_history_fragment_container, fragment)
        }
    }

    override fun openRideDetail(orderReference: String, mspType: MspType) {
        val fragment = MaasHistoryDetailFragment.newInstance(orderReference, mspType)
        navigationManager.replaceFragment(this, R.id.maas_history_fragment_container, fragment)
    }
}
