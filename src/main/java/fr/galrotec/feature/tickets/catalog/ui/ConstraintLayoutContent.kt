/*
 * Composes the product detail screen inside a ConstraintLayoutScope and passes the resulting
 * constraint set to state holders owned by the caller. Each call to invoke first writes unitState
 * and compositionSource. It then resets the scope, creates references for a scrolling column and a
 * buy button, and fills the column with the sections whose uiState data is present. After
 * composition succeeds, a SideEffect snapshots the scope's container. While constraintSet or
 * lastConstraintSet is still empty, that snapshot seeds them; once both hold a value, it is sent
 * through channel instead.
 */
package fr.galrotec.feature.tickets.catalog.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.feature.tickets.catalog.model.ProductDetailsUiState
import fr.galrotec.feature.tickets.component.ProductDetailHeader
import fr.galrotec.feature.tickets.component.ProductDetailSectionText
import fr.galrotec.feature.tickets.component.ProductDetailSectionTextSpanned
import fr.galrotec.feature.tickets.component.ProductDetailSelectionSection
import fr.galrotec.feature.tickets.component.ProductDetailZoneSection
import fr.galrotec.feature.tickets.component.QuantityLayout
import fr.galrotec.library.core.model.TextContent
import kotlinx.coroutines.channels.Channel

/**
 * Content of the product detail constraint layout: a scrollable column of product sections
 * and the buy button.
 */
internal class ConstraintLayoutContent(
    private val unitState: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val constraintSet: MutableState<RawConstraintSet?>,
    private val lastConstraintSet: MutableState<RawConstraintSet?>,
    private val uiState: ProductDetailsUiState,
) {
    /**
     * Must run inside composition as the constraint layout's content; uiState is read from the
     * constructor, so changed data needs a new instance.
     */
    @Composable
    operator fun invoke() {
        // Assigned on every call, before any layout work, so this state is written each time the
        // content composes.
        unitState.value = Unit
        // Only the first composition moves the source from Unknown to Content; any other value
        // already set is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        with(scope) {
            // Clears what the scope built in the previous composition, so the refs created below
            // and their constraints start fresh rather than piling up.
            reset()
            val (column, buyButton) = createRefs()
            Column(modifier = Modifier
                .verticalScroll(rememberScrollState())
                .constrainAs(column, FillParentConstraints),
                content = {
                    ProductDetailHeader(
                        title = uiState.header.title,
                        imageRes = uiState.header.imgResId
                    )
                    if (uiState.allZones != null && uiState.allZones.subDescription != null && uiState.zonesPlanButton != null) {
                        // Shown only when allZones has a subDescription and a zones plan button
                        // exists; for example, allZones present with a null subDescription renders
                        // nothing here.
                        ProductDetailZoneSection(
                            title = uiState.allZones.title,
                            mainDescription = TextContent.TextString(uiState.allZones.mainDescription),
                            subDescriptionArgs = uiState.allZones.subDescription!!,
                            zonePlanButtonUiModel = uiState.zonesPlanButton,
                        )
                    }
                    if (uiState.limitedZones != null && uiState.limitedZones!!.sideDescription != null && uiState.zonesPlanButton != null) {
                        // Same zone section for limitedZones, which needs sideDescription and the
                        // shared zones plan button, and which also passes its own action.
                        ProductDetailZoneSection(
                            title = uiState.limitedZones!!.title,
                            mainDescription = TextContent.TextString(uiState.limitedZones!!.description),
                            subDescriptionArgs = uiState.limitedZones.sideDescription!!,
                            zonePlanButtonUiModel = uiState.zonesPlanButton,
                            action = uiState.limitedZones.action
                        )
                    }
                    if (uiState.imposedDate != null) {
                        ProductDetailSectionText(
                            title = uiState.imposedDate.title,
                            mainDescription = uiState.imposedDate.mainDescription
                        )
                    }
                    if (uiState.selectableDate != null) {
                        // Each date section has its own null check, so the imposed and selectable
                        // date sections can both appear.
                        ProductDetailSelectionSection(
                            title = uiState.selectableDate.title,
                            description = uiState.selectableDate.description,
                            action = uiState.selectableDate.action
                        )
                    }
                    if (uiState.quantities != null) {
                        QuantityLayout(
                            quantities = uiState.quantities.title,
                            sequenceList = uiState.quantities.options,
                            currentValue = uiState.quantities.selected
                        )
                    }
                    if (uiState.description != null) {
                        ProductDetailSectionText(
                            title = uiState.description.title,
                            mainDescription = uiState.description.mainDescription
                        )
                    }
                    if (uiState.learnMore != null
                        && uiState.learnMore.mainDescriptionArgs != null
                        && uiState.learnMore.mainDescriptionArgsAction != null
                    ) {
                        // The spanned text needs both the args and their action; if either is
                        // null, the whole learn-more section is skipped.
                        ProductDetailSectionTextSpanned(
                            title = uiState.learnMore.title,
                            mainDescription = uiState.learnMore.mainDescription,
                            mainDescriptionArgs = uiState.learnMore.mainDescriptionArgs,
                            mainDescriptionArgsAction = uiState.learnMore.mainDescriptionArgsAction
                        )
                    }
                    Spacer(modifier = Modifier.height(MaterialTheme.spacing.u5 * 2))
                })
            // The button model from uiState is copied with its size forced to BIG, so any size it
            // carries is ignored; the button gets its own constraints, separate from the column.
            RssButton(uiState.buyButton.copy(size = RssButtonSizeUiModel.BIG,),
                modifier = Modifier
                    .padding(bottom = MaterialTheme.spacing.u2,)
                    .constrainAs(buyButton, FillParentNoTopConstraints)
            )
        }

        // Publishes the constraint set built during this composition
        SideEffect {
            // Cloning the container takes a snapshot, so later compositions that reset and rebuild
            // the scope do not change a set already published.
            val set = RawConstraintSet(scope.containerObject.clone())
            // Until both states hold a set, the snapshot is stored directly; on the first
            // composition both are null, so both receive this same set object.
            if (constraintSet.value == null || lastConstraintSet.value == null) {
                constraintSet.value = set
                lastConstraintSet.value = constraintSet.value
            } else {
                // After that, each new set goes through the channel; trySend does not suspend, and
                // if the channel cannot accept the set, it is dropped without an error.
                channel.trySend(set)
            }
        }
    }
}
