package fr.galrotec.designcompose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.getTextContent
import fr.galrotec.designcompose.view.container.NoticeCard

/**
 * Displays a message in a card with an icon.
 *
 * Renders the [property] title with an icon, and its message below the title.
 *
 * @param property The message notice property
 * @param modifier The modifier to be applied to the card
 */
@Composable
fun MessageNoticeCard(
    property: MessageNoticeProperty,
    modifier: Modifier
) = NoticeCard(
    title = property.title.getTextContent(),
    iconPainter = painterResource(id = property.iconRes),
    modifier = modifier,
    content = {
        Text(
            text = property.message.getTextContent(),
            modifier = Modifier.padding(top = MaterialTheme.spacing.u1),
            style = MaterialTheme.typography.bodySmall
        )
    },
    containerColor = colorResource(property.backgroundTintColor)
)
