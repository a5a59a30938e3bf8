/*
 * Shows a collapsible notice card about Olympic Games restrictions as one row of a list. On each
 * bind the view holder composes the card into its ComposeView, themed and given the listener
 * currently held. The card keeps its own expanded flag: a click toggles it, rotates the arrow and
 * shows or hides the description, and calls the listener only when the card opens.
 * bindClickListener should run before bind, since the listener is read when the content is
 * composed and a later change does not recompose the card.
 */
package fr.galrotec.feature.route.roadmap.ui.viewholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.model.RoadmapOlympicsRestrictionsUiModel
import fr.galrotec.library.design.adapter.ViewHolder
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing

class RoadmapOlympicsRestrictionsViewHolder(itemView: View) :
    ViewHolder<RoadmapOlympicsRestrictionsUiModel>(itemView) {

    /**
     * Defaults to a no-op, so a card bound without a listener still expands and collapses but
     * notifies nobody.
     */
    private var clickListener: () -> Unit = {}

    /**
     * The bound data is not read; every text, icon and colour of the card comes from resources.
     */
    override fun bind(data: RoadmapOlympicsRestrictionsUiModel) {
        itemView.findViewById<ComposeView>(R.id.roadmap_olympics_restrictions_compose_view).setContent {
            RatpTheme {
                OlympicsRestrictionsCard(clickListener)
            }
        }
    }

    fun bindClickListener(listener: () -> Unit) {
        clickListener = listener
    }
}

/**
 * Card with description of Olympic Games restrictions in route planning usage
 *
 * @param onClick called when the card gets expanded by a click
 */
@Preview(showBackground = true)
@Composable
internal fun OlympicsRestrictionsCard(onClick: () -> Unit = {}) {
    val context = LocalContext.current
    // Held only in this composition and starting collapsed; nothing outside the card can read or
    // set it.
    var isExpanded by remember { mutableStateOf(false) }
    // Animates between 0 degrees while collapsed and 180 degrees while expanded, turning the down
    // arrow to face up.
    val rotation by animateFloatAsState(targetValue = if (isExpanded) 180f else 0f, label = "rotation")

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.spacing.s)
            .clickable(onClick = remember(onClick) {
                // show description
                {
                    // Toggling first means the check below sees the new state: a click from
                    // collapsed to expanded calls onClick, while a click from expanded to
                    // collapsed does not. The remember keyed on onClick rebuilds this lambda only
                    // when a different listener is passed.
                    isExpanded = isExpanded.not()
                    // click listener if open
                    if (isExpanded) onClick()
                }
            })
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the semantics of every child, so accessibility
                // services announce only this title, not the description, even when expanded;
                // context.getString is used because this block is not composable.
                contentDescription = context.getString(R.string.roadmap_olympics_restrictions_title)
            },
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.spacing_xxxs)),
        colors = CardDefaults.cardColors(containerColor = colorResource(id = R.color.pink_event))
    ) {
        // Stacks the header row above the optional description.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.spacing.s)
        ) {
            // SpaceBetween pushes the icon and title group to the start and the arrow to the end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
                ) {
                // Groups the speaker icon and title so they stay together on the left of the
                // header.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // icon speaker
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_speaker),
                        contentDescription = null,
                        modifier = Modifier.padding(end = MaterialTheme.spacing.xs),
                    )
                    // title
                    Text(
                        text = stringResource(R.string.roadmap_olympics_restrictions_title),
                        modifier = Modifier
                            .align(Alignment.CenterVertically),
                        color = colorResource(id = R.color.violet_event),
                        style = rssTypography.bodyMedium
                    )
                }

                // arrow
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.design_ic_nav_arrow_down),
                    contentDescription = null,
                    modifier = Modifier.rotate(rotation),
                    tint = colorResource(R.color.violet_event)
                )
            }

            // description
            if (isExpanded) {
                // Only composed while expanded, and it appears and disappears at once, unlike the
                // animated arrow.
                Text(
                    stringResource(R.string.roadmap_olympics_restrictions_description),
                    modifier = Modifier.padding(top = MaterialTheme.spacing.xs),
                    style = rssTypography.bodySmall,
                    color = colorResource(id = R.color.violet_event),
                    )
            }
        }
    }
}
