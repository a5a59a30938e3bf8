/*
 * Shows a shareable roadmap summary and sends a file from it to a share action. RoadmapShare
 * embeds a RoadmapShareView through AndroidView. It gives the view a callback that takes a Uri and
 * passes it, with the roadmap_share label, to shareFile when an activity is present.
 * RoadmapShareContent builds the Compose layout from a RoadmapShareUiModel: a header in the
 * primary color holding the title and the departure and arrival addresses, then the roadmap
 * header, every step, a divider, and the optional cost and eco comparison blocks. getShareFileName
 * builds a file name from the departure and arrival texts.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.getTextContent
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RoadmapShareUiModel
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.navigation.shareFile

@Composable
fun RoadmapShare(uiModel: RoadmapShareUiModel) {
    // The activity may be null, and it is carried through to the share callback rather than
    // checked here.
    val activity = LocalActivity.current
    // The factory lambda is remembered with uiModel and activity as keys, so it is rebuilt only
    // when one of those changes. AndroidView calls the factory when it first creates the view.
    val factory = remember(uiModel, activity){ { context: Context -> createShareView(uiModel, activity, context) } }
    AndroidView(
        factory = factory,
        modifier = Modifier.fillMaxSize()
    )
}

private fun createShareView(uiModel: RoadmapShareUiModel, activity: Activity?, ctx: Context): RoadmapShareView {
    // The trailing lambda receives a Uri from the view and forwards it, with the activity and
    // context captured here, to shareRoadmapFile.
    return RoadmapShareView(ctx, uiModel){shareRoadmapFile(activity, ctx, it)}
}

private fun shareRoadmapFile(activity: Activity?, ctx: Context, it: Uri){
    // When there is no activity, nothing is shared and the Uri is dropped.
    activity?.apply {
        val mediaContentName = ctx.getString(R.string.roadmap_share)
        shareFile(it, mediaContentName)
    }
}


/**
 * Resolves both TextContent values against the given context and fills the two arguments of the
 * roadmap_share_file_name format string, departure first and arrival second.
 */
fun getShareFileName(uiModel: RoadmapShareUiModel, context: Context): String {
    return context.getString(
        R.string.roadmap_share_file_name,
        uiModel.departureText.getTextContent(context),
        uiModel.arrivalText.getTextContent(context)
    )
}

@Composable
fun RoadmapShareContent(uiModel: RoadmapShareUiModel) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = MaterialTheme.spacing.u2),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        RoadmapShareHeader(uiModel)
        RoadmapHeader(uiModel.header)

        Spacer(Modifier.height(MaterialTheme.spacing.u2))

        // Each step gets the same horizontal padding and the same set of six shared callbacks, so
        // every step behaves identically.
        uiModel.roadmapSteps.forEach { item ->
            RoadmapStep(
                item,
                { onStepPrimaryClick() },
                { onStepSecondaryClick() },
                { onStepTextChanged(it) },
                { onStepTertiaryClick() },
                { onStepQuaternaryClick() },
                Modifier.padding(horizontal = MaterialTheme.spacing.u2, vertical = 0.dp)
            )
        }

        HorizontalDivider(
            modifier = Modifier
                .padding(
                    start = MaterialTheme.spacing.u2,
                    end = MaterialTheme.spacing.u2,
                    top = MaterialTheme.spacing.u4
                )
        )

        // The cost block and the eco comparator below are each drawn only when their model is
        // non-null, so either one can be missing without leaving a gap.
        uiModel.itineraryCost?.let { item ->
            RoadmapItineraryCost(
                item,
                { onItineraryCostClick() },
                Modifier.padding(
                    start = MaterialTheme.spacing.u2,
                    end = MaterialTheme.spacing.u2,
                    top = MaterialTheme.spacing.u3
                )
            )
        }

        uiModel.ecoComparator?.let { item ->
            RoadmapEcoComparator(
                item,
                Modifier.padding(
                    start = MaterialTheme.spacing.u2,
                    end = MaterialTheme.spacing.u2,
                    top = MaterialTheme.spacing.u3
                )
            )
        }
    }
}

@Composable
private fun RoadmapShareHeader(uiModel: RoadmapShareUiModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primary)
            .padding(horizontal = MaterialTheme.spacing.u2, vertical = MaterialTheme.spacing.u3),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RoadmapShareHeaderText()

        RoadmapShareHeaderAddress(
            uiModel.departureText,
            uiModel.departureIcon,
            Modifier.padding(top = MaterialTheme.spacing.u3, bottom = 0.dp)
        )

        RoadmapShareHeaderAddress(
            uiModel.arrivalText,
            uiModel.arrivalIcon,
            Modifier.padding(top = MaterialTheme.spacing.u1, bottom = 0.dp)
        )
    }
}

@Composable
private fun RoadmapShareHeaderText(){
    Text(
        buildAnnotatedString {
            append(stringResource(R.string.roadmap_share_title))
            // The non-breaking space keeps the icon on the same line as the last word of the title
            // when the text wraps.
            append('\u00A0')
            // This key must match the key in the inlineContent map below, or the icon is not
            // drawn.
            appendInlineContent("iconId")
        },
        inlineContent = mapOf(
            Pair(
                "iconId",
                InlineTextContent(Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.TextCenter))
                {
                    Icon(
                        painterResource(R.drawable.mascotte_ampoule),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }
            )
        ),
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.headlineSmall,
        textAlign = TextAlign.Center
    )
}

@Composable
private fun RoadmapShareHeaderAddress(
    textContent: TextContent,
    iconId: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(MaterialTheme.spacing.u6)
            .background(MaterialTheme.colorScheme.surface, MaterialTheme.shapes.small)
            .padding(horizontal = MaterialTheme.spacing.u1_5, vertical = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(iconId),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary
        )

        Text(
            textContent.getTextContent(),
            color = MaterialTheme.colorScheme.primary,
            maxLines = 2,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * This is the primary-click callback given to every RoadmapStep in RoadmapShareContent.
 */
private fun onStepPrimaryClick(){

}

private fun onStepSecondaryClick(){

}

private fun onStepTextChanged(str: String){

}

private fun onStepTertiaryClick(){

}

private fun onStepQuaternaryClick(){

}

/**
 * This is the click callback given to RoadmapItineraryCost when a cost model is present.
 */
private fun onItineraryCostClick(){

}
