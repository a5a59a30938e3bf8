/*
 * Holds a composable that shows TrafficErrorContent at full width with a fixed French title and
 * subtitle, the error icon, a button label from resources, and an empty click handler.
 */
package fr.galrotec.feature.traffic.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.galrotec.feature.traffic.R

val errorContentLambda: @Composable () -> Unit = {
    TrafficErrorContent(
        modifier = Modifier.fillMaxWidth(),
        title = "Une erreur est survenue",
        subtitle = "Le service est momentanément indisponible. Veuillez réessayer ultérieurement.",
        iconRes = R.drawable.ic_error,
        messageRes = R.string.traffic_alerts_error_button,
        onButtonClicked = {}
    )
}
