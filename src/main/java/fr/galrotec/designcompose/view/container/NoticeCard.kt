package fr.galrotec.designcompose.view.container

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import fr.galrotec.designcompose.R

/**
 * Color and style follow whichever MaterialTheme encloses the call site.
 */
private val trafficNoticeText = @Composable {
    Text(
        text = "Le trafic est interrompu entre La Défense et Esplanade de la Défense en raison d’un incident d’exploitation à La Défense. Heure " +
                "de reprise estimée : 10h10.",
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodySmall
    )
}

/**
 * A null contentDescription makes accessibility services skip this icon.
 */
private val accountIconContent = @Composable {
    Image(
        imageVector = ImageVector.vectorResource(R.drawable.design_ic_bonjour_ratp_account),
        contentDescription = null,
    )
}

private val noticeCardPreviewContent = @Composable {
    // Top and Start equal Column's defaults, so removing them changes nothing.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ToggleNotice(title = "Title", description = "Description")
    }
}
