package fr.galrotec.feature.home

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.home.ui.home.HomeBaseScreen
import fr.galrotec.feature.referential.service.ForceReferentialUpdateReceiver
import fr.galrotec.feature.referential.ui.ForceReferentialUpdateDialogFragment
import fr.galrotec.library.core.sync.DownloadReferentialJob
import fr.galrotec.library.map.repository.MapProviderRepository
import javax.inject.Inject

/**
 * The composable home (cards, banner, bookmarks with travel time, map, search box), opened by
 * "ratp.navigation.HOME" when HOME_COMPOSE is on. While it is shown, a forced update of the stop
 * database is announced with its changelog.
 */
@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity() {

    @Inject
    lateinit var mapProviderRepository: MapProviderRepository

    @Inject
    lateinit var downloadReferentialJob: DownloadReferentialJob

    private val forceReferentialUpdateReceiver = ForceReferentialUpdateReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            RatpTheme {
                HomeBaseScreen(mapProviderRepository)
            }
        }
        forceReferentialUpdateReceiver.restartLiveData.observe(this) { changelog ->
            ForceReferentialUpdateDialogFragment.newInstance(changelog).show(supportFragmentManager)
        }
        // the download job announces a forced update to the receiver above
        if (savedInstanceState == null) downloadReferentialJob.scheduleOnDemandSync()
    }

    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(forceReferentialUpdateReceiver, ForceReferentialUpdateReceiver.newIntentFilter())
    }

    override fun onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(forceReferentialUpdateReceiver)
        super.onStop()
    }
}
