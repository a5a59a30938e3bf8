/*
 * Builds the Compose pieces of a tickets flow: a numbered step with its icon, connecting line and
 * expandable content, and a list for choosing a direct debit mandate with radio buttons, plus
 * previews that render them with sample data. TicketsSubscriptionStep places TicketsStepIcon and
 * TicketsStepLine in a narrow left column and a header with collapsible content on the right. Its
 * expanded state lives locally but is reset whenever the caller changes isContentVisible.
 * NlpDirectDebitMandatesSelectorList keeps no selection of its own: the caller passes the current
 * choice in and stores each tap from onItemSelected.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.tickets.R
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme

@Preview
@Composable
fun TicketsNlpStepPreview() {
    stepsRow()
}

/**
 * Renders the unvalidated and validated looks of a step icon side by side.
 */
@Composable
private fun stepsRow() {
    val dimens = MaterialTheme.spacing
    Row(
        horizontalArrangement = Arrangement.spacedBy(dimens.u0_5),
        verticalAlignment = Alignment.Top,
    ) {
        // Both icons use the same drawable, so the only visible difference is isValidated.
        TicketsStepIcon(
            isValidated = false,
            icon = R.drawable.tickets_step_01,
        )
        TicketsStepIcon(
            isValidated = true,
            icon = R.drawable.tickets_step_01,
        )
    }
}

@Composable
@Preview(showBackground = true)
fun TicketsNlpSubscriptionStepPreview() {
    subscriptionRow()
}

@Composable
private fun subscriptionRow() {
    val dimens = MaterialTheme.spacing
    Row(
        modifier = Modifier.height(dimens.u6),
        horizontalArrangement = Arrangement.spacedBy(dimens.u0_5),
        verticalAlignment = Alignment.Top,
    ) {
        StepIndicator(itemHasUnreadMessage = true)
        StepIndicator(itemHasUnreadMessage = false)
    }
}

@Preview
@Composable
fun TicketsNlpSubscriptionsItemListPreview() {
    stepsLazyColumn()
}

@Composable
private fun stepsLazyColumn() {
    LazyColumn { addStepItems() }
}

private fun LazyListScope.addStepItems() {
    // Items are added in step order. The first item sets no top padding and the last hides its
    // line when collapsed, so reordering these calls means moving those flags too.
    item(content = oneStepItemComposable)

    item(content = stepTwoItemComposable)

    item(content = longTitleStepItemComposable)

    item(content = lastStepItemComposable)
}

private val oneStepItemComposable: @Composable LazyItemScope.() -> Unit = { oneStepItem() }

/**
 * This step is validated and starts visible, so it opens expanded and its header can collapse it.
 * It is first in the list, hence paddingTop = false.
 */
@Composable
private fun LazyItemScope.oneStepItem() {
    val oneStepContent = oneStepContentComposable
    TicketsSubscriptionStep(
        uiState = SubscriptionContentStepUiState(
            title = "One step title",
            icon = R.drawable.tickets_step_01,
            isValidated = true,
            isContentVisible = true,
            content = oneStepContent,
        ),
        paddingTop = false,
    )
}

private val stepTwoItemComposable: @Composable LazyItemScope.() -> Unit = { stepTwoItem() }

@Composable
private fun LazyItemScope.stepTwoItem() {
    val stepTwoContent = stepTwoContentComposable
    // This step is validated but collapsed, showing how those two flags render together.
    TicketsSubscriptionStep(
        uiState = SubscriptionContentStepUiState(
            title = "Step two title",
            icon = R.drawable.tickets_step_02,
            isValidated = true,
            isContentVisible = false,
            content = stepTwoContent,
        ),
    )
}

private val longTitleStepItemComposable: @Composable LazyItemScope.() -> Unit = { longTitleStepItem() }

/**
 * The long title shows how the header wraps onto several lines. The step is not validated, so its
 * header cannot be tapped to expand.
 */
@Composable
private fun LazyItemScope.longTitleStepItem() {
    val longTitleStepContent = longTitleStepContentComposable
    TicketsSubscriptionStep(
        uiState = SubscriptionContentStepUiState(
            title = "Step with very long title in 2 lines ahhhhh",
            icon = R.drawable.tickets_step_05,
            isValidated = false,
            isContentVisible = false,
            content = longTitleStepContent,
        ),
    )
}

private val lastStepItemComposable: @Composable LazyItemScope.() -> Unit = { lastStepItem() }

/**
 * With hideLineWhenCollapsed set and isContentVisible false, this step draws no line under its
 * icon, which closes the list.
 */
