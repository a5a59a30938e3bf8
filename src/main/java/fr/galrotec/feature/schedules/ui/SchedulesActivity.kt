package fr.galrotec.feature.schedules.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.library.map.repository.MapProviderRepository
import javax.inject.Inject

/**
 * Host of the composable schedules screens (action "ratp.navigation.SCHEDULES"): it draws
 * [SchedulesBaseScreen] with the injected map provider.
 */
@AndroidEntryPoint
class SchedulesActivity : Hilt_SchedulesActivity() {

    @Inject
    lateinit var mapProviderRepository: MapProviderRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RatpTheme {
                SchedulesBaseScreen(mapProviderRepository = mapProviderRepository)
            }
        }
    }
}
