/*
 * Previews the personal data field in two states: one filled with a value and an edit button, and
 * one given only its label. Two skeleton composables draw rounded placeholder bars using whatever
 * Brush the caller supplies.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import fr.galrotec.designcompose.theme.sizing
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.core.model.TextContent

/**
 * Padding comes before height, clip and background, so the bottom u1 space is added outside the
 * bar and stays unpainted. Clipping before background makes the brush fill only the extraSmall
 * rounded shape. Width is half of the available width.
 */
@Composable
private fun ShortSkeleton(brush: Brush) {
    Box(
        modifier = Modifier
            .fillMaxWidth(fraction = 0.5f)
            .padding(
                bottom = MaterialTheme.spacing.u1,
            )
            .height(MaterialTheme.sizing.u3)
            .clip(shape = MaterialTheme.shapes.extraSmall)
            .background(brush = brush),
    )
}

/**
 * Unlike ShortSkeleton, the width is fixed at sizing u12 instead of a fraction of the parent. The
 * top u2 and bottom u1 padding both lie outside the painted area.
 */
@Composable
private fun LongSkeleton(brush: Brush) {
    Box(
        modifier = Modifier
            .padding(
                top = MaterialTheme.spacing.u2,
                bottom = MaterialTheme.spacing.u1,
            )
            .size(
                width = MaterialTheme.sizing.u12,
                height = MaterialTheme.sizing.u3,
            )
            .clip(shape = MaterialTheme.shapes.extraSmall)
            .background(brush = brush),
    )
}

@Composable
@DefaultPreview
private fun PersonalDataEdit() {
    // The filled state passes a value together with a TERTIARY-themed edit button.
    NlpManagementMyPersonalDataField(
        labelRes = R.string.tickets_nlp_management_contract_my_personal_data_civility,
        value = "Monsieur",
        model = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(
                text = TextContent.TextResource(R.string.common_actions_edit),
            ),
            theme = RssButtonThemeUiModel.TERTIARY,
            onClick = {},
        ),
    )
}

@Composable
@DefaultPreview
private fun PersonalDataEmpty() {
    // Only labelRes is passed, so the value and the button come from the field's parameter
    // defaults.
    NlpManagementMyPersonalDataField(
        labelRes = R.string.tickets_nlp_management_contract_my_personal_data_civility,
    )
}
