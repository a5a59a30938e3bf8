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

@Preview
@Composable
fun TicketsNlpStepPreview() {
    stepsRow()
}

@Composable
private fun stepsRow() {
    val dimens = MaterialTheme.spacing
    Row(
        horizontalArrangement = Arrangement.spacedBy(dimens.u0_5),
        verticalAlignment = Alignment.Top,
    ) {
        // Both icons use the same drawable, so the only visible difference is stepIsReached.
        StepIcon(
            stepIsReached = false,
            drawable = R.drawable.tickets_step_01,
        )
        StepIcon(
            stepIsReached = true,
            drawable = R.drawable.tickets_step_01,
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
    // The row height is fixed at u6, and items are aligned to the top inside it.
    Row(
        modifier = Modifier.height(dimens.u6),
        horizontalArrangement = Arrangement.spacedBy(dimens.u0_5),
        verticalAlignment = Alignment.Top,
    ) {
        // Showing both itemHasUnreadMessage values side by side lets the two indicator states be
        // compared.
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
    // Items are added in step order. The first item carries isFirstStep and the last carries
    // isLastStep, so reordering these calls means moving those flags too.
    item(content = oneStepItemComposable)

    item(content = stepTwoItemComposable)

    item(content = longTitleStepItemComposable)

    item(content = lastStepItemComposable)
}

/**
 * Each step lambda is a top-level val, so it is created once and the same instance is handed to
 * item on every call.
 */
private val oneStepItemComposable: @Composable LazyItemScope.() -> Unit = { oneStepItem() }

@Composable
private fun LazyItemScope.oneStepItem() {
    val oneStepContent = oneStepContentComposable
    TicketsSubscriptionStep(
        item = SubscriptionContentStepUiState(
            stepTitle = "One step title",
            stepIcon = R.drawable.tickets_step_01,
            isCompleted = true,
            isCurrentStep = true,
            isCancelled = false,
            stepContent = oneStepContent,
        ),
        isFirstStep = true,
    )
}

private val stepTwoItemComposable: @Composable LazyItemScope.() -> Unit = { stepTwoItem() }

@Composable
private fun LazyItemScope.stepTwoItem() {
    val stepTwoContent = stepTwoContentComposable
    // This step is both completed and cancelled, showing how those two flags render together.
    TicketsSubscriptionStep(
        item = SubscriptionContentStepUiState(
            stepTitle = "Step two title",
            stepIcon = R.drawable.tickets_step_02,
            isCompleted = true,
            isCurrentStep = false,
            isCancelled = true,
            stepContent = stepTwoContent,
        ),
    )
}

private val longTitleStepItemComposable: @Composable LazyItemScope.() -> Unit = { longTitleStepItem() }

@Composable
private fun LazyItemScope.longTitleStepItem() {
    val longTitleStepContent = longTitleStepContentComposable
    // The title is long and no step flag is set, which previews a plain upcoming step with a long
    // title.
    TicketsSubscriptionStep(
        item = SubscriptionContentStepUiState(
            stepTitle = "Step with very long title in 2 lines ahhhhh",
            stepIcon = R.drawable.tickets_step_05,
            isCompleted = false,
            isCurrentStep = false,
            isCancelled = false,
            stepContent = longTitleStepContent,
        ),
    )
}

private val lastStepItemComposable: @Composable LazyItemScope.() -> Unit = { lastStepItem() }

@Composable
private fun LazyItemScope.lastStepItem() {
    val lastStepContent = lastStepContentComposable
    TicketsSubscriptionStep(
        item = SubscriptionContentStepUiState(
            stepTitle = "Last step title",
            stepIcon = R.drawable.tickets_step_06,
            isCompleted = false,
            isCurrentStep = false,
            isCancelled = false,
            stepContent = lastStepContent,
        ),
        isLastStep = true,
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
    // A single selection is shared by both lists, so picking a mandate in one also marks it in the
    // other. It starts as null, meaning nothing is selected, and remember keeps it across
    // recompositions.
    var selectedMandate by remember { mutableStateOf<NlpDirectDebitMandateUiModel?>(null) }
    val dimens = MaterialTheme.spacing
    Column(
        modifier = Modifier.padding(dimens.u2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // first() throws if sampleMandates is empty, so this preview needs at least one sample
        // mandate.
        NlpDirectDebitMandatesSelectorList(
            mandates = listOf(sampleMandates.first()),
            selectedMandate = selectedMandate,
            onMandateSelected = { selectedMandate = it },
        )

        Spacer(modifier = Modifier.height(dimens.u5))

        NlpDirectDebitMandatesSelectorList(
            mandates = listOf(*sampleMandates),
            selectedMandate = selectedMandate,
            onMandateSelected = { selectedMandate = it },
        )
    }
}
