/*
 * Runs the end-ride photo flow inside a Hilt activity whose Compose content wraps
 * EndRidePictureNavGraph in RatpTheme; when the graph calls onExitNavGraph, the activity reports
 * RESULT_OK and closes.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.maas.micromobility.endridepicture.navigation.EndRidePictureNavGraph

@AndroidEntryPoint
internal class MicromobilityEndRidePictureActivity : Hilt_MicromobilityEndRidePictureActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is passed down so the exit callback can end it.
        setContent { ThemedContent(this) }
    }
}

@Composable
private fun ThemedContent(activity: MicromobilityEndRidePictureActivity) {
    RatpTheme {
        EndRidePictureHost(activity)
    }
}

@Composable
private fun EndRidePictureHost(activity: MicromobilityEndRidePictureActivity) {
    EndRidePictureNavGraph(
        onExitNavGraph = { activity.finishWithResult() }
    )
}

/**
 * The result is set before finish so the caller receives RESULT_OK.
 */
private fun MicromobilityEndRidePictureActivity.finishWithResult() {
    setResult(android.app.Activity.RESULT_OK)
    finish()
}
