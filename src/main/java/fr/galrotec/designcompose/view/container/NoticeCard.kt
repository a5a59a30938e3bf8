/*
 * Provides two notice composables and their previews. NoticeCard draws a themed Card holding one
 * row: an 18 dp icon pinned to the top, and a column with the title plus optional caller content,
 * merged into one accessibility node. ToggleNotice is a header row whose tap flips a saved
 * expanded flag. That flag drives both a rotating arrow and whether the description is composed.
 * The remaining internal and private values are ready-made composable lambdas used as card content
 * or in previews.
 */
package fr.galrotec.designcompose.view.container

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

/**
 * NoticeCard is a specialized card for displaying information alert messages.
 * It typically includes an icon and text, and can be customized with specific colors.
 *
 * @param title Message
 * @param iconPainter Icon
 * @param modifier Modifier to apply to this element.
 * @param content Content
 * @param border Border
 * @param containerColor The color used for the background of this card. Use [Color.Transparent] to have no color.
 * @param contentColor The preferred color for content inside this card.
 * @param singleLine Singleline
 */
@Composable
fun NoticeCard(
    title: String,
    iconPainter: Painter,
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null,
    border: BorderStroke? = null,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = MaterialTheme.colorScheme.onSurface,
    singleLine: Boolean = true,
) {
    // The same shape clips the modifier and outlines the card, so content drawn by the card stays
    // inside the outline used for its background and border.
    val shape = MaterialTheme.shapes.small
    Card(
        modifier = modifier.clip(shape = shape),
        shape = shape,
        colors =
            CardDefaults.cardColors(
                containerColor = containerColor,
                contentColor = contentColor,
            ),
        border = border,
    ) {
        // mergeDescendants with an empty block makes accessibility services read the icon, title
        // and any extra content as a single element.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.spacing.u2)
                .semantics(mergeDescendants = true) {},
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description, so it is decorative. It is aligned to the row's
            // top rather than centered, so it stays beside the first title line when the title or
            // content wraps.
            Image(
                painter = iconPainter,
                contentDescription = null,
                modifier = Modifier.size(18.dp).align(Alignment.Top),
            )

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // With singleLine true the title keeps to one line ending in an ellipsis. With
                // false the line limit is lifted and overflow clips, so a long title wraps fully.
                // The title color is set explicitly from contentColor, the same value given to the
                // card colors.
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(vertical = MaterialTheme.spacing.u0_5),
                    color = contentColor,
                    maxLines = if (singleLine) 1 else Int.MAX_VALUE,
                    overflow = if (singleLine) TextOverflow.Ellipsis else TextOverflow.Clip,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Optional content is placed under the title in the same column; when it is null
                // nothing more is added.
                content?.invoke()
            }
        }
    }
}

/**
 * Emits the header Row and, when expanded, the description Text and a Spacer as siblings in the
 * caller's layout. The caller should place it inside a Column so the three stack vertically.
 */
@Composable
fun ToggleNotice(
    title:String,
    description:String,
) {
    // On description expanded
    var expanded by rememberSaveable { mutableStateOf(false) }
    // The arrow angle animates between 0 and 180 degrees. The target follows expanded, so a tap
    // mid-animation retargets from the current angle.
    val arrowRotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        label = "ArrowRotation",
    )
    // The click label tells accessibility services what the next tap will do: reduce content when
    // expanded, expand it when collapsed.
    val onClickLabel =
        if (expanded) {
            stringResource(R.string.common_accessibility_reduce_content)
        } else {
            stringResource(R.string.common_accessibility_expand_content)
        }
    // Each tap writes the rememberSaveable flag, so the expanded state survives recreation of the
    // host, such as a configuration change.
    val toggleModifier = Modifier.clickable(onClickLabel = onClickLabel) { expanded = !expanded }
    Row(
        modifier = toggleModifier
            .fillMaxWidth()
            .padding(vertical = MaterialTheme.spacing.u2),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1F) gives the title all the width left after the icon, which pushes the arrow to
        // the row's end.
        Text(
            text = title,
            modifier = Modifier.padding(vertical = MaterialTheme.spacing.u0_5).weight(1F),
            style = MaterialTheme.typography.headlineSmall,
        )
        // The icon reuses toggleModifier, so it carries its own click handler flipping the same
        // flag, and it rotates by the animated angle.
        Icon(
            painter = painterResource(id = R.drawable.design_ic_nav_arrow_down),
            contentDescription = null,
            modifier = toggleModifier.wrapContentSize().rotate(arrowRotation),
            tint = MaterialTheme.colorScheme.outline,
        )
    }
    // The description and the spacer below it are composed only while expanded. They appear and
    // disappear without animation; only the arrow animates.
    if (expanded) {
        Text(text = description, style = MaterialTheme.typography.bodyLarge)
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.u2))
    }
}

/**
 * Shows a ToggleNotice in its collapsed starting state inside the app theme.
 */
@Preview(showBackground = true)
@Composable
private fun ColumnWithToggleNoticePreview() {
    RatpTheme {
        ToggleNotice(
            title = "Bienvenue sur le site Exemple",
            description = "Tu pourras également retrouver tes favoris depuis n'importe quel appareil connecté.",
        )
    }
}

/**
 * Renders one NoticeCard for each value supplied by the preview parameter provider. It uses a
 * warning icon and a fixed alert container color.
 */
@Preview
@Composable
private fun NoticeCardPreview(
    @PreviewParameter(provider = NoticeCardPreviewProvider::class) content: (@Composable () -> Unit)?,
) {
    RatpTheme {
        val iconPainter = painterResource(id = R.drawable.ic_perturbation_warning)
        NoticeCard(
            title = "Short title",
            iconPainter = iconPainter,
            content = content,
            containerColor = SmartAlertColor.urbanBlue30,
        )
    }
}

/**
 * Sample content lambda: a small body text in the onSurface color, suited for placing under a
 * NoticeCard title.
 */
internal val trafficNoticeText = @Composable {
    Text(
        text = "Le trafic est interrompu entre La Défense et Esplanade de la Défense en raison d’un incident d’exploitation à La Défense. Heure " +
                "de reprise estimée : 10h10.",
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodySmall
    )
}

/**
 * Sample content lambda drawing a vector drawable with no content description.
 */
internal val accountIconContent = @Composable {
    Image(
        imageVector = ImageVector.vectorResource(R.drawable.design_ic_bonjour_ratp_account),
        contentDescription = null,
    )
}

/**
 * Content lambda that nests a ToggleNotice inside a Column, which gives its header and description
 * a vertical layout.
 */
private val noticeCardPreviewContent = @Composable {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ToggleNotice(title = "Title", description = "Description")
    }
}