@Composable
private fun LazyItemScope.lastStepItem() {
    val lastStepContent = lastStepContentComposable
    TicketsSubscriptionStep(
        uiState = SubscriptionContentStepUiState(
            title = "Last step title",
            icon = R.drawable.tickets_step_06,
            isValidated = false,
            isContentVisible = false,
            content = lastStepContent,
        ),
        hideLineWhenCollapsed = true,
    )
}

private val oneStepContentComposable: @Composable () -> Unit = { oneStepContent() }

@Composable
private fun oneStepContent() {
    Text(text = "One step content to validate")
}

private val stepTwoContentComposable: @Composable () -> Unit = { stepTwoContent() }

@Composable
private fun stepTwoContent() {
    Text(text = "Step two content to validate")
}

private val longTitleStepContentComposable: @Composable () -> Unit = {
    longTitleStepContent()
}

@Composable
private fun longTitleStepContent() {
    Text(text = "One step content to validate")
}

private val lastStepContentComposable: @Composable () -> Unit = { lastStepContent() }

@Composable
private fun lastStepContent() {
    Text(text = "One step content to validate")
}

@Preview
@Composable
fun TicketsNlpMandatesSelectorListPreview() {
    mandateSelectorColumn()
}

@Composable
private fun mandateSelectorColumn() {
    // Starts as null, so both lists below fall back to each sample's own isSelected until the
    // first tap. It is remembered but not saved, so a configuration change resets it to null.
    var selectedMandate by remember { mutableStateOf<NlpDirectDebitMandateUiModel?>(null) }
    val dimens = MaterialTheme.spacing
    Column(
        modifier = Modifier.padding(dimens.u2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // first() throws if directDebitMandatePreviews is empty, so this preview needs at least one sample
        // mandate.
        NlpDirectDebitMandatesSelectorList(
            mandates = listOf(directDebitMandatePreviews.first()),
            onSelectedMandate = selectedMandate,
            onItemSelected = { selectedMandate = it },
        )

        Spacer(modifier = Modifier.height(dimens.u5))

        // The spread copies every sample into the list. Both lists read and write the same
        // selectedMandate, so a tap in either one moves the radio selection in both.
        NlpDirectDebitMandatesSelectorList(
            mandates = listOf(*directDebitMandatePreviews),
            onSelectedMandate = selectedMandate,
            onItemSelected = { selectedMandate = it },
        )
    }
}

/**
 * A validated step always shows the shared validated drawable and ignores icon. The box is at
 * least 24dp square, which keeps steps aligned even if a drawable is smaller.
 */
@Composable
private fun TicketsStepIcon(isValidated: Boolean, @DrawableRes icon: Int) {
    Box(
        modifier = Modifier
            .wrapContentSize()
            .defaultMinSize(24.dp, 24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        if (isValidated)
            Image(
                painter = painterResource(id = R.drawable.tickets_step_validated),
                contentDescription = null
            )
        else
            Image(
                painter = painterResource(id = icon),
                contentDescription = null
            )
    }
}

/**
 * Draws a 3dp vertical bar between step icons. It is only as tall as its parent allows, with a
 * 24dp minimum.
 */
@Composable
private fun TicketsStepLine(isValidated: Boolean) {
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .defaultMinSize(minHeight = 24.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The validated segment is fainter (10% of primary) than an unvalidated one (30%).
        VerticalDivider(
            modifier = Modifier
                .width(3.dp)
                .background(
                    if (isValidated)
                        MaterialTheme.colorScheme.primary.copy(alpha = 0.1F)
                    else
                        MaterialTheme.colorScheme.primary.copy(alpha = 0.3F)
                )
        )
    }
}

@Preview
@Composable
private fun TicketsStepIconPreview() {
    RatpTheme {
        TicketsStepIcon(isValidated = false, icon = R.drawable.tickets_step_nlp_validation)
    }
}

@Preview(showBackground = true)
@Composable
private fun TicketsStepLinePreview() {
    RatpTheme {
        TicketsStepLine(isValidated = true)
    }
}

/**
 * Shows the account label above the IBAN. The whole padded column is clickable and runs
 * model.action, so callers put any selection logic inside that action.
 */
@Composable
private fun NlpDirectDebitMandateItem(
    model: NlpDirectDebitMandateUiModel,
    modifier: Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(MaterialTheme.spacing.u2)
            .wrapContentHeight()
            .clickable {
                model.action()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = model.accountLabel,
            modifier = Modifier
                .padding(end = MaterialTheme.spacing.u0_75),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.headlineSmall
        )
        Text(
            text = model.iban,
            modifier = Modifier
                .padding(top = MaterialTheme.spacing.u1_5, end = MaterialTheme.spacing.u0_75),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * These are the sample mandates for the previews: the first is preselected and the second is not.
 * Their actions do nothing. JvmField exposes the array as a plain field.
 */
@JvmField
internal val directDebitMandatePreviews = arrayOf(
    NlpDirectDebitMandateUiModel(
        isSelected = true,
        accountLabel = "Mon compte perso",
        iban = "GB33BUKB20201555555555",
        action = { }),
    NlpDirectDebitMandateUiModel(
        isSelected = false,
        accountLabel = "Mon compte pro",
        iban = "AL35202111090000000001234567",
        action = { })
)

/**
 * Each mandate becomes a bordered, clipped row holding a radio button and the mandate text. The
 * rows are spaced by u1.
 */
@Composable
fun NlpDirectDebitMandatesSelectorList(
    mandates: List<NlpDirectDebitMandateUiModel>,
    onSelectedMandate: NlpDirectDebitMandateUiModel?,
    onItemSelected: (NlpDirectDebitMandateUiModel) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1)) {
        mandates.forEach { mandate ->
            Row(
                modifier = Modifier
                    .border(
                        MaterialTheme.spacing.u0_125,
                        MaterialTheme.colorScheme.outline,
                        MaterialTheme.shapes.medium
                    )
                    .clip(MaterialTheme.shapes.medium)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable {
                        // Every tap path first reports the mandate through onItemSelected and then
                        // runs the mandate's own action, in that order.
                        onItemSelected(mandate)
                        mandate.action()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When the caller passes a selection, only the mandate equal to it is checked.
                // When it passes null, each mandate's own isSelected decides. For example, with
                // the samples and null, the first row is checked; after a tap on the second row
                // the caller passes that mandate in and only the second row is checked.
                RadioButton(
                    selected =
                    onSelectedMandate?.let { it == mandate } ?: mandate.isSelected,
                    onClick = {
                        onItemSelected(mandate)
                        mandate.action()
                    },
                    modifier = Modifier
                        .padding(start = MaterialTheme.spacing.u2)
                        .size(
                            MaterialTheme.spacing.u2
                        )
                        .wrapContentSize(),
                )
                // Passes a fresh model whose action wraps onItemSelected and the original action,
                // so a tap inside the item text also selects this mandate.
                NlpDirectDebitMandateItem(
                    model = NlpDirectDebitMandateUiModel(
                        mandate.isSelected,
                        mandate.accountLabel,
                        mandate.iban,
                        action = {
                            onItemSelected(mandate)
                            mandate.action()
                        }
                    ),
                    modifier = Modifier
                        .clickable {
                            onItemSelected(mandate)
                            mandate.action()
                        })

            }
        }
    }
}

@Preview(
    showBackground = true,
    group = "Tickets - Nlp Mandate",
    name = "Nlp mandate item"
)
/**
 * Rebuilds the model from the preview parameter's fields and renders a single item under the RSS
 * theme.
 */
@Composable
fun PreviewNlpDirectDebitMandateItem(
    @PreviewParameter(NlpDirectDebitMandateItemPreviewParam::class) mandate: NlpDirectDebitMandateUiModel
) {
    RatpTheme(Theme.RSS) {
        NlpDirectDebitMandateItem(
            NlpDirectDebitMandateUiModel(
                mandate.isSelected,
                mandate.accountLabel,
                mandate.iban,
                mandate.action
            ),
            Modifier
        )
    }
}


@Preview(
    showBackground = true,
    group = "Tickets - Nlp Mandates selector",
    name = "Nlp mandates list"
)
/**
 * Passes no selection and a callback that does nothing, so the radios keep showing each sample's
 * isSelected whatever is tapped.
 */
@Composable
fun PreviewNlpDirectDebitMandatesSelectorList() {
    RatpTheme(Theme.RSS) {
        NlpDirectDebitMandatesSelectorList(
            mandates = directDebitMandatePreviews.asList(),
            onSelectedMandate = null
        ) { }
    }
}

/**
 * Renders one step. The icon and optional line sit on the left; the title, the arrow and the
 * content, shown only while expanded, sit on the right. uiState.isContentVisible sets the starting
 * state and forces later changes, while validated steps can also be toggled by tapping the header.
 */
@Composable
fun TicketsSubscriptionStep(
    uiState: SubscriptionContentStepUiState,
    modifier: Modifier = Modifier,
    paddingTop: Boolean = false,
    hideLineWhenCollapsed: Boolean = false
) {
    // Holds the local open/closed state, saved across configuration changes.
    val expand: MutableState<Boolean> = rememberSaveable { mutableStateOf(uiState.isContentVisible) }
    // Records the last isContentVisible value this step has applied. When the screen is recreated,
    // the effect below runs again with an unchanged value, and this check stops it from
    // overwriting a toggle the user made and that was saved.
    val lastContentVisible = rememberSaveable { mutableStateOf(uiState.isContentVisible) }
    LaunchedEffect(key1 = uiState.isContentVisible) {
        // The effect runs on first composition and again whenever isContentVisible changes. Only a
        // real change, such as false to true, forces expand to match; otherwise the user's toggle
        // stands.
        if (lastContentVisible.value != uiState.isContentVisible) {
            lastContentVisible.value = uiState.isContentVisible
            expand.value = uiState.isContentVisible
        }
    }

    // The arrow turns smoothly between 0 and 180 degrees so it points up while the step is
    // expanded.
    val rotationAngle = animateFloatAsState(targetValue = if (expand.value) 180f else 0f, label = "ArrowRotation")
    
    // This describes the local expand toggle, so it is re-read whenever the step is expanded or
    // collapsed.
    val isContentDescription = stringResource(
        if (expand.value)
            R.string.common_accessibility_content_expanded
        else
            R.string.common_accessibility_content_reduced
    )
    
    // Only validated steps get a click handler that toggles expand. The click label describes the
    // action a tap would take next.
    val headerModifier = if (!uiState.isValidated) {
        Modifier
    } else {
        Modifier.clickable(
            onClickLabel = if (expand.value)
                stringResource(R.string.common_accessibility_reduce_content)
            else
                stringResource(R.string.common_accessibility_expand_content)
        ) { expand.value = !expand.value }
    }

    // Intrinsic min height sizes the row to its tallest column, which gives the step line a finite
    // height to fill. The merged semantics let a screen reader read the step as one node, with the
    // expanded or reduced state attached.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .semantics(mergeDescendants = true) {
                stateDescription = isContentDescription
            }
            .padding(top = if (paddingTop) MaterialTheme.spacing.u3 else 0.dp),
        horizontalArrangement = Arrangement.Absolute.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            TicketsStepIcon(uiState.isValidated, uiState.icon)
            // This depends on uiState.isContentVisible, not on expand. The line is hidden only
            // when the caller asks for it and the content is marked not visible; a user toggle
            // does not change it.
            if (!(hideLineWhenCollapsed && !uiState.isContentVisible)) {
                TicketsStepLine(uiState.isValidated)
            }
        }


        Column(
            modifier = Modifier
                .padding(start = MaterialTheme.spacing.u2)
                .weight(1F),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The content box below is drawn only while expand is true, and the padding applies
            // only there.
            val paddingValues =
                if (!uiState.isContentVisible && !expand.value)
                    0.dp
                else MaterialTheme.spacing.u1_5

            Row(
                modifier = headerModifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = uiState.title,
                    modifier = Modifier
                        .padding(top = MaterialTheme.spacing.u0_5)
                        .weight(1F),
                    style = MaterialTheme.typography.headlineLarge
                )

                // Alpha 0 hides the arrow but keeps its space, so a title wraps at the same width
                // whether or not the arrow shows.
                Icon(
                    painter = painterResource(id = R.drawable.design_ic_nav_arrow_down),
                    contentDescription = null,
                    modifier = headerModifier
                        .wrapContentSize()
                        .rotate(rotationAngle.value)
                        .alpha(if (uiState.isArrowVisible) 1F else 0F),
                    tint = MaterialTheme.colorScheme.outline
                )
            }
            // Content is composed only while expanded, so anything it remembers is dropped when
            // the step collapses.
            if (expand.value) {
                Box(
                    modifier = Modifier.padding(vertical = paddingValues),
                    contentAlignment = Alignment.TopStart
                ) {
                    uiState.content()
                }
            } else {
                // A collapsed step keeps a u2 gap so the next step does not sit flush against this
                // title.
                Spacer(modifier = Modifier.height(MaterialTheme.spacing.u2))
            }
        }
    }
}

/**
 * This step is not validated and starts hidden, so the header has no toggle and the content stays
 * collapsed.
 */
@Preview(showBackground = true)
@Composable
private fun TicketsSubscriptionStepPreview() {
    RatpTheme {
        TicketsSubscriptionStep(
            uiState = SubscriptionContentStepUiState(
                isArrowVisible = true,
                icon = R.drawable.tickets_step_nlp_validation,
                title = "Lorem ipsum",
                isValidated = false,
                isContentVisible = false,
                content = {
                    Text(
                        "Mes paiement", style = MaterialTheme.typography.titleMedium
                    )
                }
            ))
    }
}
